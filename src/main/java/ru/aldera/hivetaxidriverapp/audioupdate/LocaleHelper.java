/*
 * Keeps one app-wide Locale: setLocale stores it and makes it the JVM default, and applyLocale
 * pushes it into the app's resources on older Android versions.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public final class LocaleHelper {

    private static Locale locale;

    public static void setLocale(Locale currentLocale) {
        locale = currentLocale;
        if(locale != null) Locale.setDefault(locale);
    }

    public static void applyLocale(Application app, Configuration config) {
        // Acts only below API 17 (JELLY_BEAN_MR1) and only after a non-null setLocale; otherwise
        // nothing happens. The passed config is copied, so the caller's object is left unmodified.
        if (locale != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration configuration = new Configuration(config);
            configuration.locale = locale;
            Resources res = app.getBaseContext().getResources();
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
    }

}
