/*
 * Shows one font's details: its name, first preview image, designer and license text. onCreate
 * reads the FONT_UNIQUE_ID extra and asks the view model to load that font. renderBinding then
 * reads the view model state: it shows a loading indicator while the request is Loading, fills the
 * views on Success, and dismisses the indicator for every other state. The designer and license
 * helpers hide a text view when its text is missing. Otherwise they render the text as HTML with
 * tappable links.
 */
package com.fendevan.editorwidget.subtitle.font.license

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.drouter.annotation.Router
import com.fendevan.editorwidget.subtitle.font.FontImageRequestOptions
import com.fendevan.videogenerator.font.Font
import com.fendevan.videogenerator.font.FontImage
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import editor.binding.FontLicenseBinding
import kotlin.math.min

@Router(path = "font/license/detail")
class FontLicenseActivity : BaseMvRxViewBindingActivity<FontLicenseBinding>() {

    private val viewModel: FontLicenseViewModel by activityViewModel()

    override fun inflateBinding(inflater: LayoutInflater): FontLicenseBinding =
        FontLicenseBinding.inflate(inflater)

    override fun renderBinding(binding: FontLicenseBinding) {
        // withState reads a snapshot of the current state, so every branch below sees one
        // consistent request status and font.
        withState(viewModel) { state ->
            when (state.fontDetailRequest) {
                is Loading -> showLoading2()
                is Success -> {
                    dismissLoading()
                    // The request type is Async<Font?>, so a Success can still carry no font; in
                    // that case the indicator is dismissed and no view is filled.
                    state.fontDetail?.let { font ->
                        binding.tvFontName.text = font.elegantName
                        loadImages(font.images)
                        bindDesigner(font)
                        bindLicense(font)
                    }
                }
                else -> dismissLoading()
            }

        }
    }

    override fun isTransparentStatusBar(): Boolean = true

    private fun bindDesigner(font: Font) {
        // A missing author and an author without a name both become "", so both hide the view.
        val authorName = font.author?.name ?: ""
        if (authorName.isNotEmpty()) {
            requireBinding().tvDesignerName.visibility = View.VISIBLE
            requireBinding().tvDesignerName.text = authorName
        } else {
            requireBinding().tvDesignerName.visibility = View.GONE
        }

        val authorDescription = font.author?.description ?: ""
        if (authorDescription.isNotEmpty()) {
            requireBinding().tvDesignerDescription.visibility = View.VISIBLE
            // Compact mode, with list items and paragraphs separated by a single line break, keeps
            // the HTML description tight.
            requireBinding().tvDesignerDescription.text = Html.fromHtml(
                authorDescription,
                Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
            )
            // Without this movement method, links in the parsed HTML would show but not react to
            // taps.
            requireBinding().tvDesignerDescription.movementMethod = LinkMovementMethod.getInstance()
        } else {
            requireBinding().tvDesignerDescription.visibility = View.GONE
        }
    }

    @SuppressLint("CheckResult")
    private fun loadImages(images: List<FontImage>?) {
        // Only the first image is shown; a null or empty list leaves the image view as it was.
        if (images == null || images.isEmpty()) return
        val image = images.first()

        // Width limit is the content layout's width less 80dp; height limit is a fixed 60dp.
        val maxWidth = requireBinding().layoutContent.width.toFloat() - 80.dpToPxInt()
        val maxHeight = 60.dpToPxInt().toFloat()

        // When a dimension is unknown, it falls back to its limit, so that axis gets a ratio of 1.
        // Example: limits 920x180 px and image 1000x100 give scale = min(0.92, 1.8) = 0.92, so the
        // request asks for 920x92.
        val w = image.width?.toFloat() ?: maxWidth
        val h = image.height?.toFloat() ?: maxHeight

        // Fit the preview into the available width and height while keeping its aspect ratio
        val scale = min(maxWidth / w, maxHeight / h)
        // Glide.with(this) ties the request to this activity's lifecycle.
        Glide.with(this)
            .asBitmap()
            .load(image.url)
            .override((w * scale).toInt(), (h * scale).toInt())
            .apply(FontImageRequestOptions())
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    requireBinding().ivFontImage.setImageBitmap(resource)
                }
            })

    }

    private fun bindLicense(font: Font) {
        val licenseDescription = font.license?.description ?: ""
        if (licenseDescription.isNotEmpty()) {
            requireBinding().tvLicenseDescription.visibility = View.VISIBLE
            requireBinding().tvLicenseDescription.text = Html.fromHtml(
                licenseDescription,
                Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
            )
            requireBinding().tvLicenseDescription.movementMethod = LinkMovementMethod.getInstance()
        } else {
            requireBinding().tvLicenseDescription.visibility = View.GONE
        }
    }

    override fun isFullscreen(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no id in the intent nothing is loaded, the request stays Uninitialized, and render
        // only dismisses the indicator.
        val fontUniqueId = intent.getStringExtra("FONT_UNIQUE_ID")
        if (fontUniqueId != null) {
            viewModel.loadFontDetail(fontUniqueId)
        }

        requireBinding().ivBack.setOnClickListener {
            finish()
        }
    }
}
