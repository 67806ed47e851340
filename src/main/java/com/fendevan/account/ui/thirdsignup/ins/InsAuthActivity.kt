/*
 * Runs an authorization page in a full-screen WebView and turns its outcome into an activity
 * result. When the activity is created, the WebView is configured and loads requestUrl, an OAuth
 * authorize URL built from string resources that asks for an authorization code. As navigation
 * happens, shouldOverrideUrlLoading stops any load whose URL contains redirectUrl. onPageFinished
 * decodes each finished URL and parses it with UrlParser. If it carries a code, that code goes
 * back under INS_CODE with RESULT_OK and the screen closes. If it carries an error, the screen
 * closes and shows the error description.
 */
package com.fendevan.account.ui.thirdsignup.ins

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fendevan.account.R
import com.fendevan.common.utils.UrlParser
import com.fendevan.vlog.base.BaseBindingActivity
import app.ui.binding2.ActivityInsAuthBinding
import app.account.di.ApplicationComponentProvider
import app.permission.ToastHelper
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class InsAuthActivity : BaseBindingActivity<ActivityInsAuthBinding>() {

    /**
     * Read from resources once, on first use; the same value is inserted into requestUrl and
     * matched in shouldOverrideUrlLoading.
     */
    private val redirectUrl by lazy {
        resources.getString(R.string.ins_redirect_url)
    }

    /**
     * Built on first use by plain concatenation, with no URL-encoding of the inserted values. With
     * base B, client id C and redirect R it gives
     * Boauth/authorize/?client_id=C&redirect_uri=R&response_type=code&scope=user_profile, so the
     * base string must end with a slash.
     */
    private val requestUrl by lazy {
        resources.getString(R.string.ins_base_url)
            .plus("oauth/authorize/?")
            .plus("client_id=")
            .plus(resources.getString(R.string.ins_client_id))
            .plus("&redirect_uri=")
            .plus(redirectUrl)
            .plus("&response_type=")
            .plus("code")
            .plus("&scope=")
            .plus("user_profile")
    }

    override fun createBinding(inflater: LayoutInflater): ActivityInsAuthBinding =
        ActivityInsAuthBinding.inflate(inflater)

    override fun onViewReady() {
        super.onViewReady()
        ApplicationComponentProvider.injectActivity(this)
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                setSupportZoom(true)
                builtInZoomControls = true
                useWideViewPort = true
                loadWithOverviewMode = true
                // Every page is fetched from the network instead of the WebView cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
                defaultTextEncodingName = "UTF-8"
                loadsImagesAutomatically = true
            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    var encodeUrl: String? = null
                    try {
                        encodeUrl = URLDecoder.decode(url, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                        finish()
                        e.printStackTrace()
                    }
                    // A null result from failed decoding, or an empty URL, shows a generic toast
                    // and closes the screen without setting a result here.
                    if (TextUtils.isEmpty(encodeUrl)) {
                        ToastHelper.from(this@InsAuthActivity).showToast("Occur some error")
                        finish()
                    } else {
                        val parser = UrlParser.parseUrl(encodeUrl, 0)
                        // Only a URL whose first parse, with argument 0, contains a u parameter
                        // goes on to the second parse with argument 1; any other finished page
                        // stays on screen.
                        if (parser?.params != null && parser.params.containsKey("u")) {
                            val codeParser = UrlParser.parseUrl(encodeUrl, 1)
                            if (codeParser.params?.containsKey("code") == true) {
                                val intent = Intent()
                                val bundle = Bundle()
                                // Any #_ sequence is removed from the code, so a value of abc#_ is
                                // returned as abc.
                                bundle.putString("INS_CODE", codeParser.params["code"]!!.replace("#_", ""))
                                intent.putExtras(bundle)
                                setResultWithIntent(Activity.RESULT_OK, intent)
                                finish()
                                Log.e("ActivityResult", " onInsAuthSuccess")
                            } else if (codeParser.params?.containsKey("error") == true) {
                                finish()
                                ToastHelper.from(this@InsAuthActivity)
                                    .showToast("Reason: ${codeParser.params["error_description"]}")
                            }
                        }
                    }
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val redirectUrl = this@InsAuthActivity.redirectUrl
                    // A matching URL sets RESULT_OK with no extras, and returning true keeps the
                    // WebView from loading it.
                    if (url.contains(redirectUrl)) {
                        setResultCode(Activity.RESULT_OK)
                        return true
                    }
                    return false
                }
            }
            loadUrl(requestUrl)
        }
    }
}
