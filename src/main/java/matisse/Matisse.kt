package matisse

import android.app.Activity
import android.content.Intent
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import com.fendevan.data.bean.filter.Filter
import com.fendevan.mediaselector.MimeType
import mediaselector.config.MediaSelectionConfig

/**
 * Opens the media picker for a result: each call sets one field of the picker's shared
 * configuration (MediaSelectionConfig, which the picker screen reads), starting from its defaults.
 */
class Matisse private constructor(private val activity: Activity, private val fragment: Fragment? = null) {

    private val config = MediaSelectionConfig.createWithDefaults()

    fun choose(mimeTypes: Set<MimeType>) = apply { config.mimeTypes = mimeTypes }

    fun countable(countable: Boolean) = apply { config.countable = countable }

    fun capture(enable: Boolean) = apply { config.enableCapture = enable }

    fun maxSelectable(maxSelectable: Int) = apply { config.maxSelectable = maxSelectable }

    fun spanCount(spanCount: Int) = apply { config.spanCount = spanCount }

    fun originalEnable(enable: Boolean) = apply { config.enableOriginal = enable }

    fun theme(@StyleRes themeId: Int) = apply { config.themeResId = themeId }

    fun showPreview(show: Boolean) = apply { config.showPreview = show }

    /** One media type only: the picker hides its photo/video filter bar. */
    fun showSingleMediaType(single: Boolean) = apply { config.singleSelection = single }

    /** Each cell shows its check box and cover, and the grid its bar with the count and Next. */
    fun showOriginalOption(show: Boolean) = apply { config.showOriginalOption = show }

    fun autoHideToolbarOnSingleTap(hide: Boolean) = apply { config.autoHideToolbar = hide }

    fun thumbnailScale(scale: Float) = apply { config.thumbnailScale = scale }

    /** The picker applies this filter to each slice it hands back. */
    fun applyFilter(filter: Filter?) = apply { config.filter = filter }

    /** Starts the picker screen; the paths already chosen go in "imported_medias", which the picker reads. */
    fun forResult(picker: Class<out Activity>, requestCode: Int, importedMedias: List<String>) {
        val intent = Intent(activity, picker).putStringArrayListExtra("imported_medias", ArrayList(importedMedias))
        // A picker opened from a fragment answers to that fragment's onActivityResult.
        if (fragment != null) fragment.startActivityForResult(intent, requestCode) else activity.startActivityForResult(intent, requestCode)
    }

    companion object {
        fun from(activity: Activity): Matisse = Matisse(activity)

        fun from(fragment: Fragment): Matisse = Matisse(fragment.requireActivity(), fragment)
    }
}
