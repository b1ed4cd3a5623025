/*
 * Shows an app update prompt that binds its own views with Butter Knife in onCreateView and
 * unbinds them in onDestroyView. VersionChecker's static flags decide the text and the behaviour.
 * When updateAvailable is set, the close button exits instead of just removing the screen, and
 * handlesBackPress reports true.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.base.FragmentBase;
import ru.aldera.hivetaxidriverapp.audioupdate.VersionChecker;

/**
 * Экран, предлагающий обновить приложение.
 */
public final class FragmentNewVersion extends FragmentBase {
    /**
     * Set in onCreateView; onDestroyView assumes it exists.
     */
    private Unbinder unbinder;
    @BindView(R.id.alarm_new_version_version) TextView alarmNewVersionVersion;

    public static FragmentNewVersion newInstance() {
        return new FragmentNewVersion();
    }

    @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_alarm_newversion, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The second setText wins: with updateAvailable set, the alarm_force_update string
        // replaces latestVersion.
        alarmNewVersionVersion.setText(VersionChecker.latestVersion);
        if (VersionChecker.updateAvailable) alarmNewVersionVersion.setText(R.string.alarm_force_update);
    }

    @OnClick(R.id.alarm_newversion_close) void onNewVersionCloseClicked() {
        if (VersionChecker.updateAvailable) closeVersionScreen();
        else if (getWorkActivity() != null) getWorkActivity().removeFragment(this);
    }

    /**
     * Tries the work activity first and falls back to the init pin activity; with neither present,
     * nothing happens.
     */
    private void closeVersionScreen() {
        if (getWorkActivity() != null) getWorkActivity().exitApp();
        else if (getInitPinActivity() != null) getInitPinActivity().exitToDummy();
    }

    @OnClick(R.id.alarm_newversion_openmarket) void onNewVersionOpenMarketClicked() {
        if (getWorkActivity() != null) getWorkActivity().showUpdateAppDialog();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override public boolean handlesBackPress() {
        return VersionChecker.updateAvailable;
    }
}
