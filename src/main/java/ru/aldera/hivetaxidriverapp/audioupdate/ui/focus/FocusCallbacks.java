/*
 * Attaches a FocusChangeListener to the root view of each activity reported as created, so that
 * activity's global focus changes reach the listener. The input method manager and the reflected
 * fields and method passed to the constructor are stored unchanged and handed to every new
 * listener; this class does not use them itself.
 */
package ru.aldera.hivetaxidriverapp.audioupdate.ui.focus;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class FocusCallbacks extends ActivityCallbacks {
    final InputMethodManager inputMethodManager;
    final Field servedViewField;
    final Field nextServedViewField;
    final Method finishInputMethod;

    FocusCallbacks(InputMethodManager inputMethodManager, Field servedViewField, Field nextServedViewField, Method finishInputMethod) {
        this.inputMethodManager = inputMethodManager;
        this.servedViewField = servedViewField;
        this.nextServedViewField = nextServedViewField;
        this.finishInputMethod = finishInputMethod;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener = new FocusChangeListener(inputMethodManager, servedViewField, nextServedViewField, finishInputMethod);
        // Each created activity gets its own listener instance on its decor view's root.
        activity.getWindow().getDecorView().getRootView().getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
    }
}
