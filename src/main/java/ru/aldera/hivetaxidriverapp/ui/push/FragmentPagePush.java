/*
 * Shows one page of the push and news pager, chosen by the "position" argument. Page 0 lists the
 * pushes held in the push store, and page 1 first shows cached news and then refreshes from news
 * results on the bus. Both paths turn their data into PushItem objects and give them to a
 * PushAdapter in the RecyclerView through showList. Each bus handler checks pos, so the push page
 * ignores news results and errors.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.bus.BusErrorWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.bus.BusWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.network.WSCarFleetNews;
import ru.aldera.hivetaxidriverapp.network.models.WS_Article;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;

public final class FragmentPagePush extends FragmentWithBinding {
    @BindView(R.id.push_list) RecyclerView pushList;
    @BindView(R.id.empty_list_info) TextView emptyListInfo;
    @BindView(R.id.progress_frame) FrameLayout progressFrame;
    /**
     * Set once from the arguments and read by every bus handler to tell the two pages apart.
     */
    private int pos;

    public static FragmentWithBinding newInstance(int position) {
        return new FragmentPagePush().withViewId(R.layout.f_push_news_page).putArgInt("position", position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() == null) return;
        pos = getArguments().getInt("position");

        switch (pos) {
            case 0:
                ArrayList<PushItem> models = App.instance.getPushStore().getPushes(0);
                // Only null counts as empty here; an empty but non-null list still goes to
                // showList.
                if (models == null) {
                    emptyListInfo.setText(getString(R.string.error_empty_list_info));
                    emptyListInfo.setVisibility(View.VISIBLE);
                } else {
                    showList(models);
                }
                break;
            case 1:
                // The cache may be null or empty, and showArticles then shows the no-news message.
                ArrayList<WS_Article> articles = App.instance.getPushStore().getCachedNews();
                showArticles(articles);
                break;
            default:
        }
    }

    @Subscribe()
    public void onBusConnectionStateChanged(BusConnectionStateChanged bus) {
        // Only connection state 3 triggers a new request for 50 news items; other states are
        // ignored. Both pages react, because pos is not checked here.
        if (bus.connectionState == 3) {
            WSCarFleetNews.request(50);
        }
    }

    private void showList(ArrayList<PushItem> models) {
        emptyListInfo.setVisibility(View.GONE);
        PushAdapter adapter = new PushAdapter(models);
        // A new adapter replaces any earlier one, so the list shows exactly the models passed in.
        pushList.setAdapter(adapter);
        pushList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Subscribe()
    public void onBusErrorWSCarFleetNews(BusErrorWSCarFleetNews bus) {
        // The push page keeps its own content and leaves the progress frame as it is.
        if (pos == 0) return;
        progressFrame.setVisibility(View.GONE);
        String msg = bus.message;
        emptyListInfo.setText(msg);
        emptyListInfo.setVisibility(View.VISIBLE);
    }

    @Subscribe()
    public void onBusWSCarFleetNews(BusWSCarFleetNews bus) {
        // While the fragment is hidden the progress frame is not updated either.
        if (!isVisible()) return;
        progressFrame.setVisibility(View.GONE);
        // On the push page the progress frame is hidden but the list is kept.
        if (pos == 0) return;
        showArticles(bus.result);
    }

    private void showArticles(ArrayList<WS_Article> ulist) {
        // Null and empty lists show the same message. A list set earlier stays in the RecyclerView
        // under it.
        if (ulist == null || ulist.size() == 0) {
            emptyListInfo.setText(R.string.error_empty_news);
            emptyListInfo.setVisibility(View.VISIBLE);
            return;
        }

        ArrayList<PushItem> models = new ArrayList<>();
        // Each article becomes one PushItem, in the same order, for example 3 articles give 3
        // rows.
        for (WS_Article art : ulist) {
            models.add(art.getModelObjPushNews());
        }
        showList(models);
    }
}
