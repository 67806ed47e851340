/*
 * Shows or reports a draft's title. A non-blank stored name is used as it is. Otherwise Glide
 * loads a DraftNameCacheKey, and the resulting DraftNameDrawable carries the name in its
 * draftName, while a failed load falls back to a date string built from the draft. bindTitle
 * writes the title into a TextView through a target bound to that view. resolveName only delivers
 * it to the callback. In both paths the callback runs before any text is set, and a null draft
 * yields an empty string.
 */
package com.fendevan.common.utils.draft

import android.graphics.drawable.Drawable
import android.widget.TextView

import router.ServiceLocator

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fendevan.data.bean.DraftBrief

import draftname.DraftNameCacheKey
import draftname.DraftNameDataFetcher
import draftname.DraftNameDrawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

object DraftTitleLoader {
    fun bind(textView: TextView?, draftBrief: DraftBrief?) {
        bindTitle(textView, draftBrief, null)
    }

    /**
     * A null TextView returns at once without calling loadComplete, unlike a null draft, which
     * still reports an empty string.
     */
    fun bindTitle(textView: TextView?, draftBrief: DraftBrief?, loadComplete: ((String) -> Unit)?) {
        if (textView == null) {
            return
        }
        if (draftBrief == null) {
            loadComplete?.invoke("")
            textView.text = ""
        } else {
            val name = draftBrief.name
            if (name.isNullOrBlank()) {
                // No stored name: resolve it through Glide from the draft itself
                val glide = Glide.with(textView)
                val requestOptions = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(false)
                glide.load(DraftNameCacheKey(draftBrief))
                    .apply(requestOptions)
                    .into(DraftTitleViewTarget(textView, draftBrief, loadComplete))
            } else {
                // Cancels any pending name request on this view, so a late result for an earlier
                // draft cannot overwrite the stored name about to be shown.
                Glide.with(textView).clear(textView)
                loadComplete?.invoke(name)
                textView.text = name
            }
        }
    }

    fun resolveName(draftBrief: DraftBrief?, loadComplete: ((String) -> Unit)?) {
        if (draftBrief == null) {
            loadComplete?.invoke("")
            return
        }
        val name = draftBrief.name
        if (name.isNullOrBlank()) {
            // No stored name: resolve it through Glide from the draft itself
            val glide = Glide.with(ServiceLocator.getContext())
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
            glide.load(DraftNameCacheKey(draftBrief))
                .apply(requestOptions)
                .into(DraftTitleDrawableTarget(loadComplete, draftBrief))
            return
        }
        loadComplete?.invoke(name)
    }

    class DraftTitleDrawableTarget(
        private val loadComplete: ((String) -> Unit)?,
        private val draftBrief: DraftBrief
    ) : CustomTarget<Drawable>() {
        /**
         * The target keeps no resource or view, so there is nothing to release when the load is
         * cleared.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // On failure the title falls back to the string DraftNameDataFetcher.formatCreateDate
            // builds from the draft.
            val defaultName = DraftNameDataFetcher.formatCreateDate(draftBrief)
            loadComplete?.invoke(defaultName)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // Only a DraftNameDrawable carries a name. Any other resource leaves loadComplete uncalled.
            if (resource is DraftNameDrawable) {
                loadComplete?.invoke(resource.draftName)
            }
        }
    }

    class DraftTitleViewTarget(
        private val textView: TextView,
        private val draftBrief: DraftBrief,
        private val loadComplete: ((String) -> Unit)?
    ) : CustomViewTarget<TextView, Drawable>(textView) {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            val defaultName = DraftNameDataFetcher.formatCreateDate(draftBrief)
            loadComplete?.invoke(defaultName)
            textView.text = defaultName
        }

        /**
         * A cleared request blanks the text but does not call loadComplete.
         */
        override fun onResourceCleared(placeholder: Drawable?) {
            textView.text = ""
        }

        /**
         * As in the drawable target, any other resource type leaves both the text and loadComplete
         * untouched.
         */
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            if (resource is DraftNameDrawable) {
                loadComplete?.invoke(resource.draftName)
                textView.text = resource.draftName
            }
        }
    }
}
