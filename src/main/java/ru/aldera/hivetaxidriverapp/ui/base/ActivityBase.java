/*
 * Shared base activity: onCreate asks the settings store to run autoSwitchTheme, applies the
 * stored theme, runs the App-level config step chosen by API level and updates the resources, all
 * before super.onCreate; attachBaseContext wraps the incoming context with Calligraphy.
 */
package ru.aldera.hivetaxidriverapp.ui.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.DriverSettings;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class ActivityBase extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so that views created by the framework use it.
        DriverSettings storage = ServiceLocator.getPreferencesStore();
        storage.autoSwitchTheme();
        setTheme(storage.getAppTheme());

        final int apiVer = Build.VERSION.SDK_INT;
        // devices below API 17 take a separate setup path
        if(apiVer < Build.VERSION_CODES.JELLY_BEAN_MR1) App.instance.applyLegacyConfig();
        else App.instance.applyConfig();

        Resources resources = this.getResources();
        final Configuration configuration = new Configuration();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here lets Calligraphy intercept view inflation for this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
