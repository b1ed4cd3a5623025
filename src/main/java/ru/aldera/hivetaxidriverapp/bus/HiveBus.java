package ru.aldera.hivetaxidriverapp.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's Otto bus. Any thread may post; events are always delivered on the main thread.
 */
public final class HiveBus extends Bus {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HiveBus() {
        super(ThreadEnforcer.ANY);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(() -> HiveBus.super.post(event));
        }
    }

    /**
     * An object that isn't registered is left as it is (Otto's bus throws for it).
     */
    @Override
    public void unregister(Object object) {
        try {
            super.unregister(object);
        } catch (IllegalArgumentException notRegistered) {
            // nothing to unregister
        }
    }
}
