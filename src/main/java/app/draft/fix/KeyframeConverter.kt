/*
 * Converts keyframe data from older project formats into the current Keyframe model. For video
 * slices, the deprecated keyframe list is rebuilt as image keyframes. For text drawables,
 * deprecated snapshots become text keyframes, and every mask nested in a template stack's in, out
 * and loop animations is renumbered. In both paths the deprecated list is cleared after reading,
 * and the converted keyframes are installed only when the target has no keyframes yet. A second
 * run therefore finds nothing to convert and leaves existing keyframes alone.
 */
package app.draft.fix

import com.fendevan.data.bean.BorderModel
import com.fendevan.data.bean.Keyframe
import com.fendevan.data.bean.KeyframeType
import com.fendevan.data.bean.Mask
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.subtitle.TextColorTheme
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.vlog.base.extensions.radiansToAngle
import app.media2.TextColorThemes

class KeyframeConverter {

    /**
     * Maps an old mask type to a new type plus a forward flag, then passes the rotation through
     * radiansToAngle. Odd old types above 2 become forward and even ones do not, with type = (old
     * + 1) / 2. For example, 3 gives forward true and type 2, 4 gives forward false and type 2,
     * and 5 gives forward true and type 3. The mapping is not idempotent, so each mask must go
     * through it only once.
     */
    private fun migrateMaskType(mask: Mask) {
        when(mask.getType()) {
            0 -> {
                // 无形状
                mask.setType(0)
                mask.setForward(false)
            }
            1 -> {
                mask.setType(1)
                mask.setForward(true)
            }
            2 -> {
                mask.setType(1)
                mask.setForward(false)
            }
            else -> {
                // The forward flag is read from the old type, so it must be set before the type is
                // overwritten on the next line.
                mask.setForward(mask.getType() % 2 == 1)
                mask.setType((mask.getType() + 1) / 2)
            }
        }
        // Uses the same conversion that migrateSnapshots applies to rotationDeg.
        mask.setRotation(mask.getRotation().radiansToAngle())
    }

    fun convertDeprecatedKeyframes(videoSlice: VideoSlice) {

        val defaultKeyframe = videoSlice.createKeyframe(videoSlice.startTimeUs)
        defaultKeyframe.type = KeyframeType.KeyframeTypeImage.type

        val keyframes: MutableList<Keyframe> = ArrayList()

        // A null or empty deprecated list skips conversion, and the keyframes list stays empty.
        if (!videoSlice.getDeprecatedKeyframes().isNullOrEmpty()) {
            for (snapshot in videoSlice.getDeprecatedKeyframes()) {
                val newKeyframe = Keyframe()
                newKeyframe.type = KeyframeType.KeyframeTypeImage.type
                newKeyframe.timeOffsetUs = snapshot.timeOffset
                // Snapshot translations are offsets from the center, so 0.5 is added. A
                // translationX of 0.1 becomes an x position of 0.6.
                newKeyframe.updatePosition(0.5F + snapshot.translationX, 0.5F + snapshot.translationY)
                newKeyframe.scale = snapshot.scale
                newKeyframe.rotationDeg = snapshot.rotationDeg
                newKeyframe.alpha = snapshot.alpha
                newKeyframe.interpolatorId = snapshot.interpolatorId
                var mask = videoSlice.mask
                // A mask is built per keyframe only when the slice has a mask with a type other
                // than 0. Shape, direction, flips, SVG content and SVG info come from the slice
                // mask, and the geometry comes from this snapshot.
                if (mask != null && mask.getType() != 0) {
                    val newMask = Mask()
                    newMask.setType(mask.getType())
                    newMask.setForward(mask.isForward())
                    newMask.customSVGContent = videoSlice.mask?.customSVGContent ?: ""
                    newMask.setCenterX(snapshot.maskCenterX)
                    newMask.setCenterY(snapshot.maskCenterY)
                    newMask.setRotation(snapshot.maskAngle)
                    newMask.setRadius(snapshot.maskRadius)
                    newMask.setGradualRadius(snapshot.maskGradualRadius)
                    newMask.setAreaWidth(snapshot.maskWidth)
                    newMask.setAreaHeight(snapshot.maskHeight)
                    newMask.setCornerRadius(snapshot.maskFeather)
                    newMask.isFlipHorizontal = mask.isFlipHorizontal
                    newMask.isFlipVertical = mask.isFlipVertical
                    newMask.maskSVGInfo = mask.maskSVGInfo
                    newKeyframe.mask = newMask
                }
                newKeyframe.borderModel = BorderModel(snapshot.borderWidth, snapshot.borderColor)
                keyframes.add(newKeyframe)
            }
            // Clearing after conversion means a later call finds no deprecated keyframes.
            videoSlice.getDeprecatedKeyframes().clear()
        }

        // Keyframes that already exist take precedence. Because the deprecated list was cleared
        // above, the converted keyframes are discarded in that case.
        if (videoSlice.keyframes.isEmpty()) {
            videoSlice.keyframes = ArrayList(keyframes)
        }
    }

