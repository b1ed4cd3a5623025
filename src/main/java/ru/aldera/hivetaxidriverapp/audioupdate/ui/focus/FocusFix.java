/*
 * Looks up two private view fields and one method on the runtime InputMethodManager class, makes
 * them accessible and registers FocusCallbacks with those handles. If any lookup fails, the error
 * is printed and the app starts without the callbacks.
 */
package ru.aldera.hivetaxidriverapp.audioupdate.ui.focus;

import android.app.Application;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Installs FocusCallbacks (the InputMethodManager leak fix). Where the platform lacks the fields,
 * nothing is installed.
 */
public final class FocusFix {

    public static void install(Application application) {
        InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // getDeclaredField searches only the exact runtime class, not its superclasses; a
            // missing field throws NoSuchFieldException into the catch below.
            Field servedViewField = imm.getClass().getDeclaredField("mServedView");
            servedViewField.setAccessible(true);
            Field nextServedViewField = imm.getClass().getDeclaredField("mNextServedView");
            nextServedViewField.setAccessible(true);
            Method finishInputMethod = imm.getClass().getDeclaredMethod("finishInputLocked");
            finishInputMethod.setAccessible(true);
            // Reached only after all three lookups succeed, so FocusCallbacks never gets a null
            // handle.
            application.registerActivityLifecycleCallbacks(
                    new FocusCallbacks(imm, servedViewField, nextServedViewField, finishInputMethod));
        } catch (Throwable e) {
            // Any failure leaves nothing registered, and App.onCreate continues normally.
            e.printStackTrace();
        }
    }
}
