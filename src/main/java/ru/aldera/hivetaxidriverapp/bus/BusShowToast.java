/*
 * Carries the toast text as a final String, set once and never checked.
 */
package ru.aldera.hivetaxidriverapp.bus;

/**
 * Показать всплывающую подсказку
 */
public final class BusShowToast {
    public final String text;

    public BusShowToast(String text) {
        this.text = text;
    }
}
