/*
 * Reuses the left bubble subtitle with the bubble's mLeft flag cleared in init, and reports type
 * 23 instead of 22.
 */
package com.fendevan.videogenerator.subtitle.subtitles

class RightBubbleSubtitle : LeftBubbleSubtitle() {

    init {
        mBubbleDrawable.mLeft = false
    }

    override fun getType(): Int {
        return 23
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
