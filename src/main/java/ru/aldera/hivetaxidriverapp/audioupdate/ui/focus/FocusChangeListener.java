/*
 * On each global focus change, checks whether focus has gone to no view. If so, it writes null
 * into the InputMethodManager's served and next-served view fields and calls its finish-input
 * method, all through reflection handles that FocusFix looked up and made accessible beforehand.
 */
package ru.aldera.hivetaxidriverapp.audioupdate.ui.focus;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * When focus leaves to nothing, clears the InputMethodManager's references to the served views, so
 * they do not keep a finished activity alive.
 */
final class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    private final InputMethodManager inputMethodManager;
    private final Field servedViewField;
    private final Field nextServedViewField;
    private final Method finishInputMethod;

    FocusChangeListener(InputMethodManager inputMethodManager, Field servedViewField, Field nextServedViewField, Method finishInputMethod) {
        this.inputMethodManager = inputMethodManager;
        this.servedViewField = servedViewField;
        this.nextServedViewField = nextServedViewField;
        this.finishInputMethod = finishInputMethod;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // A change to another view keeps that view served, so only the move to no focus clears the
        // references.
        if (newFocus != null) return;
        try {
            nextServedViewField.set(inputMethodManager, null);
            servedViewField.set(inputMethodManager, null);
            finishInputMethod.invoke(inputMethodManager);
        } catch (Throwable e) {
            // Reflection failures such as IllegalAccessException or InvocationTargetException are
            // printed, and the focus change carries on unaffected.
            e.printStackTrace();
        }
    }
}
