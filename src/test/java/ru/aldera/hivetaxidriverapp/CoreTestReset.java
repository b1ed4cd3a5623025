package ru.aldera.hivetaxidriverapp;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric keeps static state between tests while it builds a new App for each one: this stops
 * the one-second tick of the finished test, drops ServiceLocator's singletons, which hold the
 * old App's context, and turns ButterKnife's clicks back on.
 */
public final class CoreTestReset {

    public static void reset() throws Exception {
        try {
            ServiceLocator.getOrderTimerManager().stop();
        } catch (NullPointerException alreadyStopped) {
            // the test stopped the tick itself
        }
        for (Field field : ServiceLocator.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                    && !field.getType().isPrimitive()) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        // A ButterKnife click turns all such clicks off until the main looper runs the post that
        // turns them on again; the looper's reset between tests drops that post.
        Field clicksOn = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksOn.setAccessible(true);
        clicksOn.setBoolean(null, true);
    }
}
