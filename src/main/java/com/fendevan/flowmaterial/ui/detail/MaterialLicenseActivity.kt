/*
 * Shows the license description of one material, whose id arrives as an intent extra set by start.
 * onCreate reads the id, shows the loading indicator and collects the repository's license flow on
 * a background dispatcher. For each emission it switches to the main thread, hides the loading
 * indicator and then either renders the description as HTML or hides the view. An error also hides
 * the loading indicator. The coroutine scope lives with the activity and is cancelled in
 * onDestroy.
 */
package com.fendevan.flowmaterial.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.materials.di.MaterialInjector
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import viewbinding.LicenseDetailBinding

class MaterialLicenseActivity : BaseMvRxViewBindingActivity<LicenseDetailBinding>() {
    companion object {
        private const val MATERIAL_ID_KEY = "MATERIAL_ID"

        fun start(context: Context, materialId: String) {
            context.startActivity(
                Intent(context, MaterialLicenseActivity::class.java)
                    .putExtra(MATERIAL_ID_KEY, materialId)
            )

        }
    }

    private val materialsRepository: MaterialsRepository by lazy {
        MaterialInjector.obtainComponent(this).materialsRepository
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so other launches in the
     * scope keep running.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun renderBinding(binding: LicenseDetailBinding) {

    }

    override fun inflateBinding(inflater: LayoutInflater) = LicenseDetailBinding.inflate(inflater)

    private fun onBackClicked(v: View) {
        finish()
    }

    override fun onDestroy() {
        // Cancelling before super stops collection, so no UI updates run against a destroyed
        // activity.
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireBinding().ivBack.setOnClickListener { onBackClicked(it) }
        // A missing extra yields null, and null is sent to the repository as an empty id.
        val id = intent.getStringExtra(MATERIAL_ID_KEY)
        showLoading()
        coroutineScope.launch(Dispatchers.Default) {
            // catch handles only exceptions thrown upstream of it; an exception thrown inside the
            // collect block is not handled here.
            materialsRepository.getMaterialLicense(id ?: "").catch {
                withContext(Dispatchers.Main) {
                    dismissLoading()
                }
            }.collect { license ->
                withContext(Dispatchers.Main) {
                    dismissLoading()
                    // An empty description hides the view entirely, so no blank text area is
                    // shown.
                    if (license.description.isNotEmpty()) {
                        requireBinding().tvLicenseDescription.isVisible = true
                        requireBinding().tvLicenseDescription.text = Html.fromHtml(
                            license.description, Html.FROM_HTML_MODE_COMPACT
                        )
                        // LinkMovementMethod makes links in the rendered HTML respond to taps.
                        requireBinding().tvLicenseDescription.movementMethod =
                            LinkMovementMethod.getInstance()
                    } else {
                        requireBinding().tvLicenseDescription.isVisible = false
                    }
                }
            }
        }
    }
}
