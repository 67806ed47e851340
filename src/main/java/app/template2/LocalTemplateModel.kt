package app.template2

import android.net.Uri
import android.view.View

/**
 * The template card of the template lists: a TemplateEpoxyModel set up through chained calls.
 * Width and height give the card's size (its cover ratio), creationType picks the placeholder and
 * type icon shown while the cover loads.
 */
open class LocalTemplateModel : TemplateEpoxyModel() {

    /** The model id, from the template's key. */
    fun key(key: CharSequence?): LocalTemplateModel = apply { id(key) }

    fun width(width: Int): LocalTemplateModel = apply { ratioWidth = width }

    fun height(height: Int): LocalTemplateModel = apply { ratioHeight = height }

    fun thumbnail(thumbnail: Uri?): LocalTemplateModel = apply { coverUri = thumbnail }

    fun pageCount(pageCount: Int): LocalTemplateModel = apply { this.pageCount = pageCount }

    fun paid(paid: Boolean): LocalTemplateModel = apply { pro = paid }

    fun creationType(creationType: Int): LocalTemplateModel = apply { placeholderType = creationType }

    fun onClickListener(listener: (View) -> Unit): LocalTemplateModel = apply { clickListener = listener }
}
