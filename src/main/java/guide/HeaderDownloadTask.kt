package guide

import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyModelWithView
import com.bumptech.glide.Glide

/**
 * One case image of the AI guide sheet ([index] in the row): the image at [imageUri] (a kit's
 * bundled resource or a downloaded example), cropped to its square tile.
 */
class HeaderDownloadTask : EpoxyModelWithView<ImageView>() {
    private var index = 0
    private var imageUri: Uri? = null
    private var showCompare = false

    override fun id(vararg ids: Number?): HeaderDownloadTask = apply { super.id(*ids) }

    fun index(index: Int) = apply { this.index = index }

    fun imageUri(imageUri: Uri) = apply { this.imageUri = imageUri }

    fun showCompare(showCompare: Boolean) = apply { this.showCompare = showCompare }

    override fun buildView(parent: ViewGroup): ImageView = ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun bind(view: ImageView) {
        super.bind(view)
        Glide.with(view).load(imageUri).into(view)
    }

    override fun equals(other: Any?): Boolean =
        other is HeaderDownloadTask && super.equals(other) && index == other.index && imageUri == other.imageUri &&
            showCompare == other.showCompare

    override fun hashCode(): Int = (super.hashCode() * 31 + index) * 31 + imageUri.hashCode()
}
