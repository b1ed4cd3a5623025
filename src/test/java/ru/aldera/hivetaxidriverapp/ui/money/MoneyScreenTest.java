/*
 * Abstract base for the money tests. Before each test it signs a driver with a balance of 500 in
 * to a fresh Dispatcher, builds ActivityWork, grants the permission result and waits for
 * connectionState 5 and an app balance of 500. After each test it closes the Dispatcher through
 * OrdersFixture. Subclasses open screens on the work activity, and click and text act on the
 * fragment in the top container.
 */
package ru.aldera.hivetaxidriverapp.ui.money;


import static ru.aldera.hivetaxidriverapp.OrdersFixture.idle;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.waitFor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hivetaxi.driver.salom.R;


import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import standin.Dispatcher;

/**
 * The work screen signed in to the stand-in dispatcher as driver 101 with a balance of 500, for
 * the money, transfer and plan screens.
 */
public abstract class MoneyScreenTest {
    protected Dispatcher dispatcher;
    protected Dispatcher.Driver driver;
    protected ActivityWork work;

    @Before
    public void signIn() throws Exception {
        dispatcher = new Dispatcher();
        driver = dispatcher.addDriver("79990000101", "101", "Иван", "Петров");
        // The balance is set before sign-in so the app receives 500, which the wait below checks.
        driver.balance = 500;
        OrdersFixture.useStandIn(dispatcher, driver);
        work = Robolectric.buildActivity(ActivityWork.class, new Intent(App.instance, ActivityWork.class)).setup().get();
        work.onRequestPermissionsResult(2,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Waiting on the balance as well keeps tests from reading the money screens before the
        // first balance arrives.
        waitFor(() -> ServiceLocator.getWsConnector().connectionState == 5 && ServiceLocator.getAppState().balance == 500f);
    }

    @After
    public void signOut() throws Exception {
        OrdersFixture.closeStandIn(dispatcher);
    }

    /**
     * Null when the top container is empty, in which case click and text throw
     * NullPointerException.
     */
    protected Fragment top() {
        return work.getSupportFragmentManager().findFragmentById(R.id.work_top_fragment_container);
    }

    /**
     * Waits for the request the screen sent: it shows the progress until the reply comes.
     */
    protected void waitForReply() throws InterruptedException {
        waitFor(() -> work.findViewById(R.id.work_progress_frame).getVisibility() != View.VISIBLE);
    }

    protected void click(int id) {
        // Looks the id up inside the top fragment's view only, so views from other containers are
        // not found.
        top().getView().findViewById(id).performClick();
        idle();
    }

    protected String text(int id) {
        return ((TextView) top().getView().findViewById(id)).getText().toString();
    }
}
