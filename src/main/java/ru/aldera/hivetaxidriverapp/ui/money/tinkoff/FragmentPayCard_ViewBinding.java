/*
 * Connects FragmentPayCard's annotated fields and click handlers to views of the inflated layout,
 * and unbind undoes this. The constructor fills each field with findRequiredView or
 * findRequiredViewAsType, which throw if a view is missing or has the wrong type. It attaches
 * listener objects that receive both this binding and the fragment. The three clickable views are
 * also kept here, so unbind can clear their listeners after nulling the fragment's fields.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentPayCard_ViewBinding implements Unbinder {
    private FragmentPayCard target;

    /**
     * Kept only so unbind can remove the listener. The fragment's own field is nulled separately.
     */
    private View continueView;

    private View addCardView;

    private View ofertaLinkView;

    @UiThread
    public FragmentPayCard_ViewBinding(final FragmentPayCard target, View source) {
        this.target = target;

        View view;
        target.vToolbar = Utils.findRequiredViewAsType(source, R.id.pc_toolbar, "field 'vToolbar'", ToolbarV1.class);
        target.vCardList = Utils.findRequiredViewAsType(source, R.id.pc_cardlist, "field 'vCardList'", LinearLayout.class);
        target.vMoneyPlacement = Utils.findRequiredViewAsType(source, R.id.pc_money_placement, "field 'vMoneyPlacement'", LinearLayout.class);
        target.vMoneySum = Utils.findRequiredViewAsType(source, R.id.pc_money_summ, "field 'vMoneySum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.pc_continue, "field 'vContinue' and method 'onContinueClicked'");
        target.vContinue = view;
        continueView = view;
        view.setOnClickListener(new ContinueClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.oferta_link, "field 'ofertaLink' and method 'onOfertaLink'");
        target.ofertaLink = view;
        ofertaLinkView = view;
        view.setOnClickListener(new OfertaClickListener(this, target));
        target.comissionValue = Utils.findRequiredViewAsType(source, R.id.pc_comission_value, "field 'comissionValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pc_addcard, "method 'onAddCardClicked'");
        addCardView = view;
        view.setOnClickListener(new AddCardClickListener(this, target));
    }

    @Override
    public void unbind() {
        FragmentPayCard target = this.target;
        // unbind may run only once; a second call throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vToolbar = null;
        target.vCardList = null;
        target.vMoneyPlacement = null;
        target.vMoneySum = null;
        target.vContinue = null;
        target.ofertaLink = null;
        target.comissionValue = null;

        continueView.setOnClickListener(null);
        continueView = null;
        ofertaLinkView.setOnClickListener(null);
        ofertaLinkView = null;
        addCardView.setOnClickListener(null);
        addCardView = null;
    }
}
