/*
 * Click listener for the crash list's home button; it forwards the click to
 * FragmentCrashList.homeLeft, which posts BusOnHamburgerPressed on the app bus.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class FragmentCrashListClickListener extends
                         DebouncingOnClickListener {
                          final FragmentCrashList_ViewBinding binding;final FragmentCrashList fragment;

                         FragmentCrashListClickListener(FragmentCrashList_ViewBinding binding, FragmentCrashList fragment) {
                         super();
                         this.binding = binding;
                         this.fragment = fragment;
                         }

                         @Override
                         public void doClick(View p0) {
                         fragment.homeLeft();
                         }

}
