/*
 * Shows the about screen. onCreate sets the title and puts the app version name into tvAppInfo.
 * Three click handlers open the privacy policy page or the terms page in the in-app browser, or
 * open the store listing for this package. AboutActivity_ViewBinding wires the click targets and
 * tvAppInfo, and injectDependencies fills toaster, which rateClicked's error path needs.
 */
package com.fendevan.flow.ui.setting.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendevan.common.ui.browser.InternalBrowserActivity;
import com.fendevan.common.utils.LegalUrlsKt;
import com.fendevan.flow.R;
import com.fendevan.vlog.base.PlainBaseActivity;

import dagger.android.AndroidInjection;

import app.permission.ToastHelper;
import app.util2.AppUtils;

public class AboutActivity extends PlainBaseActivity {

    @BindView(R.id.tv_app_info)
    TextView tvAppInfo;

    ToastHelper toaster;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        // Fills this activity's injected fields, toaster among them, after the base class's own
        // injection step.
        AndroidInjection.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAppInfo();
    }

    private void showAppInfo() {
        setTitle(R.string.about_title);
        tvAppInfo.setText(AppUtils.INSTANCE.getVersionName());
    }

    private String getTermsUrl() {
        return LegalUrlsKt.eulaUrl(this);
    }

    private String getPrivacyUrl() {
        return LegalUrlsKt.privacyPolicyUrl(this);
    }

    /**
     * No view id appears here; AboutActivity_ViewBinding attaches this handler to the cell_privacy
     * view.
     */
    @OnClick
    void privacyClick() {
        InternalBrowserActivity.startWithTitle(this, getPrivacyUrl(), getString(R.string.settings_privacy_policy));
    }

    @OnClick
    void termsClick() {
        InternalBrowserActivity.startWithTitle(this, getTermsUrl(), getString(R.string.settings_terms_of_service));
    }

    @OnClick
    void rateClicked() {
        try {
            // Builds a market: URI from this app's own package name; opening it needs an installed
            // app that handles that scheme.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            toaster.showToast(R.string.back_to_play_error_unknown);
            e.printStackTrace();
        }
    }

}
