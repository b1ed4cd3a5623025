/*
 * Runs the car-device PIN sign-in under Robolectric against a test Dispatcher. setUp puts a car's
 * identity, secret and the "car" tag into the session store, clears the saved registration state
 * and resets App.pinInitialized. pinScreen starts from ActivityStart, opens ActivityInitPin from
 * the intent it started and submits the callsign. It then waits for the PIN field to appear. Each
 * test types the right or a wrong PIN, and tearDown resets the statics and the core singletons
 * through CoreTestReset.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.hivetaxi.driver.salom.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.CoreTestReset;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.OrderNotifier;
import ru.aldera.hivetaxidriverapp.ui.ActivityStart;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import standin.Dispatcher;

/**
 * A car's device asks for the driver's callsign and PIN, Session.auth signs in on the
 * driver's behalf and the work screen opens; a wrong PIN is refused with the session's error.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityInitPinTest {
    private Dispatcher dispatcher;
    /**
     * The driver whose callsign and PIN are typed on the car's device.
     */
    private Dispatcher.Driver driver;

    @Before
    public void setUp() throws Exception {
        dispatcher = new Dispatcher();
        driver = dispatcher.addDriver("+79123456789", "101", "Иван", "Иванов");
        // The PIN the driver must type for the sign-in to succeed.
        driver.pin = "1234";
        // the credentials a car's registration code gave its device (ActivityLogin)
        Dispatcher.Car car = dispatcher.addCar(driver, "Kia Rio");
        // The session is cleared before the car's credentials are written, so no identity or
        // secret from a previous test stays behind.
        ServiceLocator.getSessionStore().clearSession();
        ServiceLocator.getSessionStore().setIdentity(car.identity);
        ServiceLocator.getSessionStore().setSecret(car.secret);
        ServiceLocator.getSessionStore().setOther("car");
        // Points the app's network calls at this dispatcher.
        OrdersFixture.useCentral(dispatcher);
        App.instance.getSharedPreferences("regstate", Context.MODE_PRIVATE).edit().clear().commit();
        // Starts false, so callsignAndPinOpenWorkScreen can see it turn true only after the
        // correct PIN.
        App.pinInitialized = false;
    }

    @After
    public void tearDown() throws Exception {
        dispatcher.close();
        // the finished ActivityInitPin is never destroyed here, so its statics are set back by hand
        OrderNotifier.disabled = false;
        App.pinInitialized = false;
        CoreTestReset.reset();
    }

    private ActivityInitPin pinScreen() throws InterruptedException {
        Robolectric.buildActivity(ActivityStart.class).setup();
        // ActivityStart has to run first, because the PIN screen is built from the intent its
        // route started.
        ActivityInitPin pin = Robolectric.buildActivity(ActivityInitPin.class, RegistrationTest.nextActivity()).setup().get();
        ((EditText) pin.findViewById(R.id.validate_callsign_value)).setText("101");
        pin.findViewById(R.id.validate_callsign_send).performClick();
        // The PIN field exists only once the callsign has been accepted, which happens
        // asynchronously.
        RegistrationTest.waitUntil(() -> pin.findViewById(R.id.validate_pin_value) != null);
        // Once the callsign is accepted, the session store names the driver as the worker the car
        // acts on behalf of.
        assertEquals(Long.valueOf(driver.id), ServiceLocator.getSessionStore().getOnBehalfWorkerId());
        return pin;
    }

    @Test
    public void callsignAndPinOpenWorkScreen() throws Exception {
        ActivityInitPin pin = pinScreen();
        ((EditText) pin.findViewById(R.id.validate_pin_value)).setText("1234");
        pin.findViewById(R.id.validate_pin_send).performClick();
        assertEquals(ActivityWork.class.getName(), RegistrationTest.nextActivity().getComponent().getClassName());
        // 5 is the same connector state ActivityLoginTest waits for after a driver's own sign-in.
        assertEquals(5, ServiceLocator.getWsConnector().connectionState);
        assertTrue(driver.isOnline());
        assertTrue(App.pinInitialized);
        assertEquals("1234", ServiceLocator.getSessionStore().getDriverPin());
    }

    @Test
    public void wrongPinIsRefusedWithTheSessionError() throws Exception {
        ActivityInitPin pin = pinScreen();
        // the PIN salts the session's signature: the dispatcher refuses another one
        ((EditText) pin.findViewById(R.id.validate_pin_value)).setText("4321");
        pin.findViewById(R.id.validate_pin_send).performClick();
        // The refusal comes back asynchronously, so the test polls until a dialog exists before
        // reading its message.
        RegistrationTest.waitUntil(() -> ShadowAlertDialog.getLatestDialog() != null);
        assertEquals("Неверная подпись", shadowMessage((AlertDialog) ShadowAlertDialog.getLatestDialog()));
        assertFalse(App.pinInitialized);
    }

    private static String shadowMessage(AlertDialog dialog) {
        // Reads the dialog's message through its Robolectric shadow.
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }
}
