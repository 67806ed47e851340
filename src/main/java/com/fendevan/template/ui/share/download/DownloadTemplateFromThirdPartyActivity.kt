/*
 * Opens a third-party link in an in-app WebView and catches the file download the page starts. In
 * return mode the request details go back to the caller as the activity result; otherwise the file
 * is downloaded here behind a progress sheet. When the download ends, an EventBus event carries
 * the file path, and the activity finishes. While pages load, one-time tip dialogs are shown for
 * matching Google Drive URLs, depending on which flow viewModel reports.
 */
package com.fendevan.template.ui.share.download

import app.di3.ComponentFactory
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebViewClient
import app.binding2.InternalBrowserBinding
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.template.R
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.ui.uid.webview.WebListener
import download.thirdparty.DownloadThirdPartyTemplateSuccess
import download.thirdparty.ThirdPartyDownloadTask
import org.greenrobot.eventbus.EventBus
import log.Logger
import template.download.DownloadTemplateStep1TipDialog
import template.download.DownloadTemplateStep2TipDialog
import app.permission.ToastHelper
import app.template.TemplatePrefs as DownloadTemplateViewModel

class DownloadTemplateFromThirdPartyActivity : BaseMvRxViewBindingActivity<InternalBrowserBinding>() {
  private var downloadTask: ThirdPartyDownloadTask? = null
  private var downloadDialog: DownloadTemplateDialogFragment? = null
  private val viewModel: DownloadTemplateViewModel by lazy {
    ComponentFactory.obtainComponent(this).templateAssets
  }
  /**
   * Read from the intent in onCreate; loaded into the WebView and echoed back as externalLink in
   * the success event.
   */
  private var thirdPartyDownloadLink: String = ""
  /**
   * When true, a caught download is returned through setResult instead of being fetched here;
   * launch() never sets this extra, so it stays false on that path.
   */
  private var returnDownloadTask = false

  /**
   * These two flags keep each tip dialog to one showing per activity instance, even though
   * progress reaches 100 on every page load.
   */
  private var driveFileHandled = false
  private var usercontentHandled = false

  override fun renderBinding(binding: InternalBrowserBinding) {}

  /**
   * Leaving by back cancels any running download and reports RESULT_CANCELED to the caller.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    downloadTask?.cancel()
    setResult(RESULT_CANCELED)
  }

  override fun inflateBinding(inflater: LayoutInflater) =
    InternalBrowserBinding.inflate(inflater)

  override fun isStatusBarTransparent(): Boolean = true

  override fun isStatusBarLight(): Boolean = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding.ivClose.setOnClickListener {
      finish()
    }
    binding.tvWebTitle.text = getString(R.string.common_share_vn_flow_code)
    thirdPartyDownloadLink = intent.getStringExtra("THIRD_PARTY_DOWNLOAD_LINK").orEmpty()
    returnDownloadTask = intent.getBooleanExtra("RETURN_DOWNLOAD_TASK", false)

    binding.webView.uniFiWebChromeClient.setWebListener(object : WebListener {
      override fun onReceivedTitle(title: String) {}

      override fun onReceivedErrorCode(errorCode: Int) {}

      override fun onProgressChanged(newProgress: Int) {
        // Progress at 100 or more hides the bar and is the point where tip dialogs are considered;
        // lower values keep the bar visible and update it.
        if (newProgress >= 100) {
          binding.progress.visibility = View.GONE
          // Show the matching tip dialog once per Google Drive page
          runCatching {
            // The savedInstanceState captured here is from onCreate, so after a recreation no tip
            // is ever shown; the fragment manager checks avoid showing a dialog after state has
            // been saved.
            if (
              savedInstanceState == null &&
              !supportFragmentManager.isDestroyed &&
              !supportFragmentManager.isStateSaved
            ) {
              val currentUrl = binding.webView.url
              if (
                viewModel.isGoogleDriveFlow() &&
                !driveFileHandled &&
                currentUrl != null &&
                currentUrl.startsWith("https://drive.google.com/file")
              ) {
                driveFileHandled = true
                DownloadTemplateStep1TipDialog.show(
                  fragmentManager = supportFragmentManager
                )
              } else if (
                viewModel.isMdDriveFlow() &&
                !usercontentHandled
              ) {
                val currentUrl = binding.webView.url
                if (
                  currentUrl != null &&
                  currentUrl.startsWith("https://drive.usercontent.google.com/download?id=")
                ) {
                  usercontentHandled = true
                  DownloadTemplateStep2TipDialog.show(
                    fragmentManager = supportFragmentManager
                  )
                }
              }
            }
          }
        } else {
          binding.progress.visibility = View.VISIBLE
          binding.progress.progress = newProgress
        }
      }

      override fun onPageFinished() {
        binding.progress.visibility = View.GONE
      }
    })

    setupWebView(thirdPartyDownloadLink)
  }

  private fun cancelDownload() {
    downloadTask?.cancel()
    downloadDialog?.dismiss()
  }

  /**
   * Replaces downloadDialog and downloadTask with fresh instances and shows the sheet before
   * starting; its close icon cancels the task and dismisses the sheet.
   */
  private fun startDownload(url: String, info: DownloadRequestInfo) {
    downloadDialog = DownloadTemplateDialogFragment.create {
      cancelDownload()
    }
    downloadDialog?.show(supportFragmentManager, "DownloadTemplateDialog")
    downloadTask = ThirdPartyDownloadTask(url).apply {
      setRequestInfo(value = info)
    }
    downloadTask?.setDownloadListener(object : DownloadTask.DownloadListener {
      override fun onProgress(id: String, progress: Int, bytes: Long) {
        Logger.d("id:$id , progress:$progress")
        // Posting to the container view runs the progress update on the UI thread's message queue.
        binding.container.post { downloadDialog?.updateProgress(progress) }
      }

      override fun onCompleted(id: String, filePath: String?) {
        Logger.d("id:$id , filePath:$filePath")
        // A null file path is passed on as an empty string.
        onDownloadFinished(filePath.orEmpty())
      }

      override fun onError(id: String, e: Throwable) {
        Logger.d("id:$id , error:$e")
        // On failure the activity stays open on the web page, so the user can trigger the download
        // again.
        showDownloadError(e)
      }
    })

    downloadTask?.start()
  }

