/*
 * Debounced click handler that calls onShowListNews on the new news fragment whenever the
 * debouncing base class accepts a tap, with no argument.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowNewsListClickListener extends DebouncingOnClickListener {
  final FragmentNewNews_ViewBinding binding;
  final FragmentNewNews news;

  ShowNewsListClickListener(FragmentNewNews_ViewBinding binding, FragmentNewNews news) {
    super();
    this.binding = binding;
    this.news = news;
  }

  @Override public void doClick(View view) {
    news.onShowListNews();
  }
}
