package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hivetaxi.driver.salom.R;

/**
 * Two-state switch drawn from three images: the track and a knob for each state. Clicks go to the
 * listener set on the view; the owner sets the new state with setChecked.
 */
public final class DefSwitch extends FrameLayout {

    @BindView(R.id.switcher_background)
    ImageView switcherBackground;

    @BindView(R.id.switcher_foreground_off)
    ImageView switcherForegroundOff;

    @BindView(R.id.switcher_foreground_on)
    ImageView switcherForegroundOn;

    public boolean checked = false;

    public DefSwitch(@NonNull Context context) {
        super(context);
        initViews();
    }

    public DefSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.v_def_switch, this);
        ButterKnife.bind(this);
        setChecked(false);
    }

    /**
     * Shows the knob of the given state and hides the other one.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        switcherForegroundOn.setVisibility(checked ? VISIBLE : INVISIBLE);
        switcherForegroundOff.setVisibility(checked ? INVISIBLE : VISIBLE);
    }

    public void setThumbResource(int resId) {
        switcherForegroundOn.setImageResource(resId);
    }

    public void setTrackResource(int resId) {
        switcherBackground.setImageResource(resId);
    }
}
