/*
 * Picks between two theme-dependent resource values through the preferences store's pickByTheme;
 * colorFor resolves the pick as a color resource, and indexFor returns it unchanged.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import androidx.core.content.ContextCompat;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

public abstract class ColorUtils {
    public static int colorFor(int main, int sub) {
        int color = ServiceLocator.getPreferencesStore().pickByTheme(main, sub);
        return ContextCompat.getColor(App.instance, color);
    }

    public static int indexFor(int main, int sub) {
        return ServiceLocator.getPreferencesStore().pickByTheme(main, sub);
    }
}
