/*
 * Shows one push or news item in detail. newInstance stores the PushItem as a JSON string in the
 * fragment arguments. onActivityCreated parses it back, sets the toolbar title and background
 * colours from model.mode, and starts a push sound. For mode 1 the text is not filled at once: the
 * fragment requests news and waits for a BusWSCarFleetNews event, which swaps in the matching
 * article and refreshes the views. Pressing close marks the item read in the push store and hands
 * control back to the activity.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.network.WSCarFleetNews;
import ru.aldera.hivetaxidriverapp.network.models.WS_Article;
import ru.aldera.hivetaxidriverapp.services.SoundIntentService;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;

public final class FragmentModelObjPushNews extends FragmentWithBinding {
    @BindView(R.id.title_toolbar) TextView titleToolbar;
    @BindView(R.id.time) TextView time;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.message) TextView message;
    @BindView(R.id.close) TextView messageClose;
    @BindView(R.id.body) FrameLayout body;
    /**
     * Current item on screen; the news bus handler can replace it with the PushItem built from a
     * matching article.
     */
    private PushItem model;

    public static FragmentWithBinding newInstance(PushItem model) {
        Gson gson = new Gson();
        // The arguments bundle holds only the JSON string, and its key must match the one read in
        // onActivityCreated.
        return new FragmentModelObjPushNews().withViewId(R.layout.f_push_model)
                .putArgString("modelObjPushNews", gson.toJson(model));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments model stays null, and neither the views nor the sound are touched.
        if (getArguments() == null) return;
        String json = getArguments().getString("modelObjPushNews");
        model = new Gson().fromJson(json, PushItem.class);

        // Modes 0 and 2 render straight from the passed item, and mode 1 renders only after news
        // arrive. Any other mode keeps the layout defaults and shows no text.
        switch (model.mode) {
            case 0:
            case 2:
                titleToolbar.setText(getString(R.string.title_push_object));
                body.setBackgroundColor(getColorRes(R.color.bg_push_normal));
                messageClose.setBackgroundColor(getColorRes(R.color.bg_push_normal));
                updateViews();
                break;
            case 1:
                body.setBackgroundColor(getColorRes(R.color.bg_news_normal));
                titleToolbar.setText(getString(R.string.title_object_news));
                messageClose.setBackgroundColor(getColorRes(R.color.bg_news_normal));
                // The reply comes back asynchronously through onBusWSCarFleetNews.
                WSCarFleetNews.request(50);
                break;
            default:
        }

        // Runs for every mode, including unknown ones; the flag is true only for mode 0, so a mode
        // 2 item plays with false.
        SoundIntentService.startPushSound(getWorkActivity(), model.mode == 0);
    }

    @Subscribe()
    public void onBusWSCarFleetNews(BusWSCarFleetNews bus) {
        // Events that arrive while the fragment is not visible are dropped, so a later reply is
        // needed to fill the text.
        if (!isVisible()) return;
        ArrayList<WS_Article> articles = bus.result;
        if (articles == null || articles.size() == 0 ) return;
        // Matches by articleId, unboxed with longValue. Each match marks the current model's time
        // as read news and then replaces model with the article's PushItem.
        for (WS_Article art : articles) if (model.articleId == art.articleId.longValue()) {
            App.instance.getPushStore().markNewsRead(model.time);
            model = art.getModelObjPushNews();
        }
        // Runs even when no article matched, and then shows the item passed in the arguments.
        updateViews();
    }

    private void updateViews() {
        // A null title hides the view instead of showing an empty line.
        if (model.title == null) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(model.title);
            title.setVisibility(View.VISIBLE);
        }
        time.setText(model.formatTime());
        message.setText(model.message);
    }

    @Override
    public boolean handlesBackPress() {
        // Back presses are consumed here, so the close button is the way off this screen.
        return true;
    }

    @OnClick({R.id.close})
    public void onClose() {
        // The item's time is the key the push store uses to mark it read.
        App.instance.getPushStore().markRead(model.time);
        getWorkActivity().showDialogOrNothing();
    }
}
