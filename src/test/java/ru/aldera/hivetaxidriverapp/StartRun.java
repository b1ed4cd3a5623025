/*
 * Runs the app from ActivityStart through each activity it starts until it reaches ActivityWork,
 * using a local Dispatcher with one driver who has a car and a balance of 250. Each started intent
 * is taken from the application's shadow and built as the next activity, and every screen is
 * printed. Location and storage are then granted, and the test idles until the connection reaches
 * state 5 and prints the final screen. It fails if no next activity appears within 300 idle
 * rounds, or if the state is not 5 at the end.
 */
package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.ui.ActivityStart;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import standin.Dispatcher;

/**
 * The README's start command (not one of the tests: `mvn -B test -Dtest=StartRun`): runs the app under
 * Robolectric from the launcher, with App, against the stand-in dispatcher on 127.0.0.1, for a driver
 * who signed in before, and prints each screen it passes through up to the work screen and what that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    /**
     * Kept in a field so that tearDown can close it even when the test fails.
     */
    private Dispatcher dispatcher;

    @After
    public void tearDown() throws Exception {
        dispatcher.close();
        CoreTestReset.reset();
    }

    @Test
    public void startToWorkScreen() throws Exception {
        dispatcher = new Dispatcher();
        Dispatcher.Driver driver = dispatcher.addDriver("79990000001", "17", "Иван", "Петров");
        driver.balance = 250;
        dispatcher.addCar(driver, "Lada Vesta");
        // Stores this driver's credentials and points the server addresses at the dispatcher
        // before any activity is built.
        OrdersFixture.useStandIn(dispatcher, driver);
        System.out.println("dispatcher (stand-in): " + dispatcher.url());

        Activity screen = Robolectric.buildActivity(ActivityStart.class).setup().get();
        print(screen);
        // Each pass waits for the next started intent; a screen that starts none ends the run with
        // an AssertionError.
        while (!(screen instanceof ActivityWork)) {
            Intent next = null;
            // At most 300 rounds, each advancing the looper clock by 20 ms and sleeping 5 ms:
            // about 6 s of main-thread time and 1.5 s of real time.
            for (int i = 0; i < 300 && next == null; i++) {
                idle();
                next = shadowOf(App.instance).getNextStartedActivity();
            }
            if (next == null) {
                throw new AssertionError("no screen after " + screen.getClass().getSimpleName());
            }
            // The intent's component class becomes the next activity, and it is built with that
            // intent so its extras reach it.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            print(screen);
        }
        System.out.println("the driver allows location and storage");
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Granting on the application shadow makes later permission checks pass. The result is
        // then handed to the activity with request code 2, as the system dialog would.
        shadowOf(App.instance).grantPermissions(asked);
        screen.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Up to 500 rounds. The loop itself does not fail; the assert at the end does.
        for (int i = 0; i < 500 && ServiceLocator.getWsConnector().connectionState != 5; i++) {
            idle();
        }
        // A fixed 100 more rounds, about 2 s of looper clock.
        for (int i = 0; i < 100; i++) {
            idle(); // the signed-in session's first answers (balance, car, plan)
        }
        System.out.println("connection state: " + ServiceLocator.getWsConnector().connectionState + " (5 = signed in)");
        print(screen);
        assertEquals(5, ServiceLocator.getWsConnector().connectionState);
    }

    /**
     * The looper clock advances 20 ms, while the sleep gives the dispatcher's own threads real
     * time to answer.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(5);
    }

    /**
     * The activity, its shown fragments and the texts on screen.
     */
    private static void print(Activity activity) {
        List<String> fragments = new ArrayList<>();
        // Only a FragmentActivity has a support fragment manager; other activities list no
        // fragments.
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Fragments that are not visible are still listed, marked "(hidden)".
                fragments.add(f.getClass().getSimpleName() + (f.isVisible() ? "" : "(hidden)"));
            }
        }
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getSimpleName() + " " + fragments + " shows " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree, so the recursion stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and the texts that are collected are trimmed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