  @SuppressLint("SetJavaScriptEnabled")
  private fun setupWebView(vntDownloadUrl: String) {
    binding.webView.apply {
      // A plain WebViewClient keeps link navigation inside this WebView.
      webViewClient = WebViewClient()
      setDownloadListener(ThirdPartyDownloadListener(this@DownloadTemplateFromThirdPartyActivity))
      settings.javaScriptEnabled = true
    }
    // Clears the cache, including disk files, before the first load, so the page is fetched fresh.
    binding.webView.clearCache(true)
    binding.webView.loadUrl(vntDownloadUrl)
  }

  private fun showDownloadError(error: Throwable) {
    Logger.d("downloadError error==>${error}")
    ToastHelper.from(this)
      .showToast(getString(com.fendevan.template.R.string.frv_download_Fail))
    // Cancels the task and dismisses the progress sheet after the toast.
    cancelDownload()
  }

  private fun onDownloadFinished(filePath: String) {
    // Forces the sheet to show 100% even if the last progress callback reported less.
    binding.container.post { downloadDialog?.updateProgress(100) }
    Logger.d("downloadFinish TemplateFilePath==>$filePath")
    EventBus.getDefault().post(
      DownloadThirdPartyTemplateSuccess(
        filePath = filePath,
        externalLink = thirdPartyDownloadLink
      )
    )
    // Finishing without setResult leaves the caller's result as canceled; success is reported only
    // through the EventBus event.
    finish()
  }

  inner class ThirdPartyDownloadListener(private val context: Context) : DownloadListener {
    override fun onDownloadStart(
      url: String?,
      userAgent: String?,
      contentDisposition: String?,
      mimetype: String,
      contentLength: Long
    ) {
      // The WebView may report a null URL; such a download is ignored.
      url ?: return
      Logger.d("downloadUrl==>$url")
      // Both branches build the same DownloadRequestInfo from the WebView's callback values; only
      // the destination differs.
      if (returnDownloadTask) {
        val intent = Intent().apply {
          putExtra(
            "THIRD_PARTY_DOWNLOAD_REQUEST_INFO",
            DownloadRequestInfo(
              url,
              userAgent,
              contentDisposition,
              mimetype,
              contentLength
            )
          )
        }
        setResult(RESULT_OK, intent)
        finish()
      } else {
        startDownload(
          url = url,
          DownloadRequestInfo(
            url,
            userAgent,
            contentDisposition,
            mimetype,
            contentLength
          )
        )
      }
    }
  }

  companion object {
    /**
     * Starts the activity with just the link, so returnDownloadTask is false and the download runs
     * inside this activity.
     */
    fun launch(context: Context, downloadLink: String) {
      val starter = Intent(context, DownloadTemplateFromThirdPartyActivity::class.java)
      starter.putExtra("THIRD_PARTY_DOWNLOAD_LINK", downloadLink)
      context.startActivity(starter)
    }
  }
}
