/*
 * Click listener for the crash box's OK button; it forwards the click to onOrderCancelBackClicked,
 * closing the box before its countdown ends.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class OkButtonClickListener extends
                         DebouncingOnClickListener {
                          final ActivityCrashBox_ViewBinding binding;final ActivityCrashBox box;

                         OkButtonClickListener(ActivityCrashBox_ViewBinding binding, ActivityCrashBox box) {
                         super();
                         this.binding = binding;
                         this.box = box;
                         }

                         @Override
                         public void doClick(View p0) {
                         box.onOrderCancelBackClicked();
                         }

}
