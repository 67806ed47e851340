package texttophoto

import app.callback.NoArgFunction

/** A showcase example whose cover is loading: its prompt can be used already. */
class TextToPhotoItemModel : TextToPhotoLoadingBase() {
    fun width(width: Int) = apply { ratioWidth = width }

    fun height(height: Int) = apply { imageHeight = height }

    fun prompt(prompt: String) = apply { text = prompt }

    fun onClick(onClick: NoArgFunction<Unit>) = apply { onClickCallback = onClick }
}
