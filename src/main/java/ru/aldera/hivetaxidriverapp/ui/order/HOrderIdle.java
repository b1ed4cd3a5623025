/*
 * Holds the name and value TextViews and the oioBeznalIcon image of one option row, which
 * ButterKnife fills from the id on each field.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hivetaxi.driver.salom.R;

public final class HOrderIdle {
    @BindView(R.id.order_info_option_name)
    TextView orderInfoOptionName;
    @BindView(R.id.order_info_option_value)
    TextView orderInfoOptionValue;

    @BindView(R.id.order_info_option_beznal_icon)
    ImageView oioBeznalIcon;
}
