package texttophoto

import app.callback.NoArgFunction

/** A showcase example: a tap on its cover opens it in full, "use prompt" takes its prompt. */
class TextToPhotoCoverItemModel : TextToPhotoCaseModel() {
    fun width(width: Int) = apply { ratioWidth = width }

    fun height(height: Int) = apply { imageHeight = height }

    fun prompt(prompt: String) = apply { text = prompt }

    fun coverPath(coverPath: String) = apply { subtitle = coverPath }

    fun onSelectPhotoClick(onClick: NoArgFunction<Unit>) = apply { firstClickCallback = onClick }

    fun onClick(onClick: NoArgFunction<Unit>) = apply { secondClickCallback = onClick }
}
