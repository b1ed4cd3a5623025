/*
 * Fills FragmentWorkMenu's menuPager field and attaches listeners to the shade and the panel.
 * FragmentWorkMenu calls ButterKnife.bind before setAdapter in onCreateView, so the pager is
 * already assigned when the adapter is set. unbind clears the field and both listeners.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

/**
 * Binds FragmentWorkMenu's pager and its two tap targets: the shade (onCloseMenu) and the panel
 * (onContNv).
 */
public final class FragmentWorkMenu_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind. Later calls then throw.
     */
    private FragmentWorkMenu target;

    private View closeView;
    private View contNvView;

    @UiThread
    public FragmentWorkMenu_ViewBinding(FragmentWorkMenu target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a ViewPager.
        target.menuPager = Utils.findRequiredViewAsType(source, R.id.work_menu_pager, "field 'menuPager'", ViewPager.class);

        closeView = Utils.findRequiredView(source, R.id.work_menu_close, "method 'onCloseMenu'");
        closeView.setOnClickListener(new CloseMenuClickListener(this, target));

        // Giving the panel its own listener is what lets it consume taps, so they do not fall
        // through to the shade.
        contNvView = Utils.findRequiredView(source, R.id.work_menu_cont_nv, "method 'onContNv'");
        contNvView.setOnClickListener(new ContNvClickListener(this, target));
    }

    @Override
    public void unbind() {
        FragmentWorkMenu target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's pager reference after unbinding, so it must not be used past
        // onDestroyView.
        target.menuPager = null;

        closeView.setOnClickListener(null);
        closeView = null;
        contNvView.setOnClickListener(null);
        contNvView = null;
    }
}
