/*
 * Connects FragmentHiveInfo's annotated fields and click methods to the views under a given root,
 * and undoes that in unbind. The constructor finds every view by id and throws with its
 * description text if one is missing or has the wrong type. It attaches listeners to the four
 * clickable views and keeps those views in its own fields. unbind clears the fragment's fields,
 * then detaches those listeners, and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentHiveInfo_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind uses it as the flag against a second call.
     */
    private FragmentHiveInfo target;

    /**
     * Kept apart from the fragment's fields because unbind nulls those first and still needs these
     * views to remove the listeners.
     */
    private View ownerUrlView;
    private View ownerPrivacyPolicyView;
    private View ownerUserAgreementView;
    private View supportForumView;

    /**
     * Runs on the main thread; source must be a root that contains every id looked up below.
     */
    @UiThread public FragmentHiveInfo_ViewBinding(final FragmentHiveInfo target, View source) {
        this.target = target;

        // noinspection ConstantConditions
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.support_toolbar, "field 'toolbar'", ToolbarV1.class);
        // noinspection ConstantConditions
        target.supportVersion = Utils.findRequiredViewAsType(source, R.id.support_version, "field 'supportVersion'", TextView.class);
        // noinspection ConstantConditions
        target.ownerSwName = Utils.findRequiredViewAsType(source, R.id.owner_name, "field 'ownerSwName'", TextView.class);

        // The view is found once and cast separately because it serves both the ownerUrl field and
        // the onOwnerUrl listener. The description names both, so a missing view reports both
        // bindings.
        View urlView = Utils.findRequiredView(source, R.id.owner_url, "field 'ownerUrl' and method 'onOwnerUrl'");
        target.ownerUrl = Utils.castView(urlView, R.id.owner_url, "field 'ownerUrl'", TextView.class);
        ownerUrlView = urlView;
        urlView.setOnClickListener(new HiveInfoOwnerUrlListener(FragmentHiveInfo_ViewBinding.this, target));

        View privacyView = Utils.findRequiredView(source, R.id.owner_privacy_policy, "field 'ownerPrivacyPolicy' and method 'onOwnerPrivacyPolicy'");
        target.ownerPrivacyPolicy = Utils.castView(privacyView, R.id.owner_privacy_policy, "field 'ownerPrivacyPolicy'", TextView.class);
        ownerPrivacyPolicyView = privacyView;
        privacyView.setOnClickListener(new OwnerPrivacyPolicyListener(FragmentHiveInfo_ViewBinding.this, target));

        View agreementView = Utils.findRequiredView(source, R.id.owner_user_agreement, "field 'ownerUserAgreement' and method 'onOwnerUserAgreement'");
        target.ownerUserAgreement = Utils.castView(agreementView, R.id.owner_user_agreement, "field 'ownerUserAgreement'", TextView.class);
        ownerUserAgreementView = agreementView;
        agreementView.setOnClickListener(new OwnerUserAgreementListener(FragmentHiveInfo_ViewBinding.this, target));

        // contON stays a plain View, so no type check is made on it.
        target.contON = Utils.findRequiredView(source, R.id.cont_o_n, "field 'contON'");

        View forumView = Utils.findRequiredView(source, R.id.support_forum, "field 'supportForum' and method 'forumClicked'");
        target.supportForum = Utils.castView(forumView, R.id.support_forum, "field 'supportForum'", ImageView.class);
        supportForumView = forumView;
        forumView.setOnClickListener(new ForumClickListener(FragmentHiveInfo_ViewBinding.this, target));
    }

    @Override public void unbind() {
        FragmentHiveInfo target = this.target;
        // A second unbind throws here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        //all applicable fields unbind
        target.toolbar = null;
        target.supportVersion = null;
        target.ownerSwName = null;
        target.ownerUrl = null;
        target.ownerPrivacyPolicy = null;
        target.ownerUserAgreement = null;
        target.contON = null;
        target.supportForum = null;

        // Removing the listener drops the view's hold on it, and that listener was given the
        // fragment as target.
        ownerUrlView.setOnClickListener(null);
        ownerUrlView = null;

        ownerPrivacyPolicyView.setOnClickListener(null);
        ownerPrivacyPolicyView = null;

        ownerUserAgreementView.setOnClickListener(null);
        ownerUserAgreementView = null;

        supportForumView.setOnClickListener(null);
        supportForumView = null;
    }
}
