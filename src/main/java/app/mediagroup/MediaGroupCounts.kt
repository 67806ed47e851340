package app.mediagroup

/**
 * allCount is the list size, so it may exceed the three kinds combined. For example, 3 items with
 * 1 video and 1 image makes hasOtherTypes true.
 */
data class MediaGroupCounts(
    val allCount: Int = 0,
    val videoCount: Int = 0,
    val imageCount: Int = 0,
    val animateCount: Int = 0
) {
    val hasVideo: Boolean
        get() = videoCount > 0

    val hasImage: Boolean
        get() = imageCount > 0

    val hasAnimate: Boolean
        get() = animateCount > 0

    // True when the group is not empty and not made of a single media kind
    val hasOtherTypes: Boolean
        get() = allCount != 0 && allCount != videoCount && allCount != imageCount && allCount != animateCount

    override fun toString(): String =
        "MediaGroupWithMimeType(allCount=$allCount, videoCount=$videoCount, imageCount=$imageCount, animateCount=$animateCount)"
}
