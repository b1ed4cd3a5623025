/*
 * Immutable entry of the payment method list: a title and a drawable resource id.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

final class PaymentMethod {
    final String title;
    final int iconRes;

    PaymentMethod(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
