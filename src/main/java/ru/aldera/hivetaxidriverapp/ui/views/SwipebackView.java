/*
 * Frame layout that turns a rightward drag into one BusOnBackPressed event on the app bus per
 * touch gesture. Every touch event is still passed on to the normal FrameLayout handling.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusOnBackPressed;

public final class SwipebackView extends FrameLayout {

    private float startX = 0f;

    private boolean swipeStarted = false;

    public SwipebackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipebackView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking removes the pointer index bits, so the action compares cleanly with the plain
        // action constants below.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            // Each touch-down records a new start point and re-arms the single event. For example,
            // a touch-down at x=100 followed by a move to x=350 gives 100 - 350 = -250, past -200,
            // so the event fires. A move to x=250 gives -150, so it does not.
            startX = event.getX();
            swipeStarted = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Only rightward drags over 200px from the touch-down point count.
            // The first crossing posts a single back event for that drag.
            if (startX - event.getX() < -200.0f) {
                if (!swipeStarted) {
                    App.instance.getBus().post(new BusOnBackPressed());
                    swipeStarted = true;
                }
            }
        }

        return super.onTouchEvent(event);
    }
}
