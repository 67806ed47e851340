/*
 * Converts subtitle drawables and video slices from older animation data to Keyframe lists. Each
 * migration builds one new Keyframe per old entry, copying timing, transform, alpha and
 * interpolator. It also adds a per-keyframe mask built from the owner's mask when that mask's type
 * is not 0. The old list is then cleared, and the new list is installed only when the owner has no
 * keyframes yet. For template stacks, masks inside element animations are first renumbered in
 * place by cycleMaskType.
 */
package app.draft.fix

import app.ext.ActivityResultHelper
import com.fendevan.core.subtitle.SubtitleLabelStyle
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.core.util.TextColorThemes
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.data.bean.BorderModel
import com.fendevan.data.bean.Keyframe
import com.fendevan.data.bean.KeyframeType
import com.fendevan.data.bean.Mask
import com.fendevan.data.bean.VideoSlice

class SubtitleKeyframeMigrator {

    /**
     * Mapping: 0 stays 0 backward, 1 stays 1 forward, 2 becomes 1 backward, and higher types
     * become (type + 1) / 2, e.g. 3 becomes 2 forward and 6 becomes 3 backward. Running it twice
     * on one mask renumbers it again, so 3 would end as 1, and rotation passes through toDegrees
     * again.
     */
    private fun cycleMaskType(mask: Mask) {
        mask.type = when (mask.type) {
            0 -> {
                mask.isForward = false
                0
            }
            1 -> {
                mask.isForward = true
                1
            }
            2 -> {
                mask.isForward = false
                1
            }
            else -> {
                // Odd codes are forward, as with 1 and 2
                mask.isForward = mask.type % 2 == 1
                (mask.type + 1) / 2
            }
        }
        // The mask's rotation is overwritten with toDegrees of its current value each time this
        // runs.
        mask.rotation = ActivityResultHelper.toDegrees(mask.rotation)
    }

