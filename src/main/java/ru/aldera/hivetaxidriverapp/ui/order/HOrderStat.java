/*
 * Holds the icon, text and time views of one status row, which ButterKnife assigns from the
 * annotated ids.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hivetaxi.driver.salom.R;

public final class HOrderStat {
    @BindView(R.id.order_stat_icon)
    ImageView orderStatIcon;
    @BindView(R.id.order_stat_text)
    TextView orderStatText;
    @BindView(R.id.order_stat_time)
    TextView orderStatTime;
}
