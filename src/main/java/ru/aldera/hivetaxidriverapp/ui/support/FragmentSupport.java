/*
 * Support screen that lists support entries in a vertical RecyclerView. It builds three lists from
 * resources and constants: names, links and icon ids. SupportAdapter matches them by position, so
 * the same index in each list describes one row. The toolbar title is set after the activity is
 * created.
 */
package ru.aldera.hivetaxidriverapp.ui.support;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hivetaxi.driver.salom.R;

import java.util.Arrays;
import java.util.List;

import ru.aldera.hivetaxidriverapp.AppConstants;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentSupport extends FragmentWithBinding {

    @BindView(R.id.support_toolbar)
    ToolbarV1 toolbar;
    @BindView(R.id.f_support_recycler_view)
    RecyclerView mRvSupport;

    public static FragmentWithBinding newInstance() {

        return new FragmentSupport().withViewId(R.layout.f_support);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Row count comes from this names list. A row with no matching link or icon is still
        // shown, because the adapter catches the lookup failure.
        List<String> fields = Arrays.asList(getResources().getStringArray(R.array.support_items_names));
        List<String> urls = Arrays.asList(getResources().getStringArray(R.array.support_items_urls));
        List<Integer> srcid = Arrays.asList(AppConstants.SUPPORT_ICONS);
        mRvSupport.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Passes the activity so the adapter can get the package name and start link intents.
        RecyclerView.Adapter<SupportAdapter$ViewHolder> adapter = new SupportAdapter(fields, urls, srcid, getActivity());
        mRvSupport.setAdapter(adapter);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindToolbarV1(toolbar, false, getString(R.string.support_header));
    }
}
