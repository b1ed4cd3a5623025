/*
 * Prepares a view for a fade-in: when the animator starts, the view becomes visible at alpha 0,
 * and it stays visible when the animator ends.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.animation.Animator;
import android.view.View;

class FadeInAnimationListener implements Animator.AnimatorListener {

    final AdapterMoneyList list;
    final View view;

    FadeInAnimationListener(AdapterMoneyList list, View view) {
        this.list = list;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
        // Starting fully transparent means the fade begins from nothing rather than from whatever
        // alpha the view had before.
        view.setAlpha(0.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
