/*
 * Row of three texts (header, detail, cost) that inflates its layout and binds the TextViews by id
 * in each constructor. It has no methods beyond that setup, and the fields are package-private, so
 * only code in this package can set their text.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hivetaxi.driver.salom.R;

public final class ViewDetailLine extends FrameLayout {

    @BindView(R.id.detail_line_header)
    TextView detailLineHeader;
    @BindView(R.id.detail_line_detail)
    TextView detailLineDetail;
    @BindView(R.id.detail_line_cost)
    TextView detailLineCost;

    /**
     * Both constructors take an AttributeSet; there is no Context-only constructor for creating
     * the row from code.
     */
    public ViewDetailLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ViewDetailLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.v_detail_line, this);
        ButterKnife.bind(this);
    }

}
