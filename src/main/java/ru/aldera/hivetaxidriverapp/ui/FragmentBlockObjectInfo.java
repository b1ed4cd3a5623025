/*
 * Shows a row for each app in App.instance.blockedApps, with its icon, its name and a settings
 * link, and offers a way out of the app. Tapping a row's settings link opens the system details
 * page for that package and then ends the process. The exit row and the back button both call the
 * work activity's exitApp.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.BlockedApp;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;

/**
 * Фрагмент с сообщением об блокировке
 */

public final class FragmentBlockObjectInfo extends FragmentWithBinding {

    /**
     * Container that holds one inflated row for each blocked app.
     */
    @BindView(R.id.blockListLinearLayout) LinearLayout blockListLinearLayout;

    public static FragmentWithBinding newInstance() {
        return new FragmentBlockObjectInfo().withViewId(R.layout.block_info_fragment);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Old rows are removed first, so creating the view again does not add the list twice.
        blockListLinearLayout.removeAllViews();

        for (BlockedApp app : App.instance.blockedApps) {
            // attachToRoot is false so the row gets layout params from the container but is added
            // only by the addView call below.
            View view = LayoutInflater.from(blockListLinearLayout.getContext()).inflate(R.layout.row_block_app_item,
                    blockListLinearLayout, false);

            String appName = app.getName();
            Drawable appIcon = app.getIcon();
            // The package name is kept in a local so that each row's listener opens the settings
            // for its own app.
            String appPackage = app.getPackageName();

            ImageView appIconImageView = view.findViewById(R.id.appIconImageView);
            TextView appNametextView = view.findViewById(R.id.appNametextView);
            TextView settingsTextView = view.findViewById(R.id.settingsTextView);

            appIconImageView.setImageDrawable(appIcon);
            appNametextView.setText(appName);

            settingsTextView.setOnClickListener(v -> openAppSettings(appPackage, v));

            blockListLinearLayout.addView(view);
        }
    }

    private void openAppSettings(String packageName, View view) {
        startActivity(
                new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + packageName)));
        // The settings screen has already been started; beforeExit runs, and then System.exit(0)
        // ends this app's process.
        App.instance.beforeExit();
        System.exit(0);
    }

    @OnClick(R.id.exitLinearLayout)
    void onExitLinearLayout() {
        getWorkActivity().exitApp();
    }

    @Override
    public boolean handlesBackPress() {
        // Back always leads to exitApp and reports true.
        getWorkActivity().exitApp();
        return true;
    }
}
