/*
 * Debounced click handler that calls onUpdate on the new news fragment for each tap the debouncing
 * base class accepts, passing no argument.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewsUpdateClickListener extends DebouncingOnClickListener {
  final FragmentNewNews_ViewBinding binding;
  final FragmentNewNews news;

  NewsUpdateClickListener(FragmentNewNews_ViewBinding binding, FragmentNewNews news) {
    super();
    this.binding = binding;
    this.news = news;
  }

  @Override public void doClick(View view) {
    news.onUpdate();
  }
}
