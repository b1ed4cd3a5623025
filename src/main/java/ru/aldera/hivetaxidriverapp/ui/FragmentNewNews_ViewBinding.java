/*
 * Connects FragmentNewNews's fields and click methods to the views under a root, and undoes that
 * in unbind. Three views get listeners: the next button, which is also a field, and the list and
 * close buttons, which are click-only. Those three are kept here so unbind can detach them after
 * the fragment's fields are nulled.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentNewNews_ViewBinding implements Unbinder {
    /**
     * Null once unbound; a second unbind throws on it.
     */
    private FragmentNewNews target;

    private View newsNextView;
    private View showListNewsView;
    private View newsCloseView;

    /**
     * Runs on the main thread; a missing or mistyped id throws with its description and stops
     * binding.
     */
    @UiThread public FragmentNewNews_ViewBinding(final FragmentNewNews target, View source) {
        this.target = target;

        // noinspection ConstantConditions
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.new_news_time, "field 'timeTextView'", TextView.class);

        // newsnext is both a field and the onUpdate trigger, so it is found once, then cast,
        // stored and given a listener.
        View newsNextView = Utils.findRequiredView(source, R.id.new_news_next, "field 'newsnext' and method 'onUpdate'");
        target.newsnext = Utils.castView(newsNextView, R.id.new_news_next, "field 'newsnext'", TextView.class);
        this.newsNextView = newsNextView;
        newsNextView.setOnClickListener(new NewsUpdateClickListener(FragmentNewNews_ViewBinding.this, target));

        // noinspection ConstantConditions
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.new_news_title, "field 'titleTextView'", TextView.class);
        // noinspection ConstantConditions
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.new_news_message, "field 'messageTextView'", TextView.class);
        // noinspection ConstantConditions
        target.newNewsCount = Utils.findRequiredViewAsType(source, R.id.new_news_count, "field 'newNewsCount'", TextView.class);

        // Click-only: no field and no cast, only onShowListNews.
        View showListNewsView = Utils.findRequiredView(source, R.id.show_list_news, "method 'onShowListNews'");
        this.showListNewsView = showListNewsView;
        showListNewsView.setOnClickListener(new ShowNewsListClickListener(FragmentNewNews_ViewBinding.this, target));

        View newsCloseView = Utils.findRequiredView(source, R.id.new_news_close, "method 'onClose'");
        this.newsCloseView = newsCloseView;
        newsCloseView.setOnClickListener(new NewsCloseClickListener(FragmentNewNews_ViewBinding.this, target));
    }

    @Override public void unbind() {
        FragmentNewNews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        //all applicable fields unbind
        target.timeTextView = null;
        target.newsnext = null;
        target.titleTextView = null;
        target.messageTextView = null;
        target.newNewsCount = null;

        // Listeners are removed last, through the views this binding stored itself.
        newsNextView.setOnClickListener(null);
        newsNextView = null;

        showListNewsView.setOnClickListener(null);
        showListNewsView = null;

        newsCloseView.setOnClickListener(null);
        newsCloseView = null;
    }
}
