package ru.aldera.hivetaxidriverapp;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Robolectric keeps static state between tests while it builds a new App for each one: this stops
 * the one-second tick of the finished test and drops ServiceLocator's singletons, which hold the
 * old App's context.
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
    }
}
