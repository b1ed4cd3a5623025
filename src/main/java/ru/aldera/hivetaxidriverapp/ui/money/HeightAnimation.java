/*
 * Animates a view's layout height from fromHeight to toHeight, following the interpolated time and
 * resizing the view on every frame.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class HeightAnimation extends Animation {

    final AdapterMoneyList list;
    final View view;
    final int fromHeight;
    final int toHeight;

    HeightAnimation(AdapterMoneyList list, View view, int fromHeight, int toHeight) {
        this.list = list;
        this.view = view;
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // For example, from 200 to 0 at interpolatedTime 0.25 this gives 200 + (-200 × 0.25) =
        // 150; the cast drops any fraction.
        view.getLayoutParams().height = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
        // Changing the layout params alone does not resize the view, so requestLayout is needed
        // for the new height to take effect.
        view.requestLayout();
    }
}
