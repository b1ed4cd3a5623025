package ru.aldera.hivetaxidriverapp.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hivetaxi.driver.salom.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.CoreTestReset;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.ActivityStart;
import standin.Dispatcher;

/**
 * Job: a driver the dispatcher knows signs in by phone and the code sent to it, and can ask for a
 * call instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {
    private Dispatcher dispatcher;

    @Before
    public void setUp() throws Exception {
        dispatcher = new Dispatcher();
        dispatcher.countries.add(Dispatcher.m("name", "Россия", "isoCode", "RU", "phoneCode", "7",
                "phoneMask", "(XXX) XXX-XX-XX"));
        ServiceLocator.getDatabaseHelper().clearSession();
        ServiceLocator.getServerConfig().setUrls(Collections.singletonList(dispatcher.url()));
        App.instance.getSharedPreferences("regstate", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void tearDown() throws Exception {
        dispatcher.close();
        CoreTestReset.reset();
    }

    @Test
    public void registeredDriverSignsInByPhoneAndCode() throws Exception {
        Dispatcher.Driver driver = dispatcher.addDriver("+79123456789", "101", "Иван", "Иванов");
        // the choice screen's "login" button, from the launcher's route
        Robolectric.buildActivity(ActivityStart.class).setup();
        Intent choice = RegistrationTest.nextActivity();
        ActivityStartRegistration start = Robolectric.buildActivity(ActivityStartRegistration.class, choice).setup().get();
        RegistrationTest.waitUntil(() -> start.findViewById(R.id.input_cont_buttons).getVisibility() == View.VISIBLE);
        start.findViewById(R.id.preparing_login).performClick();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, RegistrationTest.nextActivity()).setup().get();

        login.loginPhoneCode.setText("9123456789");
        login.loginMainButton.performClick();
        RegistrationTest.waitUntil(() -> login.loginCounterPlace.getVisibility() == View.VISIBLE);

        login.loginRequestcallClicker.performClick();
        RegistrationTest.waitUntil(() -> login.getString(R.string.requested_call_info)
                .contentEquals(login.loginNotificationText.getText()));
        assertTrue(dispatcher.calls.contains("callback:+79123456789"));

        login.loginPhoneCode.setText(dispatcher.sentCodes.values().iterator().next());
        login.loginMainButton.performClick();
        assertEquals(ActivityStart.class.getName(), RegistrationTest.nextActivity().getComponent().getClassName());
        assertEquals(driver.identity, ServiceLocator.getDatabaseHelper().getIdentity());
        assertEquals(driver.secret, ServiceLocator.getDatabaseHelper().getSecret());
        assertEquals("driver", ServiceLocator.getDatabaseHelper().getOther());
    }
}
