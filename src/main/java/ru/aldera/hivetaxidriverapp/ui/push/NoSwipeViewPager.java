/*
 * ViewPager whose touch handling can be switched off. When it is off, both touch methods return
 * false, so gestures go to the child views and pages change only through setCurrentItem.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class NoSwipeViewPager extends ViewPager {
    private boolean swipeEnabled;

    /**
     * This constructor leaves swipeEnabled false, while the attrs constructor used by layout
     * inflation turns it on.
     */
    public NoSwipeViewPager(Context context) {
        super(context);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled the short circuit skips the super call, so the pager never starts a drag.
        return swipeEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }
}