    fun migrateSnapshots(videoSubtitleDrawable: BaseVideoTextureVideoDrawable) {

        // Gives the drawable's default keyframe at offset 0 the drawable's mask when one is set.
        val defaultKeyframe = videoSubtitleDrawable.createKeyframe(0)
        val mask = videoSubtitleDrawable.mask
        if (mask != null) {
            defaultKeyframe.mask = mask
        }

        // Only template stack containers hold per-element keyframe animations. For each element,
        // the original mask and every keyframe mask of the in, out and loop animations are
        // renumbered by migrateMaskType.
        if (videoSubtitleDrawable is SubtitleTemplateStackContainer) {
            for (container in videoSubtitleDrawable.getAllElements()) {
                container.element?.keyframeAnimation?.inAnimation?.keyframes?.original?.mask?.let {
                    migrateMaskType(it)
                }
                if (container.element?.keyframeAnimation?.inAnimation?.keyframes?.keyframeArray != null) {
                    for (keyframe in container.element?.keyframeAnimation?.inAnimation?.keyframes!!.keyframeArray!!) {
                        keyframe.mask?.let { migrateMaskType(it) }
                    }
                }
                container.element?.keyframeAnimation?.outAnimation?.keyframes?.original?.mask?.let {
                    migrateMaskType(it)
                }
                if (container.element?.keyframeAnimation?.outAnimation?.keyframes?.keyframeArray != null) {
                    for (keyframe in container.element?.keyframeAnimation?.outAnimation?.keyframes!!.keyframeArray!!) {
                        keyframe.mask?.let { migrateMaskType(it) }
                    }
                }
                container.element?.keyframeAnimation?.loopAnimation?.keyframes?.original?.mask?.let {
                    migrateMaskType(it)
                }
                if (container.element?.keyframeAnimation?.loopAnimation?.keyframes?.keyframeArray != null) {
                    for (keyframe in container.element?.keyframeAnimation?.loopAnimation?.keyframes!!.keyframeArray!!) {
                        keyframe.mask?.let { migrateMaskType(it) }
                    }
                }
            }
        }

        val keyframes: MutableList<Keyframe> = ArrayList()
        val snapshots = videoSubtitleDrawable.deprecatedSnapshots
        if (snapshots != null) {
            for (snapshot in snapshots) {
                val newKeyframe = Keyframe()
                newKeyframe.type = KeyframeType.KeyframeTypeText.type
                // Unlike the slice path, snapshot positions are used as given, with no 0.5 offset,
                // and the anchor is fixed at the center.
                newKeyframe.updatePosition(snapshot.position[0], snapshot.position[1])
                newKeyframe.anchorPointX = 0.5F
                newKeyframe.anchorPointY = 0.5F
                newKeyframe.timeOffsetUs = snapshot.timeOffset
                newKeyframe.scale = snapshot.scale
                // Snapshots store rotation in radians, and the keyframe stores degrees.
                newKeyframe.rotationDeg = snapshot.radians.radiansToAngle()
                newKeyframe.alpha = snapshot.alpha
                newKeyframe.interpolatorId = snapshot.interpolatorId
                //只有字幕才有颜色属性
                if (videoSubtitleDrawable is VideoSubtitleDrawable) {
                    val theme: TextColorTheme =
                        TextColorThemes.createTheme(
                            videoSubtitleDrawable
                        )
                    newKeyframe.textColorTheme = theme
                }
                var mask = videoSubtitleDrawable.mask
                // Same rule as the slice path: a mask is created only for a drawable mask whose
                // type is not 0, with geometry taken from the snapshot.
                if (mask != null && mask.getType() != 0) {
                    val newMask = Mask()
                    newMask.setType(mask.getType())
                    newMask.setForward(mask.isForward())
                    newMask.customSVGContent = videoSubtitleDrawable.mask?.customSVGContent ?: ""
                    newMask.setCenterX(snapshot.maskCenterX)
                    newMask.setCenterY(snapshot.maskCenterY)
                    newMask.setRotation(snapshot.maskAngle)
                    newMask.setRadius(snapshot.maskRadius)
                    newMask.setGradualRadius(snapshot.maskGradualRadius)
                    newMask.setAreaWidth(snapshot.maskAreaWidth)
                    newMask.setAreaHeight(snapshot.maskAreaHeight)
                    newMask.setCornerRadius(snapshot.maskCornerRadius)
                    newMask.isFlipHorizontal = mask.isFlipHorizontal
                    newMask.isFlipVertical = mask.isFlipVertical
                    newKeyframe.mask = newMask
                }
                keyframes.add(newKeyframe)
            }
        }
        // The safe call covers a null snapshot list, which also leaves the keyframes list empty.
        videoSubtitleDrawable.deprecatedSnapshots?.clear()
        // Existing keyframes are kept, and converted ones are used only when none exist.
        if (videoSubtitleDrawable.keyframes.isEmpty()) {
            videoSubtitleDrawable.keyframes = ArrayList(keyframes)
        }
    }
}
