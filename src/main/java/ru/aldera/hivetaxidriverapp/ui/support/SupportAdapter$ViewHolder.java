/*
 * Holds the name text and icon image of one support row. Its constructor has ButterKnife bind both
 * fields from the row view.
 */
package ru.aldera.hivetaxidriverapp.ui.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hivetaxi.driver.salom.R;

final class SupportAdapter$ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_support_name)
    TextView tvName;

    @BindView(R.id.item_support_icon)
    ImageView ivIcon;

    SupportAdapter$ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
