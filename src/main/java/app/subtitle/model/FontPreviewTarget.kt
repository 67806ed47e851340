/*
 * A Glide target that puts a loaded font preview bitmap into the bound row's ivFont.
 * SubtitleFontModel keeps it in the view tag so a later bind can clear it.
 */
package app.subtitle.model

import android.graphics.Bitmap
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget
import editor.binding.FontItemBinding3 as FontItemBinding

internal class FontPreviewTarget(
    private val binding: FontItemBinding
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        binding.ivFont.setImageBitmap(resource)
    }
}
