/*
 * Debounced click handler that calls onClose on the new news fragment whenever the debouncing base
 * class accepts a tap, passing no argument.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewsCloseClickListener extends DebouncingOnClickListener {
  final FragmentNewNews_ViewBinding binding;
  final FragmentNewNews news;

  NewsCloseClickListener(FragmentNewNews_ViewBinding binding, FragmentNewNews news) {
    super();
    this.binding = binding;
    this.news = news;
  }

  @Override public void doClick(View view) {
    news.onClose();
  }
}
