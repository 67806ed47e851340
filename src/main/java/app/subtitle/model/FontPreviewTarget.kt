package app.subtitle.model

import android.graphics.Bitmap
import com.bumptech.glide.request.transition.Transition
import editor.binding.FontItemBinding
import s0.i_2

/**
 * Puts the loaded preview bitmap into ivFont and ignores the transition.
 */
internal class FontPreviewTarget(
    private val binding: FontItemBinding
) : i_2<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        binding.ivFont.setImageBitmap(resource)
    }
}
