/*
 * Shows a banner for the first entry in the news manager's list of new articles and marks that
 * entry read as it is shown. The next button runs the same routine again, which reads the list
 * from the manager anew. A null or empty list closes the banner through the work activity instead.
 * The list button calls showPushNews with 0 and then closes the banner.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.network.models.WS_Article;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.push.PushItem;

public final class FragmentNewNews extends FragmentWithBinding {
    @BindView(R.id.new_news_time) TextView timeTextView;
    @BindView(R.id.new_news_next) TextView newsnext;
    @BindView(R.id.new_news_title) TextView titleTextView;
    @BindView(R.id.new_news_message) TextView messageTextView;
    @BindView(R.id.new_news_count) TextView newNewsCount;

    public static FragmentWithBinding newInstance() {
        return new FragmentNewNews().withViewId(R.layout.new_news_fragment);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showLatestNews();
    }

    private void showLatestNews() {
        ArrayList<WS_Article> newsList = App.instance.getNewsManager().getNewArticles();

        // With nothing to show, the banner hides itself instead of leaving its views empty.
        if (newsList == null || newsList.size() == 0) {
            getWorkActivity().hideNewsFragment();
            return;
        }
        int newsCount = newsList.size();

        // With a single article there is no next one, so the next button and the counter are
        // hidden.
        if (newsCount == 1) {
            newsnext.setVisibility(View.GONE);
            newNewsCount.setVisibility(View.GONE);
        }
        // Only index 0 is shown on each call.
        WS_Article lastRead = newsList.get(0);
        PushItem latestNewsItem = lastRead.getModelObjPushNews();

        String formattedTime = latestNewsItem.formatTime();
        String formattedTitle = latestNewsItem.title;
        String formattedMessage = latestNewsItem.message;

        // Показанная новость помечается прочитанной
        App.instance.getNewsManager().markArticleRead(lastRead.articleId);
        // The counter shows the others still waiting: with 3 new articles it shows 2 while the
        // first is displayed.
        if (newsCount > 1) {
            newNewsCount.setText(String.valueOf(newsCount-1));
        }
        // A null part leaves its view as it was.
        if (formattedTime != null) {
            timeTextView.setText(formattedTime);
            timeTextView.setVisibility(View.VISIBLE);
        }
        if (formattedTitle != null) {
            titleTextView.setText(formattedTitle);
            titleTextView.setVisibility(View.VISIBLE);
        }
        if (formattedMessage != null) {
            messageTextView.setText(formattedMessage);
            messageTextView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.show_list_news) void onShowListNews() {
        getWorkActivity().showPushNews(0);
        // Runs after showPushNews, so the banner closes once the list has been requested.
        getWorkActivity().hideNewsFragment();
    }

    @OnClick(R.id.new_news_next) void onUpdate() {
        showLatestNews();
    }

    @OnClick(R.id.new_news_close) public void onClose() {
        getWorkActivity().hideNewsFragment();
    }
}
