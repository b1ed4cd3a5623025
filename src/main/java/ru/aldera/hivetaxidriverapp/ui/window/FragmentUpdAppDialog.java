/*
 * Update prompt that either sends the driver to the market page or downloads and installs an apk
 * from AppConstants.apkUrl. When apkUrl is null, onActivityCreated goes straight to the market
 * page. Otherwise it shows the dialog and hides the store button if no activity resolves market
 * URIs. Tapping the links button downloads with Fetch into a temp_upload directory on external
 * storage; onUpdate shows progress and installs once the tracked download reaches status 903.
 * Connection events from the bus update the title and may retry the tracked download. fetch is
 * created in onCreate and released in onClose and onDestroyView.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;
import com.tonyodev.fetch.Fetch;
import com.tonyodev.fetch.listener.FetchListener;
import com.tonyodev.fetch.request.Request;

import java.io.File;
import java.util.List;

import ru.aldera.hivetaxidriverapp.AppConstants;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.audioupdate.VersionChecker;

/**
 * Выбирает между предложением обновиться через гугл или сторонний сервис
 */

public final class FragmentUpdAppDialog extends FragmentWithBinding implements FetchListener {
    //----------------------------------------------------------------------------------------------
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_links)
    TextView dialogLinks;
    @BindView(R.id.dialog_google)
    TextView dialogGoogle;
    @BindView(R.id.work_app_body)
    FrameLayout workAppBody;
    /**
     * Guards ondialogLinks so repeated taps do not queue the download twice; nothing resets it.
     */
    private boolean apkDownloadStarted = false;
    private Fetch fetch;
    /**
     * Latest status reported by onUpdate, which updateConnectionState reads to decide whether to
     * retry.
     */
    private int downloadStatus;
    /**
     * Id returned by enqueue; a result of -1 means no listener is attached.
     */
    private long downloadId;

    //----------------------------------------------------------------------------------------------
    public static Fragment newInstance() {
        return new FragmentUpdAppDialog().withViewId(R.layout.f_upd_app_dialog);
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Global Fetch settings are applied before the instance is created; the update interval of
        // 500 sets how often onUpdate progress callbacks fire.
        Fetch.Settings settings = new Fetch.Settings(ServiceLocator.getAppContext())
                .setAllowedNetwork(200)
                .enableLogging(true)
                .setOnUpdateInterval(500);
        settings.apply();

        fetch = Fetch.newInstance(ServiceLocator.getAppContext());
        // A separate short-lived Fetch instance removes all earlier downloads before any new one
        // is queued.
        clearDownloads();
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        boolean isMarketAvailable = isMarketAvailable();
        // A non-null apkUrl means a direct download is offered. Without one, the market page is
        // the only route, and openMarketPage exits the app.
        boolean isUpdated = AppConstants.apkUrl != null;

        if (!isUpdated) {
            openMarketPage();
            return;
        } else {
            // The store button is offered only when some activity resolves market URIs.
            dialogGoogle.setVisibility(isMarketAvailable ? View.VISIBLE : View.GONE);
            workAppBody.setVisibility(View.VISIBLE);
        }
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.dialog_links)
    void ondialogLinks() {
        // Without mounted external storage the apk cannot be saved, so the URL is handed to any
        // app that can view it and the app exits.
        if (!isExternalStorageMounted()) {
            openApkUrl();
            getWorkActivity().exitApp();
            return;
        }
        // The title change, store-button hide and download happen only once; later taps return
        // here.
        if (apkDownloadStarted) return;
        dialogTitle.setText(R.string.down_load_apk);
        apkDownloadStarted = true;
        dialogGoogle.setVisibility(View.GONE);
        startDownload();
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.dialog_no)
    public void onClose() {
        if (fetch != null) {
            fetch.release();
        }
        getWorkActivity().showDialogOrNothing();
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.dialog_google)
    void onGoogle() {
        openMarketPage();
    }

    //----------------------------------------------------------------------------------------------

    private boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    //----------------------------------------------------------------------------------------------
    private void openMarketPage() {
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getWorkActivity().getPackageName()));

        // If the market intent cannot be started, a chooser over the same intent is shown instead;
        // the app exits on both paths.
        try {
            getWorkActivity().startActivity(intent);
            getWorkActivity().exitApp();
        } catch (Exception e) {
            e.printStackTrace();
            getWorkActivity().startActivity(Intent.createChooser(intent, getWorkActivity()
                    .getResources().getString(R.string.error_intent)));
            getWorkActivity().exitApp();
        }
    }

    //----------------------------------------------------------------------------------------------
    private void openApkUrl() {
        Uri uri = Uri.parse(AppConstants.apkUrl);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        final Intent chooserIntent = Intent.createChooser(i, getString(R.string.error_intent));
        getWorkActivity().startActivity(chooserIntent);
    }

    //----------------------------------------------------------------------------------------------
    private void clearDownloads() {
        Fetch fetch = Fetch.newInstance(ServiceLocator.getAppContext());
        fetch.removeAll();
        fetch.release();
    }

    //----------------------------------------------------------------------------------------------
    @SuppressLint("DefaultLocale")
    private void showProgress(int progress) {
        dialogLinks.setText((getString(R.string.dowload_progress)) + " " + String.format("%d%%", progress));
    }

    //----------------------------------------------------------------------------------------------
    private boolean isMarketAvailable() {
        // Probes with a generic market search URI. Any resolved entry with non-null activityInfo
        // counts as available. Example: a null PackageManager or an empty result list gives false.
        final Intent i = new Intent();

        i.setAction(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://search?q=foo"));

        final PackageManager packageManager = getWorkActivity().getPackageManager();
        if (packageManager == null) return false;
        final List<ResolveInfo> activities = packageManager.queryIntentActivities(i, 0);

        boolean isIntentSafe = activities != null && !activities.isEmpty();

        if (isIntentSafe) {
            for (ResolveInfo info : activities) {
                if (info != null && info.activityInfo != null) {
                    return true;
                }
            }
        }
        return false;
    }

    //----------------------------------------------------------------------------------------------
    private void installApk() {

        // Nothing happens if the apk path is unknown; otherwise the app exits right after handing
        // the file to the installer.
        final String file = VersionChecker.getApkPath();
        if (file == null) return;
        final File apkFile = new File(file);
        final Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE);

        install.setData(Uri.fromFile(apkFile));

        getWorkActivity().startActivity(install);
        getWorkActivity().exitApp();

    }

    //----------------------------------------------------------------------------------------------
    private void startDownload() {
        // With no known apk path, the download is dropped in favour of the market page. Otherwise
        // the temp_upload directory is created if absent, and any old file at the apk path is
        // deleted before the request is queued.
        String apkPath = VersionChecker.getApkPath();
        if (apkPath == null) {
            openMarketPage();
            return;
        }
        String downloadDir = Environment.getExternalStorageDirectory().toString() + "/temp_upload";
        File dowloadDirFile = new File(downloadDir);
        if (!dowloadDirFile.exists()) dowloadDirFile.mkdir();

        String apkUrl = AppConstants.apkUrl;

        final File fileApk = new File(apkPath);
        if (fileApk.exists()) fileApk.delete();

        if (apkUrl == null) return;

        Request request = new Request(apkUrl, downloadDir, "up.apk");
        // The listener is registered only after a successful enqueue, so with an id of -1 no
        // progress or install callback arrives.
        downloadId = fetch.enqueue(request);
        if (downloadId != -1) {
            fetch.addFetchListener(this);
        }

    }

    @Override
    public void onDestroyView() {
        if (fetch != null) {
            fetch.release();
        }
        super.onDestroyView();
    }

    @Override
    public boolean handlesBackPress() {
        getWorkActivity().showDialogOrNothing();
        return true;
    }

    @Override
    public void onUpdate(long id, int status, int progress, long downloadedBytes, long totalBytes, int error) {
        // Progress is shown for every download Fetch reports, not only downloadId; only the
        // install step checks the id.
        showProgress(progress);

        downloadStatus = status;

        // 903: download finished
        if (downloadId == id && status == 903) {
            installApk();
        }
    }

    //----------------------------------------------------------------------------------------------
    @Subscribe
    public void onBusConnectionStateChanged(BusConnectionStateChanged event) {
        updateConnectionState();
    }

    //----------------------------------------------------------------------------------------------
    private void updateConnectionState() {
        // Any connection state other than 5 shows the network error in the danger colour. In state
        // 5, a tracked download whose last status was 904 is retried, and the downloading title
        // and normal colour are restored, even if no download was started.
        if (ServiceLocator.getWsConnector().connectionState != 5) {
            dialogTitle.setText(R.string.error_network);
            dialogTitle.setTextColor(getColorRes(R.color.bg_danger));
        } else {
            if (downloadStatus == 904) {
                fetch.retry(downloadId);
            }
            dialogTitle.setTextColor(getColorRes(R.color.text_main));
            dialogTitle.setText(R.string.down_load_apk);
        }
    }
}
