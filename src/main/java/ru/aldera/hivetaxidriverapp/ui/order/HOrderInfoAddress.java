/*
 * Holds the icon, address text, extra info, comment and arrow views of one address row. The class
 * is open and its fields are protected, so subclasses can reuse the same bound views.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hivetaxi.driver.salom.R;

public class HOrderInfoAddress {

    @BindView(R.id.order_info_address_icon)
    protected ImageView orderInfoAddrIcon;
    @BindView(R.id.order_info_addr)
    protected TextView orderInfoAddr;
    @BindView(R.id.order_info_addr_info)
    protected TextView orderInfoAddrInfo;
    @BindView(R.id.order_info_addr_comment)
    protected TextView orderInfoAddrComment;
    @BindView(R.id.order_info_addr_arrow)
    protected ImageView orderInfoAddrArrow;

}
