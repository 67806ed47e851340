/*
 * A compound button that inflates its own layout and shows one of four states. These are installed
 * text, an update prompt, an install prompt, or a progress bar while downloading. Only the two
 * prompts forward taps to the callback registered with setInstallCallback. Callers drive the
 * button with setStatus and, during a download, with setProgress.
 */
package com.fendevan.ai.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendevan.ai.R
import ui.binding.DownloadButtonBinding
import app.ext.getColorCompat
import java.lang.reflect.InvocationTargetException

/**
 * The reflection exceptions are declared on the constructor so that Java callers see them, since a
 * failing getMethod or invoke in init throws out of construction.
 */
class DownloadButton @JvmOverloads @Throws(
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    enum class Status {
        INSTALL,    //已经下载了
        UPDATE,   //原来有新版本
        UNINSTALL,  //需要下载
        DOWNLOADING //正在下载
    }

    private var installCallback: (() -> Unit)? = null

    private val binding: DownloadButtonBinding

    init {
        // Inflate the binding reflectively and attach it to this view
        val inflater = LayoutInflater.from(getContext())
        val inflateMethod = DownloadButtonBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // The static inflate method is invoked with a null receiver, and true attaches the
        // inflated layout under this view.
        binding = inflateMethod.invoke(null, inflater, this, true) as DownloadButtonBinding
    }

    /**
     * The clicked view is ignored; only the stored callback runs, and nothing happens if it is
     * null.
     */
    private fun onInstallClicked(view: View) {
        installCallback?.invoke()
    }

    fun setInstallCallback(callback: (() -> Unit)?) {
        installCallback = callback
    }

    /**
     * Sets the bar whatever the status, but it is visible only after DOWNLOADING.
     */
    fun setProgress(progress: Int) {
        binding.progress.progress = progress
    }

    /**
     * Each status sets visibility explicitly, so calls can come in any order. Only UNINSTALL and
     * UPDATE attach a click listener that routes to installCallback.
     */
    fun setStatus(status: Status) {
        when (status) {
            // INSTALL and DOWNLOADING change neither the text colour nor the background, so they
            // keep whatever an earlier UPDATE or UNINSTALL set.
            Status.INSTALL -> {
                binding.progress.visibility = GONE
                binding.tvSetupStatus.visibility = View.INVISIBLE
                binding.tvSetupStatus.text = context.getString(R.string.ai_vendor_installed)
                binding.root.setOnClickListener(null)
            }

            Status.UPDATE -> {
                binding.progress.visibility = GONE
                binding.tvSetupStatus.visibility = VISIBLE
                binding.tvSetupStatus.text = binding.tvSetupStatus.context.getString(R.string.ai_vendor_update)
                binding.tvSetupStatus.setTextColor(
                    R.color.basebusiness_text_blue_1.getColorCompat(binding.tvSetupStatus.context)
                )
                binding.tvSetupStatus.setBackgroundResource(R.drawable.bg_ai_market_update_button)
                binding.root.setOnClickListener { onInstallClicked(it) }
            }

            Status.UNINSTALL -> {
                binding.progress.visibility = GONE
                binding.tvSetupStatus.visibility = VISIBLE
                binding.tvSetupStatus.text = binding.tvSetupStatus.context.getString(R.string.ai_vendor_install)
                binding.tvSetupStatus.setTextColor(
                    R.color.basebusiness_text_white_1.getColorCompat(binding.tvSetupStatus.context)
                )
                binding.tvSetupStatus.setBackgroundResource(R.drawable.bg_ai_market_install_button)
                binding.root.setOnClickListener { onInstallClicked(it) }
            }

            Status.DOWNLOADING -> {
                binding.progress.visibility = VISIBLE
                binding.tvSetupStatus.visibility = View.INVISIBLE
                binding.root.setOnClickListener(null)
            }
        }
    }


}
