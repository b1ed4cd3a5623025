/*
 * Shows the stored radar templates as a list with one row per OptionItem, and a radio button on
 * the row that is marked selected. refreshList rebuilds every row from repository.load(). Tapping
 * a radio button moves the selected flag, saves the group and rebuilds the list. Tapping a row's
 * icon or text opens the editor at that item's index, and openEditor passes -1. Leaving through
 * back or onBack may send server requests, then switches to the orders tabs. onActivityCreated
 * assigns repository, and the handlers need it to have run first.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSAutoOfferSetMaxRadius;
import ru.aldera.hivetaxidriverapp.network.WSSetOrdersViewApply;
import ru.aldera.hivetaxidriverapp.order.radar.OptionGroup;
import ru.aldera.hivetaxidriverapp.order.radar.OptionItem;
import ru.aldera.hivetaxidriverapp.order.radar.Preferences;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;

public final class FragmentRadar extends FragmentWithBinding {

    @BindView(R.id.radar_contener_list)
    LinearLayout radarContainerList;

    private Preferences repository;
    /**
     * Index of the row last rendered as checked. Only refreshList sets it and only leaveRadar
     * reads it; it stays 0 until a checked row is rendered.
     */
    private int selectedIndex;

    public static FragmentWithBinding newInstance() {
        return new FragmentRadar().withViewId(R.layout.f_radar);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned before refreshList, which loads the group through it.
        this.repository = ServiceLocator.getAppState().preferences;
        refreshList();
    }

    @Override
    public boolean handlesBackPress() {
        // Returning true consumes the system back press, so leaving always goes through
        // leaveRadar.
        leaveRadar();
        return true;
    }

    @OnClick(2131297052)
    void openEditor() {
        // -1 makes the editor build a new template instead of loading an existing item.
        getWorkActivity().showRadarEditor(-1);
    }

    @OnClick(2131296712)
    public void onBack() {
        leaveRadar();
    }

    private void leaveRadar() {
        // The radius request goes out only when the group is enabled and the row at selectedIndex
        // has a distance limit.
        if (repository.load().enabled) {
            WSSetOrdersViewApply.request("driver.current");
            OptionGroup optionGroup = repository.load();
            if (optionGroup.items.get(selectedIndex).hasDistance) {
                // отправляем на сервер в какой радус должны прийти заказы
                WSAutoOfferSetMaxRadius.request();
            }
        }
        getWorkActivity().showOrdersTabs(1);
    }

    private void refreshList() {
        // Clearing first keeps exactly one row per item, because every selection calls refreshList
        // again.
        radarContainerList.removeAllViews();

        final OptionGroup optionGroup = repository.load();
        // Also marks the first item selected when none is, but only in memory until a later save.
        OptionItem selectedItem = findSelectedItem(optionGroup);

        for (final OptionItem optionItem : optionGroup.items) {
            ViewGroup view = (ViewGroup) LayoutInflater
                    .from(radarContainerList.getContext())
                    .inflate(R.layout.radar_i, radarContainerList, false);

            RadioButton radioButton = view.findViewById(R.id.radar_radio_button);
            // The listener captures this rebuild's selectedItem; that stays correct because each
            // click saves and rebuilds, which recomputes it.
            radioButton.setOnClickListener(v -> onItemSelected(selectedItem, optionItem, optionGroup, v));

            ImageView iconView = view.findViewById(R.id.radar_image_icon);
            LinearLayout layoutRadarThemeList = view.findViewById(R.id.radar_text_theme_list);
            // The icon and the text block share one listener, so both open the editor for this
            // row.
            View.OnClickListener editRequestListener = v -> onEditRequested(optionGroup, optionItem, v);
            iconView.setOnClickListener(editRequestListener);
            layoutRadarThemeList.setOnClickListener(editRequestListener);

            TextView kmInfoList = view.findViewById(R.id.radar_km_info_list);
            TextView kmList = view.findViewById(R.id.radar_km_list);
            View infoPrefix = view.findViewById(R.id.radar_prefix_info_list);
            TextView costList = view.findViewById(R.id.radar_cost_list);
            TextView nameTemplate = view.findViewById(R.id.radar_name_template);
            nameTemplate.setText(optionItem.resolveName(getContext()));

            if (optionItem.selected) {
                radioButton.setChecked(true);
                // Keeps selectedIndex in step with the checked row. leaveRadar reads it to decide
                // whether to send the radius.
                selectedIndex = optionGroup.items.indexOf(optionItem);
            } else {
                radioButton.setChecked(false);
            }

            // All four info views start hidden, and only the ones matching the item's flags are
            // shown again.
            kmInfoList.setVisibility(View.GONE);
            kmList.setVisibility(View.GONE);
            infoPrefix.setVisibility(View.GONE);
            costList.setVisibility(View.GONE);

            if (optionItem.hasLimit) {
                costList.setVisibility(View.VISIBLE);
                infoPrefix.setVisibility(View.VISIBLE);
                costList.setText(TextFormatter.formatFloat(TextFormatter.formatRounded((float) optionItem.value).floatValue()));
            }

            if (optionItem.hasDistance) {
                // distance holds kilometres, as the editor saves metres / 1000, so 1500 entered
                // shows here as 1.5.
                kmInfoList.setText(TextFormatter.formatFloat(optionItem.distance));
                kmList.setVisibility(View.VISIBLE);
                kmInfoList.setVisibility(View.VISIBLE);
            }

            radarContainerList.addView(view);
        }
    }

    private void onItemSelected(OptionItem selectedItem, OptionItem item, OptionGroup optionGroup, View v) {
        // The old flag is cleared before the new one is set, so one item stays selected in the
        // saved group. Clicking the already checked row leaves it selected, because both
        // references are the same item.
        selectedItem.selected = false;
        item.selected = true;
        repository.save(optionGroup);
        refreshList();
    }

    private void onEditRequested(OptionGroup optionGroup, OptionItem optionItem, View v) {
        List<OptionItem> optionItemList = optionGroup.items;
        // This position in the loaded list is what the editor uses to index its own
        // repository.load().
        int index = optionItemList.indexOf(optionItem);
        getWorkActivity().showRadarEditor(index);
    }

    /**
     * Scans every item, so if several are flagged the last one wins.
     */
    private OptionItem findSelectedItem(OptionGroup optionGroup) {
        ArrayList<OptionItem> items = optionGroup.items;
        OptionItem selected = null;
        for (OptionItem optionItem : items) {
            if (optionItem.selected)
                selected = optionItem;
        }
        if (selected == null) {
            // On an empty list this get(0) throws IndexOutOfBoundsException.
            selected = items.get(0);
            selected.selected = true;
        }
        return selected;
    }

}
