/*
 * Walks a new driver through registration under Robolectric against a test Dispatcher. setUp loads
 * the dispatcher with a country, a fleet, one plate mask and four one-entry lists for the car, and
 * clears the session and the saved registration state. The static helpers waitUntil, nextActivity
 * and registrationControllerFromStart are shared with the login and PIN tests in this package. The
 * tests fill step one, pick each car list in step two, and type the plate on the step's own
 * keyboard. Step three then confirms the phone with the code the dispatcher sent.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.hivetaxi.driver.salom.R;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.CoreTestReset;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.RegistrationData;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.ActivityStart;
import standin.Dispatcher;

/**
 * A new driver registers from the choice screen through the four steps, with lists, plate
 * formats and the confirmation code coming from the dispatcher.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private Dispatcher dispatcher;

    @Before
    public void setUp() throws Exception {
        dispatcher = new Dispatcher();
        dispatcher.countries.add(Dispatcher.m("name", "Россия", "isoCode", "RU", "phoneCode", "7",
                "phoneMask", "(XXX) XXX-XX-XX"));
        // Each of the four lists holds one entry, so pickFirst always selects it. The ids 11, 21
        // and 31 match the model, color and body type in the saved state used by
        // refusesWrongInputAndResendsAfterTimer.
        dispatcher.fleets.add(Dispatcher.m("name", "com.hivetaxi.driver.salom Такси", "fleetId", 5));
        // Mask 643 is the default plate format; leftAtStepOneResumesInNewProcess shows it as "U
        // ### UU ##".
        dispatcher.regNumMasks.add(Dispatcher.m("maskId", 643, "maskName", "Россия"));
        dispatcher.regLists.put(1, Collections.singletonList(Dispatcher.m("id", 1, "value", "Lada")));
        dispatcher.regLists.put(2, Collections.singletonList(Dispatcher.m("id", 11, "value", "Vesta")));
        dispatcher.regLists.put(3, Collections.singletonList(Dispatcher.m("id", 21, "value", "Белый")));
        dispatcher.regLists.put(4, Collections.singletonList(Dispatcher.m("id", 31, "value", "Седан")));
        ServiceLocator.getSessionStore().clearSession();
        OrdersFixture.useCentral(dispatcher);
        App.instance.getSharedPreferences("regstate", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void tearDown() throws Exception {
        dispatcher.close();
        CoreTestReset.reset();
    }

    /**
     * Polls up to 1000 times. Each round idles the main looper and sleeps 20 ms if the condition
     * is still false, so work on other threads gets up to about 20 seconds. The final assert fails
     * the test if the condition never held.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!condition.getAsBoolean()) Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static Intent nextActivity() throws InterruptedException {
        // A one-slot array lets the lambda keep the intent, since lambdas cannot assign a local
        // variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the check on next[0] stops a
        // later round from polling again and losing it.
        waitUntil(() -> next[0] != null || (next[0] = shadowOf(App.instance).getNextStartedActivity()) != null);
        return next[0];
    }

    static ActivityRegistration registrationFromStart() throws InterruptedException {
        return registrationControllerFromStart().get();
    }

    /**
     * ActivityStart either opens the choice screen or resumes a saved step directly in
     * ActivityRegistration. Only the first case needs the registration button tapped.
     */
    static ActivityController<ActivityRegistration> registrationControllerFromStart() throws InterruptedException {
        Robolectric.buildActivity(ActivityStart.class).setup();
        Intent intent = nextActivity();
        if (intent.getComponent().getClassName().equals(ActivityStartRegistration.class.getName())) {
            ActivityStartRegistration choice = Robolectric.buildActivity(ActivityStartRegistration.class, intent).setup().get();
            waitUntil(() -> choice.findViewById(R.id.preparing_cont_buttons).getVisibility() == View.VISIBLE);
            choice.findViewById(R.id.preparing_reg).performClick();
            intent = nextActivity();
        }
        assertEquals(ActivityRegistration.class.getName(), intent.getComponent().getClassName());
        // Returns the controller so that a test can drive the lifecycle itself, as
        // leftAtStepOneResumesInNewProcess does with pause.
        return Robolectric.buildActivity(ActivityRegistration.class, intent).setup();
    }

    private static void pickFirst(ActivityRegistration reg, int frameId) throws InterruptedException {
        // Tapping a frame opens a list, which fills once the dispatcher answers; the wait below
        // covers that delay.
        reg.findViewById(frameId).performClick();
        waitUntil(() -> {
            ListView list = reg.findViewById(R.id.reg_list_data);
            return list != null && list.getAdapter().getCount() > 0;
        });
        ListView list = reg.findViewById(R.id.reg_list_data);
        // performItemClick needs a row view, so one is built from the adapter for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The step two scroll is back once the list closes with the choice made.
        waitUntil(() -> reg.findViewById(R.id.step_two_scroll) != null);
    }

    private static void sendText(ActivityRegistration reg, int fieldId, String text, int buttonId) {
        ((EditText) reg.findViewById(fieldId)).setText(text);
        reg.findViewById(buttonId).performClick();
        // Idling after the click lets the screen act on it before the caller checks toasts or
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String sentCode() {
        // Exactly one code must have been issued; resends replace it rather than adding another.
        assertEquals(1, dispatcher.sentCodes.size());
        return dispatcher.sentCodes.values().iterator().next();
    }

    /** Steps 1 and 2 with the first of each list and the plate typed on the step's keyboard, as it shows. */
    private static String carWithPlate(ActivityRegistration reg, String keys) throws Exception {
        ((EditText) reg.findViewById(R.id.step_one_last_name)).setText("Иванов");
        ((EditText) reg.findViewById(R.id.step_one_first_name)).setText("Иван");
        // Step one takes the birth date in dd.MM.yyyy form.
        sendText(reg, R.id.step_one_birth_date, "05.03.1990", R.id.send_step_one_button);

        pickFirst(reg, R.id.step_two_brands_frame);
        pickFirst(reg, R.id.step_two_models_frame);
        pickFirst(reg, R.id.step_two_colors_frame);
        pickFirst(reg, R.id.step_two_body_types_frame);
        ((Spinner) reg.findViewById(R.id.step_two_year)).setSelection(1);
        EditText plate = reg.findViewById(R.id.step_two_reg_num);
        // The plate field takes focus so that the step's keyboard shows and types into it.
        plate.requestFocus();
        KeyboardView keyboard = reg.findViewById(R.id.reg_keyboard_view);
        // The keyboard's action listener is read through its private getter by reflection. Each
        // character is then sent to onKey as if that key were pressed, which lets the keyboard
        // apply the plate mask.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        for (char c : keys.toCharArray()) {
            ((KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard)).onKey(c, null);
        }
        reg.findViewById(R.id.send_step_two_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the plate as the mask formatted it, read after step two was sent.
        return plate.getText().toString();
    }

    @Test
    public void newDriverRegistersThroughAllSteps() throws Exception {
        ActivityRegistration reg = registrationFromStart();
        // Under mask 643 the typed "А123ВС77" is spaced as "А 123 ВС 77".
        assertEquals("А 123 ВС 77", carWithPlate(reg, "А123ВС77"));
        sendText(reg, R.id.login_phone_code, "9123456789", R.id.send_step_tree_sms);
        waitUntil(() -> reg.findViewById(R.id.edit_step_tree_code) != null);
        sendText(reg, R.id.edit_step_tree_code, sentCode(), R.id.send_step_tree_code);
        assertEquals(ActivityStart.class.getName(), nextActivity().getComponent().getClassName());

        Dispatcher.Driver driver = dispatcher.drivers.get(0);
        assertEquals("+79123456789", driver.phone);
        assertEquals("Иванов", driver.lastName);
        assertEquals(driver.identity, ServiceLocator.getSessionStore().getIdentity());
        assertEquals(driver.secret, ServiceLocator.getSessionStore().getSecret());
    }

    @Test
    public void plateOfHeldBackSeparatorGoesOnToStepThree() throws Exception {
        // Mask 860 replaces the default before the screen loads its formats.
        dispatcher.regNumMasks.set(0, Dispatcher.m("maskId", 860, "maskName", "Узбекистан"));
        ActivityRegistration reg = registrationFromStart();
        // "## ### UUU": the keyboard holds back the space after the letter
        assertEquals("01777A BC", carWithPlate(reg, "01777ABC"));
        // The step three phone field shows that the plate was accepted.
        assertNotNull(reg.findViewById(R.id.login_phone_code));
    }

    @Test
    public void flagTapsShowEachTurkishPlateFormatInTurn() throws Exception {
        dispatcher.regNumMasks.set(0, Dispatcher.m("maskId", 792, "maskName", "Türkiye"));
        ActivityRegistration reg = registrationFromStart();
        ((EditText) reg.findViewById(R.id.step_one_last_name)).setText("Иванов");
        ((EditText) reg.findViewById(R.id.step_one_first_name)).setText("Иван");
        sendText(reg, R.id.step_one_birth_date, "05.03.1990", R.id.send_step_one_button);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            shown.append(((android.widget.TextView) reg.findViewById(R.id.text_step_two_reg_num)).getText()).append('|');
            reg.findViewById(R.id.image_flag).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each flag tap moves to the next format of mask 792, so five reads list five formats in
        // order.
        assertEquals("## U ####|## U #####|## UU ####|## UUU ##|## UUU ###|", shown.toString());
    }

    @Test
    public void leftAtStepOneResumesInNewProcess() throws Exception {
        // Pausing at step one leaves that step saved in the regstate preferences, from which the
        // next start resumes.
        registrationControllerFromStart().pause();
        // a new process has no plate formats loaded: ActivityStart resumes the saved step directly
        RegistrationData.vehicleOptions = null;
        ActivityRegistration reg = registrationFromStart();
        ((EditText) reg.findViewById(R.id.step_one_last_name)).setText("Иванов");
        ((EditText) reg.findViewById(R.id.step_one_first_name)).setText("Иван");
        sendText(reg, R.id.step_one_birth_date, "05.03.1990", R.id.send_step_one_button);
        // After the resume, step two still shows mask 643's format.
        assertEquals("U ### UU ##", ((android.widget.TextView) reg.findViewById(R.id.text_step_two_reg_num)).getText().toString());
    }

    @Test
    public void refusesWrongInputAndResendsAfterTimer() throws Exception {
        // A saved state at step 3 lets the test start there. Its birth date is in yyyy-MM-dd form,
        // while step one types dd.MM.yyyy.
        App.instance.getSharedPreferences("regstate", Context.MODE_PRIVATE).edit().putString("state_activity",
                "{\"step\":3,\"registrationData\":{\"lastName\":\"Иванов\",\"firstName\":\"Иван\","
                        + "\"birthDate\":\"1990-03-05\",\"regNum\":\"А 123 ВС 77\",\"year\":\"2015\","
                        + "\"model\":{\"id\":11,\"value\":\"Vesta\"},\"color\":{\"id\":21,\"value\":\"Белый\"},"
                        + "\"bodyType\":{\"id\":31,\"value\":\"Седан\"}},"
                        + "\"plateMask\":{\"maskId\":643,\"format\":\"U ### UU ##\"}}").commit();
        ActivityRegistration reg = registrationFromStart();

        // Three digits are refused as a phone number before anything is sent.
        sendText(reg, R.id.login_phone_code, "912", R.id.send_step_tree_sms);
        assertEquals(reg.getString(R.string.error_phone_num), ShadowToast.getTextOfLatestToast());
        sendText(reg, R.id.login_phone_code, "9123456789", R.id.send_step_tree_sms);
        // A full phone is still refused here, because of the saved birth date's form, and no code
        // has been issued.
        assertEquals(reg.getString(R.string.date_time_error), ShadowToast.getTextOfLatestToast());
        assertTrue(dispatcher.sentCodes.isEmpty());

        // With the date set in step one's form, the same button now sends the code.
        reg.state.registrationData.birthDate = "05.03.1990";
        reg.findViewById(R.id.send_step_tree_sms).performClick();
        waitUntil(() -> reg.findViewById(R.id.edit_step_tree_code) != null);
        sentCode();
        // A code that was not issued is refused with the code error toast.
        sendText(reg, R.id.edit_step_tree_code, "123", R.id.send_step_tree_code);
        assertEquals(reg.getString(R.string.error_code), ShadowToast.getTextOfLatestToast());

        reg.findViewById(R.id.reg_error_sms).performClick();
        // Moving the looper's clock on by 31 seconds makes the resend block visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, reg.findViewById(R.id.reg_resent_sms).getVisibility());
        // a resent code replaces the one issued; "sent" is no code the dispatcher issues
        dispatcher.sentCodes.replaceAll((session, code) -> "sent");
        reg.findViewById(R.id.reg_block_error_left).performClick();
        // The wait ends only when the resend has put a new code in place of the marked one under
        // the same session.
        waitUntil(() -> !"sent".equals(sentCode()));
        reg.findViewById(R.id.reg_block_error_right).performClick();
        String callInfo = reg.getString(R.string.requested_call_info);
        waitUntil(() -> callInfo.equals(ShadowToast.getTextOfLatestToast()));
        // The voice call is requested for the registration's session id, and it is the only call
        // logged.
        assertEquals(Collections.singletonList("voice:" + reg.state.sessionId), dispatcher.calls);
        assertEquals(callInfo, ShadowToast.getTextOfLatestToast());
    }
}
