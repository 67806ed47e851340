/*
 * Shows a web page inside the app. The static starters check their arguments and put the URL and
 * an optional title into the launch intent. onCreate reads those values back, sets a web listener
 * that drives the title text and the progress bar, and then loads the URL. The activity's resume,
 * pause and destroy calls are passed on to the web view.
 */
package com.fendevan.common.ui.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendevan.common.R;
import com.fendevan.vlog.base.PlainBaseActivity;
import com.ui.uid.webview.UniFiWebView;
import com.ui.uid.webview.WebListener;

public class InternalBrowserActivity extends PlainBaseActivity {
  @BindView(R.id.webView) UniFiWebView webView;
  @BindView(R.id.tvWebTitle) TextView tvWebTitle;
  @BindView(R.id.progress) ProgressBar progress;

  public static void start(Context context, String url) {
    // Passes a null title, so the page's own title is shown.
    startWithTitle(context, url, null);
  }

  public static void startWithTitle(Context context, String url, String title) {
    // A null context or an empty URL returns without starting anything.
    if (context == null || TextUtils.isEmpty(url)) return;
    Intent intent = new Intent(context, InternalBrowserActivity.class);
    intent.putExtra("extra_url", url);
    intent.putExtra("extra_title", title);
    if (!(context instanceof Activity)) {
      // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
      // context, such as the application context.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  // A title passed in by the caller takes precedence over the page title.
  private boolean hasCustomTitle = false;

  @Override
  protected void onCreate(@Nullable Bundle saveInstanceState) {
    super.onCreate(saveInstanceState);

    String title = getIntent().getStringExtra("extra_title");
    if (!TextUtils.isEmpty(title)) {
      hasCustomTitle = true;
      tvWebTitle.setText(title);
    }
    webView
        .getUniFiWebChromeClient()
        .setWebListener(
            new WebListener() {
              @Override
              public void onReceivedTitle(String title) {
                // Empty page titles are ignored, so the text already shown stays.
                if (!TextUtils.isEmpty(title) && !hasCustomTitle) {
                  tvWebTitle.setText(title);
                }
              }

              @Override
              public void onReceivedErrorCode(int errorCode) {}

              @Override
              public void onPageFinished() {
                progress.setVisibility(View.GONE);
              }

              @Override
              public void onProgressChanged(int newProgress) {
                // A value of 100 or more hides the bar; anything lower shows the bar with the new
                // value, so a second load makes it visible again.
                if (newProgress >= 100) {
                  progress.setVisibility(View.GONE);
                } else {
                  progress.setProgress(newProgress);
                  progress.setVisibility(View.VISIBLE);
                }
              }
            });

    // The load starts after the listener is set, so the first title and progress events reach it.
    webView.loadUrl(getIntent().getStringExtra("extra_url"));
  }

  @Override
  protected void onResume() {
    webView.onResume();
    super.onResume();
  }

  @Override
  protected void onPause() {
    webView.onPause();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    webView.destroy();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // Back first steps through the page history and closes the activity only when no history is
    // left.
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @OnClick({R.id.ivClose})
  public void onViewClicked() {
    finish();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_internal_brower;
  }
}
