/*
 * One crash list row: bind stores the error and its position, fills in the time, code and message,
 * and highlights the row when its position matches the selected one. A tap on the row container
 * reports the stored pair to the listener.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

public final class CrashViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cont_view) LinearLayout contView;
    @BindView(R.id.time) TextView time;
    @BindView(R.id.code) TextView code;
    @BindView(R.id.message) TextView message;

    private CrashItemListener clickListener;
    private ServerError serverError;
    private int position;

    CrashViewHolder(View itemView, CrashItemListener pClickListener) {
        super(itemView);
        clickListener = pClickListener;
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.cont_view)
    void onView() {
        // Reports whatever bind last stored, so a recycled holder reports its current row.
        clickListener.onClickItem(serverError, position);
    }

    @SuppressLint("DefaultLocale")
    public void bind(ServerError serverError, int pPosition, int selectedPosition) {
        this.serverError = serverError;
        position = pPosition;
        // Example: a selectedPosition of 2 gives the checked background to the row at position 2
        // and the normal background to every other row.
        contView.setBackgroundResource(selectedPosition == position
                ? R.drawable.bg_item_crash_shecked
                : R.drawable.bg_item_crash
        );
        time.setText(serverError.getTime());
        code.setText(String.format("%d", (int) serverError.code));
        message.setText(serverError.message);
    }
}
