package com.fendevan.core.subtitle.subtitles

/**
 * 气泡字幕
 */
class RightBubbleSubtitle : LeftBubbleSubtitle() {

    init {
        // Only clearing mLeft sets this subtitle apart from the left bubble.
        mBubbleDrawable.mLeft = false
    }

    override fun getType(): Int {
        return 23
    }

    override fun clone(): Any {
        return super.clone()
    }

}