    /**
     * Mutates the drawable: it renumbers element masks, empties deprecatedSnapshots and may
     * replace keyframes. Nothing here records that the migration ran, so a second call renumbers
     * the element masks again.
     */
    fun migrateDeprecatedSnapshots(videoSubtitleDrawable: BaseVideoTextureVideoDrawable) {
        // When the drawable has a mask, that mask is set on the keyframe created at time 0.
        // Without one, that keyframe is left as createKeyframe returned it.
        val draft = videoSubtitleDrawable.createKeyframe(0)
        val mask = videoSubtitleDrawable.mask
        if (mask != null) {
            draft.mask = mask
        }
        // Element masks are visited only when the drawable is a SubtitleTemplateStackContainer.
        if (videoSubtitleDrawable is SubtitleTemplateStackContainer) {
            videoSubtitleDrawable.allElements.forEach { stackElement ->
                val element = stackElement.element
                // The in, out and loop animations are each handled the same way: the mask of the
                // original keyframe is renumbered, and so is the mask of every keyframe in
                // keyframeArray. A null anywhere in the chain skips only that part.
                element?.keyframeAnimation?.let {
                    val inAnimation = it.inAnimation
                    if (inAnimation != null) {
                        val keyframes = inAnimation.keyframes
                        if (keyframes != null) {
                            val original = keyframes.original
                            if (original != null) {
                                val mask = original.mask
                                if (mask != null) {
                                    cycleMaskType(mask)
                                }
                            }
                        }
                    }
                    val inAnimationArray = it.inAnimation
                    if (inAnimationArray != null) {
                        val keyframes = inAnimationArray.keyframes
                        if (keyframes != null) {
                            val keyframeArray = keyframes.keyframeArray
                            if (keyframeArray != null) {
                                keyframeArray.forEach { keyframe ->
                                    val mask = keyframe.mask
                                    if (mask != null) {
                                        cycleMaskType(mask)
                                    }
                                }
                            }
                        }
                    }
                    val outAnimation = it.outAnimation
                    if (outAnimation != null) {
                        val keyframes = outAnimation.keyframes
                        if (keyframes != null) {
                            val original = keyframes.original
                            if (original != null) {
                                val mask = original.mask
                                if (mask != null) {
                                    cycleMaskType(mask)
                                }
                            }
                        }
                    }
                    val outAnimationArray = it.outAnimation
                    if (outAnimationArray != null) {
                        val keyframes = outAnimationArray.keyframes
                        if (keyframes != null) {
                            val keyframeArray = keyframes.keyframeArray
                            if (keyframeArray != null) {
                                keyframeArray.forEach { keyframe ->
                                    val mask = keyframe.mask
                                    if (mask != null) {
                                        cycleMaskType(mask)
                                    }
                                }
                            }
                        }
                    }
                    val loopAnimation = it.loopAnimation
                    if (loopAnimation != null) {
                        val keyframes = loopAnimation.keyframes
                        if (keyframes != null) {
                            val original = keyframes.original
                            if (original != null) {
                                val mask = original.mask
                                if (mask != null) {
                                    cycleMaskType(mask)
                                }
                            }
                        }
                    }
                    val loopAnimationArray = it.loopAnimation
                    if (loopAnimationArray != null) {
                        val keyframes = loopAnimationArray.keyframes
                        if (keyframes != null) {
                            val keyframeArray = keyframes.keyframeArray
                            if (keyframeArray != null) {
                                keyframeArray.forEach { keyframe ->
                                    val mask = keyframe.mask
                                    if (mask != null) {
                                        cycleMaskType(mask)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For each snapshot the new keyframe gets the text type and an anchor at the centre (0.5,
        // 0.5). Its position comes from the first two entries of position, and its angle is given
        // in radians and turned into degrees by toDegrees.
        val drafts = mutableListOf<Keyframe>()
        videoSubtitleDrawable.deprecatedSnapshots?.forEach {
            val newSnapshot = Keyframe().apply {
                this.setType(KeyframeType.KeyframeTypeText.type)
                this.updatePosition(it.position[0], it.position[1])
                this.setAnchorPointX(0.5f)
                this.setAnchorPointY(0.5f)
                this.setTimeOffsetUs(it.timeOffset)
                this.setScale(it.scale)
                this.setRotationDeg(ActivityResultHelper.toDegrees(it.radians))
                this.setAlpha(it.alpha)
                this.setInterpolatorId(it.interpolatorId)
                val es = videoSubtitleDrawable
                // Only a VideoSubtitleDrawable gets a text colour theme, taken from its own label
                // style. For other drawables the keyframe's theme stays as Keyframe() created it.
                if (es is VideoSubtitleDrawable) {
                    val theme = TextColorThemes.getTextColorTheme(es as SubtitleLabelStyle)
                    this.setTextColorTheme(theme)
                }
                val originMask = videoSubtitleDrawable.mask
                if (originMask != null) {
                    // A type 0 mask is not carried over, so these keyframes get no mask. Otherwise
                    // type, direction, SVG content and flips come from the drawable's mask.
                    // Centre, angle, radius, gradual radius, area size and corner radius come from
                    // the snapshot, so each keyframe keeps its own mask geometry.
                    if (originMask.getType() != 0) {
                        val offsetMask = Mask()
                        offsetMask.type = originMask.type
                        offsetMask.isForward = originMask.isForward
                        offsetMask.customSVGContent =
                            videoSubtitleDrawable.mask?.customSVGContent ?: ""
                        offsetMask.centerX = it.maskCenterX
                        offsetMask.centerY = it.maskCenterY
                        offsetMask.rotation = it.maskAngle
                        offsetMask.radius = it.maskRadius
                        offsetMask.gradualRadius = it.maskGradualRadius
                        offsetMask.areaWidth = it.maskAreaWidth
                        offsetMask.areaHeight = it.maskAreaHeight
                        offsetMask.cornerRadius = it.maskCornerRadius
                        offsetMask.isFlipHorizontal = originMask.isFlipHorizontal
                        offsetMask.isFlipVertical = originMask.isFlipVertical
                        this.mask = offsetMask
                    }
                }
            }
            drafts.add(newSnapshot)
        }
        // The snapshots are cleared even when the check below keeps the existing keyframes, in
        // which case the converted drafts are discarded.
        videoSubtitleDrawable.deprecatedSnapshots?.clear()
        // Existing keyframes take precedence, and drafts go only into an empty list. With no
        // snapshots, the empty list is replaced by an empty drafts list.
        if (videoSubtitleDrawable.keyframes.isEmpty()) {
            videoSubtitleDrawable.keyframes = drafts
        }
    }

    /**
     * Converts a slice's deprecatedKeyframes into image keyframes. It follows the same pattern as
     * migrateDeprecatedSnapshots, but without element masks or colour themes.
     */
    fun migrateDeprecatedKeyframes(videoSlice: VideoSlice) {
        // Creates an image-type keyframe at the slice's start time. Its return value is not kept
        // here.
        videoSlice.createKeyframe(videoSlice.startTimeUs).apply {
            this.setType(KeyframeType.KeyframeTypeImage.type)
        }
        val drafts = mutableListOf<Keyframe>()
        // When the old list is null or empty, drafts stays empty and the old list is left
        // untouched.
        if (!videoSlice.deprecatedKeyframes.isNullOrEmpty()) {
            videoSlice.deprecatedKeyframes.forEach {
                val keyframe = Keyframe().apply {
                    setType(KeyframeType.KeyframeTypeImage.type)
                    setTimeOffsetUs(it.timeOffset)
                    // Old translations are shifted by 0.5 on both axes. For example, translationX
                    // 0 becomes x 0.5 and -0.25 becomes 0.25, so zero translation maps to the
                    // centre value 0.5.
                    updatePosition(
                        it.translationX + 0.5f,
                        it.translationY + 0.5f,
                    )
                    setScale(it.scale)
                    // Rotation is copied as it is, unlike snapshots, whose radians pass through
                    // toDegrees.
                    setRotationDeg(it.rotationDeg)
                    setAlpha(it.alpha)
                    setInterpolatorId(it.interpolatorId)
                    val originMask = videoSlice.mask
                    if (originMask != null) {
                        // Uses the same mask rule as for snapshots. The old maskWidth and
                        // maskHeight become the area size, and the origin mask's SVG info is
                        // copied as well.
                        if (originMask.getType() != 0) {
                            val offsetMask = Mask()
                            offsetMask.type = originMask.type
                            offsetMask.isForward = originMask.isForward
                            offsetMask.customSVGContent = videoSlice.mask?.customSVGContent ?: ""
                            offsetMask.centerX = it.maskCenterX
                            offsetMask.centerY = it.maskCenterY
                            offsetMask.rotation = it.maskAngle
                            offsetMask.radius = it.maskRadius
                            offsetMask.gradualRadius = it.maskGradualRadius
                            offsetMask.areaWidth = it.maskWidth
                            offsetMask.areaHeight = it.maskHeight
                            offsetMask.cornerRadius = it.maskCornerRadius
                            offsetMask.isFlipHorizontal = originMask.isFlipHorizontal
                            offsetMask.isFlipVertical = originMask.isFlipVertical
                            offsetMask.maskSVGInfo = originMask.getMaskSVGInfo()
                            this.mask = offsetMask
                        }
                    }
                    // Each old keyframe's border width and colour become the new keyframe's
                    // BorderModel.
                    setBorderModel(BorderModel(it.borderWidth, it.borderColor))
                }
                drafts.add(keyframe)
            }
            // Clearing happens before the emptiness check below. If the slice already has
            // keyframes, the old entries are therefore dropped and their converted drafts
            // discarded.
            videoSlice.deprecatedKeyframes.clear()
        }
        // When deprecatedKeyframes was null or empty and keyframes is empty, keyframes is replaced
        // by a new empty list.
        if (videoSlice.keyframes.isEmpty()) {
            videoSlice.keyframes = drafts
        }
    }

}
