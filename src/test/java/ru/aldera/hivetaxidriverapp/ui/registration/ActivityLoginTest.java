/*
 * Covers the two sign-in routes of ActivityLogin under Robolectric against a test Dispatcher.
 * setUp gives the dispatcher a single country, clears the session and the saved registration
 * state, and points the app at the dispatcher. loginFromStart follows the launcher to the choice
 * screen and taps its login button. After a successful login the app returns to ActivityStart, and
 * building ActivityStart again shows where the new session routes. A driver's session goes to
 * ActivityWork and a car's session goes to ActivityInitPin.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hivetaxi.driver.salom.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.CoreTestReset;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.ActivityStart;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import standin.Dispatcher;

/**
 * A driver the dispatcher knows signs in by phone and the code sent to it, and can ask for a
 * call instead; a car's device signs in by the car's registration code.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {
    private Dispatcher dispatcher;

    @Before
    public void setUp() throws Exception {
        dispatcher = new Dispatcher();
        // The only country offered, with phone code 7; the phone is typed later as the ten digits
        // that follow +7.
        dispatcher.countries.add(Dispatcher.m("name", "Россия", "isoCode", "RU", "phoneCode", "7",
                "phoneMask", "(XXX) XXX-XX-XX"));
        ServiceLocator.getSessionStore().clearSession();
        OrdersFixture.useCentral(dispatcher);
        // Drops any saved registration step; RegistrationTest shows ActivityStart resuming from
        // such a step instead of offering the choice.
        App.instance.getSharedPreferences("regstate", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void tearDown() throws Exception {
        dispatcher.close();
        CoreTestReset.reset();
    }

    /** The choice screen's "login" button, from the launcher's route. */
    private static ActivityLogin loginFromStart() throws InterruptedException {
        Robolectric.buildActivity(ActivityStart.class).setup();
        // The launcher's route opens the choice screen, ActivityStartRegistration.
        Intent choice = RegistrationTest.nextActivity();
        ActivityStartRegistration start = Robolectric.buildActivity(ActivityStartRegistration.class, choice).setup().get();
        // The choice screen's buttons appear only after it has loaded, so tapping earlier would
        // reach a hidden view.
        RegistrationTest.waitUntil(() -> start.findViewById(R.id.input_cont_buttons).getVisibility() == View.VISIBLE);
        start.findViewById(R.id.preparing_login).performClick();
        return Robolectric.buildActivity(ActivityLogin.class, RegistrationTest.nextActivity()).setup().get();
    }

    /**
     * Waits for the next started activity and returns its class name, consuming that intent.
     */
    private static String nextScreen() throws InterruptedException {
        return RegistrationTest.nextActivity().getComponent().getClassName();
    }

    @Test
    public void registeredDriverSignsInByPhoneAndCode() throws Exception {
        Dispatcher.Driver driver = dispatcher.addDriver("+79123456789", "101", "Иван", "Иванов");
        // his PIN salts only a car device's session, not his phone's
        driver.pin = "1234";
        ActivityLogin login = loginFromStart();

        login.loginPhoneCode.setText("9123456789");
        login.loginMainButton.performClick();
        // The counter place becomes visible once the dispatcher has sent a code to the phone.
        RegistrationTest.waitUntil(() -> login.loginCounterPlace.getVisibility() == View.VISIBLE);

        login.loginRequestcallClicker.performClick();
        RegistrationTest.waitUntil(() -> login.getString(R.string.requested_call_info)
                .contentEquals(login.loginNotificationText.getText()));
        // The dispatcher logs the call request with the full number, +7 followed by the typed
        // digits.
        assertTrue(dispatcher.calls.contains("callback:+79123456789"));

        // The one code the dispatcher sent to this phone.
        login.loginPhoneCode.setText(dispatcher.sentCodes.values().iterator().next());
        login.loginMainButton.performClick();
        // A successful login goes back to ActivityStart rather than straight into work.
        assertEquals(ActivityStart.class.getName(), nextScreen());
        assertEquals(driver.identity, ServiceLocator.getSessionStore().getIdentity());
        assertEquals(driver.secret, ServiceLocator.getSessionStore().getSecret());
        assertEquals("driver", ServiceLocator.getSessionStore().getOther());
        // Building ActivityStart again lets its route pick the next screen from the stored
        // "driver" session.
        Robolectric.buildActivity(ActivityStart.class).setup();
        assertEquals(ActivityWork.class.getName(), nextScreen());
        // The connector is polled until it reaches state 5, because it connects asynchronously.
        RegistrationTest.waitUntil(() -> ServiceLocator.getWsConnector().connectionState == 5);
    }

    @Test
    public void carCodeSignsInTheCarsDeviceAndAsksForThePin() throws Exception {
        Dispatcher.Car car = dispatcher.addCar(dispatcher.addDriver("+79123456789", "101", "Иван", "Иванов"), "Kia Rio");
        ActivityLogin login = loginFromStart();
        login.loginEnterRegcodeButton.performClick();
        // Idling the main looper lets the switch to registration-code entry take effect before the
        // field is reused.
        shadowOf(Looper.getMainLooper()).idle();
        login.loginPhoneCode.setText("1234");
        login.loginMainButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A code the dispatcher never issued to a car is refused with the registration-code hint
        // toast.
        assertEquals(login.getString(R.string.reg_reg_code_hint), ShadowToast.getTextOfLatestToast());

        login.loginPhoneCode.setText(car.regCode);
        login.loginMainButton.performClick();
        assertEquals(ActivityStart.class.getName(), nextScreen());
        assertEquals(car.identity, ServiceLocator.getSessionStore().getIdentity());
        assertEquals("car", ServiceLocator.getSessionStore().getOther());
        Robolectric.buildActivity(ActivityStart.class).setup();
        // A car's session routes to the PIN screen, which ActivityInitPinTest continues.
        assertEquals(ActivityInitPin.class.getName(), nextScreen());
    }
}
