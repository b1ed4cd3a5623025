package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.MotionEvent;
import android.view.View;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;

class WindowDragListener implements View.OnTouchListener {
  final TaximetrWindow window;

  private int startY;
  private int startX;
  private float downRawX;
  private float downRawY;

  WindowDragListener(TaximetrWindow window) {
    this.window = window;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Calls performClick on release so the touch also counts as a click for accessibility.
    if (event.getAction() == MotionEvent.ACTION_UP) v.performClick();

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        window.tapPending = true;
        // запоминаем начальное положение окна
        startX = window.layoutParams.x;
        startY = window.layoutParams.y;

        // запоминаем начальное положение пальца
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        return true;

              case MotionEvent.ACTION_MOVE:
          try {
              // The new position is the window start plus the finger's raw screen offset since
              // ACTION_DOWN. It is persisted on every move.
              window.layoutParams.x = startX + (int) (event.getRawX() - downRawX);
              window.layoutParams.y = startY + (int) (event.getRawY() - downRawY);
              window.savePosition();

              window.windowManager.updateViewLayout(window.rootLayout, window.layoutParams);

              // Only drift below 3 px on both axes keeps it a tap. The flag is re-evaluated on each
              // move, so dragging back counts as a tap again.
              window.tapPending = Math.abs((int) (event.getRawX() - downRawX)) < 3
                      && Math.abs((int) (event.getRawY() - downRawY)) < 3;
              return true;
          } catch (Exception e) {
              e.printStackTrace();
          }
          return false;

            case MotionEvent.ACTION_UP:
                if (window.tapPending) {
                    if (window.idleTime == 0) {
                        ActivityWindowBox.start(window.context, window.lastOrderId, window.currentApp);
                    } else {
                        window.showToast(String.format("%s %s", window.context.getString(R.string.tt_info_error_idle), TextFormatter.formatDuration(window.idleTime)));
                    }
                }
                return true;

            default:
            return false;
        }
    }
}
