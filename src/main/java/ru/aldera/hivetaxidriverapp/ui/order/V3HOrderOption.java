/*
 * Builds one option row from a name, a value and an optional icon resource. The constructor
 * inflates the row layout, binds its three views, and then sets the texts, the colours and the
 * icon.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.audioupdate.UiUtils;

public final class V3HOrderOption {

    @BindView(R.id.owf_name)
    TextView owfName;

    @BindView(R.id.owf_value)
    TextView owfNameValue;

    @BindView(R.id.owf_icon)
    ImageView owfIcon;

    public View view;

    V3HOrderOption(ViewGroup parent, String name, String value, int icon, boolean highlight) {
        // attachToRoot is false, so the caller must add view to parent itself. parent only
        // supplies the context and layout params.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_i_order_option, parent, false);
        ButterKnife.bind(this, view);
        // An icon of zero or less hides the image and skips both the drawable and the tint below.
        owfIcon.setVisibility(icon <= 0 ? View.GONE : View.VISIBLE);
        if (highlight) {
            owfName.setTextColor(TextFormatter.getColor(R.color.bg_violet));
            owfNameValue.setTextColor(TextFormatter.getColor(R.color.bg_violet));
        }
        owfName.setText(name);
        owfNameValue.setText(value);
        final int color = ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_main, R.color.night_text_main);
        if (icon > 0) {
            owfIcon.setImageDrawable(UiUtils.getVectorDrawable(icon));
            // Highlighted rows keep the drawable's own colours. Only plain rows get the theme
            // colour chosen above.
            if (!highlight) UiUtils.tintImage(owfIcon, color);
        }
    }
}
