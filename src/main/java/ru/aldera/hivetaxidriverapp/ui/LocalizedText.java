/*
 * Pairs a fallback resource id with a key. translate returns the preferences store's locale name
 * for that key and does not use fallbackId.
 */
package ru.aldera.hivetaxidriverapp.ui;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class LocalizedText {
    int fallbackId;
    String key;

    LocalizedText(int fallbackId, String key) {
        this.fallbackId = fallbackId;
        this.key = key;
    }
    String translate() {
        return ServiceLocator.getPreferencesStore().getLocaleName(key);
    }
}
