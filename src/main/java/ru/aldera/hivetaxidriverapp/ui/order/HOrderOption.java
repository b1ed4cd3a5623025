/*
 * Holds one option row's name, value and combined name-value TextViews plus the oioBeznalIcon
 * image. ButterKnife assigns each field from the id named in its annotation.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hivetaxi.driver.salom.R;

public final class HOrderOption {
    @BindView(R.id.order_info_option_name)
    TextView orderInfoOptionName;
    @BindView(R.id.order_info_option_value)
    TextView orderInfoOptionValue;
    @BindView(R.id.order_info_option_name_value)
    TextView orderInfoOptionNameValue;

    @BindView(R.id.order_info_option_beznal_icon)
    ImageView oioBeznalIcon;
}
