/*
 * Click listener for a crash list row; it forwards the click to CrashViewHolder.onView, which
 * reports the row's error and position.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class CrashHolderClickListener extends
                         DebouncingOnClickListener {
                          final CrashViewHolder_ViewBinding binding;final CrashViewHolder holder;

                         CrashHolderClickListener(CrashViewHolder_ViewBinding binding, CrashViewHolder holder) {
                         super();
                         this.binding = binding;
                         this.holder = holder;
                         }

                         @Override
                         public void doClick(View p0) {
                         holder.onView();
                         }

}
