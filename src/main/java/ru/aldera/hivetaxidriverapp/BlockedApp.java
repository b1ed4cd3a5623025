/*
 * Holds the package id, display label and icon of one installed stop-list app, set once in the
 * constructor and read through getters; App.blockedApps keeps a list of them.
 */
package ru.aldera.hivetaxidriverapp;

import android.graphics.drawable.Drawable;

/**
 * An installed app from the stop list.
 */
public final class BlockedApp {
    private final String packageName;
    private final String name;
    private final Drawable icon;

    public BlockedApp(String packageName, String name, Drawable icon) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }
}
