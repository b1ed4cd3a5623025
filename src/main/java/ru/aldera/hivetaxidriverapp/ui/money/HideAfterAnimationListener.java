/*
 * Prepares a view for a fade-out: on start the view becomes visible at full alpha, and when the
 * animator ends it is set to GONE so it no longer takes up layout space.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.animation.Animator;
import android.view.View;

class HideAfterAnimationListener implements Animator.AnimatorListener {

    final AdapterMoneyList list;
    final View view;

    HideAfterAnimationListener(AdapterMoneyList list, View view) {
        this.list = list;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE is applied only at the end, so the view stays on screen while its alpha drops.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
