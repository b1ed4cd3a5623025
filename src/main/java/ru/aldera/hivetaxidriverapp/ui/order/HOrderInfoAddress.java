package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hivetaxi.driver.salom.R;

/**
 * Holds the address row views. Unlike the other holders it is not final, and its binding class is
 * open to subclassing too.
 */
public class HOrderInfoAddress {

    @BindView(R.id.order_info_address_icon)
    ImageView orderInfoAddrIcon;
    @BindView(R.id.order_info_addr)
    TextView orderInfoAddr;
    @BindView(R.id.order_info_addr_info)
    TextView orderInfoAddrInfo;
    @BindView(R.id.order_info_addr_comment)
    TextView orderInfoAddrComment;
    @BindView(R.id.order_info_addr_arrow)
    ImageView orderInfoAddrArrow;

}
