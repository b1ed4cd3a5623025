/*
 * Holds five text views, one text plus name and value pairs for time and distance, which
 * ButterKnife fills from the gzh ids via @BindView.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.TextView;

import butterknife.BindView;

import com.hivetaxi.driver.salom.R;

public final class HOrderGeoZone {
    @BindView(R.id.gzh_text) TextView gzhText;
    @BindView(R.id.gzh_time_name) TextView gzhTimeName;
    @BindView(R.id.gzh_time_value) TextView gzhTimeValue;
    @BindView(R.id.gzh_dist_name) TextView gzhDistName;
    @BindView(R.id.gzh_dist_value) TextView gzhDistValue;
}
