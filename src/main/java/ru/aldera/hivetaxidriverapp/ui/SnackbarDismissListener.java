/*
 * Snackbar dismiss callback tied to a work activity and a code; dismissals by timeout, action tap,
 * replacement or an explicit dismiss call leave the activity untouched.
 */
package ru.aldera.hivetaxidriverapp.ui;

import com.google.android.material.snackbar.Snackbar;

class SnackbarDismissListener extends Snackbar.Callback {
  final ActivityWork work;
  /**
   * Fixed at construction and compared against 14 each time the snackbar is dismissed.
   */
  final int code;

  SnackbarDismissListener(ActivityWork work, int code) {
    this.work = work;
    this.code = code;
  }

  @Override
  public void onDismissed(Snackbar transientBottomBar, int event) {
    // Only a swiped-away snackbar shown for code 14 triggers the restart
    if (event == Snackbar.Callback.DISMISS_EVENT_SWIPE) {
      if (code == 14) {
        work.restartToStart();
      }
    }
  }
}
