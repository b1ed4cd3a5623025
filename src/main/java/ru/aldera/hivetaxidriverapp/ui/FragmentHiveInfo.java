/*
 * Fills an about screen with the app version, an optional owner name block and owner link, and a
 * powered-by image that also acts as a help-forum button. onActivityCreated sets everything once.
 * Only the image is redrawn later, when Otto delivers BusRecreate, so it follows the day or night
 * drawable choice. Every click handler funnels into openLink, which turns any launch failure into
 * a toast.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.AppConstants;
import ru.aldera.hivetaxidriverapp.bus.BusRecreate;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.audioupdate.ColorUtils;
import ru.aldera.hivetaxidriverapp.audioupdate.DeviceInfo;
import ru.aldera.hivetaxidriverapp.audioupdate.UiUtils;

public final class FragmentHiveInfo extends FragmentWithBinding {
    @BindView(R.id.support_toolbar) ToolbarV1 toolbar;
    @BindView(R.id.support_version) TextView supportVersion;
    @BindView(R.id.owner_name) TextView ownerSwName;
    @BindView(R.id.owner_url) TextView ownerUrl;
    @BindView(R.id.owner_privacy_policy) TextView ownerPrivacyPolicy;
    @BindView(R.id.owner_user_agreement) TextView ownerUserAgreement;
    @BindView(R.id.cont_o_n) View contON;
    @BindView(R.id.support_forum) ImageView supportForum;

    public static FragmentWithBinding newInstance() {
        return new FragmentHiveInfo().withViewId(R.layout.f_hive_info);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        updatePoweredByLogo();

        bindToolbarV1(toolbar, false, getString(R.string.on_the_program));

        // A version string of 2.4.1 gives the text v 2.4.1, with the space coming from the format.
        String versionText = String.format("%s %s", "v", DeviceInfo.getAppVersion());
        supportVersion.setText(versionText);

        supportForum.setVisibility(View.VISIBLE);

        // Если адрес владельца не задан, то и не отображаем ссылку.
        if (AppConstants.ownerUrl != null) {
            // An underline tag around the address makes fromHtml render it like a link.
            ownerUrl.setText(UiUtils.fromHtml(String.format("<u>%s</u>", AppConstants.ownerUrl)));
        } else {
            ownerUrl.setVisibility(View.GONE);
        }

        // Если название владельца не задано, то блок с ним не отображаем.
        if (AppConstants.ownerName == null) return;
        // contON is only made visible here; a null ownerName returns early and leaves both it and
        // ownerSwName as the layout defines them.
        contON.setVisibility(View.VISIBLE);
        ownerSwName.setText(AppConstants.ownerName);
    }

    /**
     * Redraws only the logo and leaves the texts alone; Otto delivers the event only while the
     * fragment is registered on the bus.
     */
    @Subscribe public void onBusRecreate(BusRecreate event) {
        updatePoweredByLogo();
    }

    private void updatePoweredByLogo() {
        supportForum.setImageDrawable(UiUtils.getVectorDrawable(ColorUtils.indexFor(R.drawable.ic_poweredby_day, R.drawable.ic_poweredby_night)));
    }

    @OnClick(R.id.owner_url) void onOwnerUrl() {
        if (AppConstants.ownerUrl != null) openLink(AppConstants.ownerUrl);
    }

    @OnClick(R.id.owner_privacy_policy) void onOwnerPrivacyPolicy() {
        openLink("https://driver-app.example/documents/privacy-policy");
    }

    @OnClick(R.id.owner_user_agreement) void onOwnerUserAgreement() {
        // A null userAgreementUrl does not hide this view, so the click just does nothing.
        if (AppConstants.userAgreementUrl != null) openLink(AppConstants.userAgreementUrl);
    }

    @OnClick(R.id.support_forum) void forumClicked() {
        openLink("http://help.driver-app.example");
    }

    /**
     * The chooser asks for an app every time. Any exception while starting it, such as no app
     * being able to handle the address, becomes a toast instead of a crash.
     */
    private void openLink(String linkAddress) {
        try {
            startActivity(
                    Intent.createChooser(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(linkAddress)),
                            getString(R.string.make_choice)));
        } catch (Exception ex) {
            showToast(getString(R.string.error_load_market));
        }
    }
}
