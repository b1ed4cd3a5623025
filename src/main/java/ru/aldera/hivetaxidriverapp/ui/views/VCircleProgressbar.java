/*
 * Draws a round indicator whose look depends on an integer state. State 0 fills a solid disc.
 * States 1 and 2 draw a background disc and a pie from the top clockwise, sized by progress, then
 * cover the middle so only a 3px ring remains. Any other state draws nothing.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.audioupdate.ColorUtils;

public final class VCircleProgressbar extends View {

    /**
     * Starts at state 1 with progress 0, so the first draw shows only the background ring.
     */
    private int state = 1;
    private float progress;
    private Paint progressPaint = new Paint();
    private Paint innerPaint = new Paint();
    private Paint backgroundPaint = new Paint();
    private RectF arcBounds = new RectF();
    public VCircleProgressbar(Context context) {
        super(context);
        initPaints();
    }

    public VCircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public VCircleProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        progressPaint.setAntiAlias(true);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(0xffd5d5d5);
        innerPaint.setAntiAlias(true);
        innerPaint.setColor(ColorUtils.colorFor(R.color.bg_main, R.color.night_bg_main));
    }

    /**
     * Invalidates only when state or progress actually changes. progress is treated as a fraction
     * of a full turn, where 1 draws the complete circle.
     */
    public void setProgress(int state, float progress) {

        if (state != this.state || progress != this.progress) {
            this.state = state;
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        // left and top stay 0, so the arc box covers the whole view; only right and bottom follow
        // size changes.
        arcBounds.right = w;
        arcBounds.bottom = h;

        switch (state) {

            case 0:
                progressPaint.setColor(0xff94b74f);
                // Integer division puts the centre and radius on whole pixels: a width of 101
                // gives 50 for both.
                canvas.drawCircle(w / 2, h / 2, w / 2, progressPaint);
                break;
            case 2:
                progressPaint.setColor(0xffae2b1d);
                canvas.drawCircle(w / 2, h / 2, w / 2, backgroundPaint);
                // The arc starts at -90 degrees, which is the top, and a progress of 0.25 sweeps
                // 90 degrees. The inner disc drawn next, 3px smaller, leaves only a ring.
                canvas.drawArc(arcBounds, -90, progress * 360, true, progressPaint);
                canvas.drawCircle(w / 2, h / 2, w / 2 - 3, innerPaint);
                break;
            case 1:
                progressPaint.setColor(0xfff39712);
                canvas.drawCircle(w / 2, h / 2, w / 2, backgroundPaint);
                canvas.drawArc(arcBounds, -90, progress * 360, true, progressPaint);
                canvas.drawCircle(w / 2, h / 2, w / 2 - 3, innerPaint);
                break;
        }

    }
}
