/*
 * Shows nothing of its own: it applies the stored app theme before super.onCreate so the window
 * uses it, wraps the base context for Calligraphy fonts, and posts its own finish on the app
 * handler 500 ms after creation.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public final class ActivityDummy extends AppCompatActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		setTheme(ServiceLocator.getPreferencesStore().getAppTheme());
		super.onCreate(savedInstanceState);
		App.instance.getHandler().postDelayed(this::finish, 500);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}
}
