package animation.presets

import app.media2.InterpolatorManager
import com.fendevan.videogenerator.filter.animator.EditorAlphaAnimation
import com.fendevan.videogenerator.filter.animator.EditorBaseAnimation
import com.fendevan.videogenerator.filter.animator.EditorGradientAnimation
import com.fendevan.videogenerator.filter.animator.EditorRevealAnimation
import com.fendevan.videogenerator.filter.animator.EditorRotateAnimation
import com.fendevan.videogenerator.filter.animator.EditorScaleAnimation
import com.fendevan.videogenerator.filter.animator.EditorXTranslateAnimation
import com.fendevan.videogenerator.filter.animator.EditorYTranslateAnimation

/**
 * @Description 动画资源
 */

class AnimationPresets {

    /**
     * 入场动画
     */
    companion object {
        /**
         * Code 0 means no animation: getAnimations returns null for it and stores nothing in the
         * cache. The other codes are grouped by hundreds: 100s fade, 200s scale, 300s rotate, 400s
         * blink and shake, 500s slides and jump, 600s mask, 700s linear.
         */
        const val TYPE_NONE = 0

        /** 淡入 */
        const val TYPE_IN_ALPHA_IN = 100

        /** show */
        const val TYPE_IN_SHOW = 101

        /**
         * Built from two EditorRotateAnimation pieces that swing from 5 to -5 and back, with no
         * interpolator set on either.
         */
        const val TYPE_IN_BLINK = 400

        /**
         * Built from two EditorRotateAnimation pieces that swing between 6 and -6 on the third
         * curve. The second half ends at the value the first half started from.
         */
        const val TYPE_IN_SHAKE = 401

        /** 放大 */
        const val TYPE_IN_SCALE_BIG = 200

        /** 缩小 */
        const val TYPE_IN_SCALE_SMALL = 201

        /** 放大缩小 */
        const val TYPE_IN_SCALE_BIG_SMALL = 202

        /** 放大再缩小 */
        const val TYPE_IN_SCALE_SMALL_BIG = 203

        /** 自转 */
        const val TYPE_IN_SELF_ROTATE = 300

        /** 逆时针自传 */
        const val TYPE_IN_SELF_ROTATE_ANTI = 301

        /** 顺时针 */
        const val TYPE_IN_SELF_ROTATE_CW_SLOW = 302

        /** 逆时针传 */
        const val TYPE_IN_SELF_ROTATE_CWC_SLOW = 303

        /** 跳动 */
        const val TYPE_IN_JUMP = 504

        /**
         * Slides along Y from 0.5 to 0 with a fade. When it is requested as an out animation,
         * getAnimations uses TYPE_IN_TOP_OUT's list instead.
         */
        const val TYPE_IN_DOWN_OUT = 500

        /**
         * Slides along X from -0.5 to 0. Its out counterpart is TYPE_IN_RIGHT_OUT.
         */
        const val TYPE_IN_LEFT_OUT = 501

        /**
         * Slides along Y from -0.5 to 0. Its out counterpart is TYPE_IN_DOWN_OUT.
         */
        const val TYPE_IN_TOP_OUT = 502

        /**
         * Slides along X from 0.5 to 0. Its out counterpart is TYPE_IN_LEFT_OUT.
         */
        const val TYPE_IN_RIGHT_OUT = 503

        /**
         * Mask codes 600 to 603 each build one EditorRevealAnimation on the second curve, passing
         * 0, 1, 2 and 3 in that order.
         */
        const val TYPE_IN_MASK_TOP_DOWN = 600

        const val TYPE_IN_MASK_DOWN_TOP = 601

        const val TYPE_IN_MASK_LEFT_RIGHT = 602

        const val TYPE_IN_MASK_RIGHT_LEFT = 603

        /**
         * Linear codes 700 to 703 each build one EditorGradientAnimation on the third curve,
         * passing 0, 1, 2 and 3 in that order.
         */
        const val TYPE_IN_LINEAR_TOP_DOWN = 700

        const val TYPE_IN_LINEAR_DOWN_TOP = 701

        const val TYPE_IN_LINEAR_LEFT_RIGHT = 702

        const val TYPE_IN_LINEAR_RIGHT_LEFT = 703
    }

    /**
     * Built lists are keyed by the resolved type after the out swap, so an in request for 503 and
     * an out request for 501 share one list. Only non-null results are stored. Callers receive the
     * cached list itself, so any change a caller makes to it or to its animations shows up in
     * later calls for that type.
     */
    private val animationCache = HashMap<Int, List<EditorBaseAnimation>>()

    /**
     * Maps a type to the type whose in-animation plays when it is used as an out animation. The
     * four slides, the two plain scales, the two spins, the masks and the linear codes are swapped
     * in pairs, for example 600 with 602 and 601 with 603. Any other code, such as TYPE_IN_SHOW or
     * TYPE_IN_JUMP, maps to itself, so its out animation is the same list as its in animation.
     */
    private fun getOppositeType(type: Int): Int {
        return when (type) {
            TYPE_IN_DOWN_OUT -> TYPE_IN_TOP_OUT
            TYPE_IN_LEFT_OUT -> TYPE_IN_RIGHT_OUT
            TYPE_IN_TOP_OUT -> TYPE_IN_DOWN_OUT
            TYPE_IN_RIGHT_OUT -> TYPE_IN_LEFT_OUT
            TYPE_IN_SCALE_BIG -> TYPE_IN_SCALE_SMALL
            TYPE_IN_SCALE_SMALL -> TYPE_IN_SCALE_BIG
            TYPE_IN_SELF_ROTATE -> TYPE_IN_SELF_ROTATE_ANTI
            TYPE_IN_SELF_ROTATE_ANTI -> TYPE_IN_SELF_ROTATE
            TYPE_IN_MASK_TOP_DOWN -> TYPE_IN_MASK_LEFT_RIGHT
            TYPE_IN_MASK_DOWN_TOP -> TYPE_IN_MASK_RIGHT_LEFT
            TYPE_IN_MASK_LEFT_RIGHT -> TYPE_IN_MASK_TOP_DOWN
            TYPE_IN_MASK_RIGHT_LEFT -> TYPE_IN_MASK_DOWN_TOP
            TYPE_IN_LINEAR_TOP_DOWN -> TYPE_IN_LINEAR_LEFT_RIGHT
            TYPE_IN_LINEAR_DOWN_TOP -> TYPE_IN_LINEAR_RIGHT_LEFT
            TYPE_IN_LINEAR_LEFT_RIGHT -> TYPE_IN_LINEAR_TOP_DOWN
            TYPE_IN_LINEAR_RIGHT_LEFT -> TYPE_IN_LINEAR_DOWN_TOP
            else -> type
        }
    }

    /**
     * Resolves the type, swapping it through getOppositeType when isOutAnimation is true, and
     * returns the cached list if one exists. Otherwise it builds the list of animation pieces for
     * that type, caches it and returns it; TYPE_NONE and unknown codes give null. The whole check,
     * build and store runs under this instance's lock, which keeps the HashMap consistent and
     * stops two threads from building the same type at once. Example: getAnimations(501, true)
     * resolves to 503 and returns the X slide from 0.5 to 0 plus a fade.
     */
    @Synchronized
    fun getAnimations(type: Int, isOutAnimation: Boolean): List<EditorBaseAnimation>? {
        var realType = type

        if (isOutAnimation) {
            realType = getOppositeType(type)
        }

        // A containsKey check is enough here because null results are never put in the map.
        if (animationCache.containsKey(realType)) {
            return animationCache[realType]
        }

        val animationList = ArrayList<EditorBaseAnimation>()
        when (realType) {
            // Returning here skips the cache write at the end, so TYPE_NONE is never cached, and
            // the same holds for the else branch.
            TYPE_NONE -> return null

            /** 入场动画 */
            TYPE_IN_ALPHA_IN -> {
                // A single EditorAlphaAnimation with every field left at the class defaults.
                animationList.add(EditorAlphaAnimation())
            }

            TYPE_IN_SHAKE -> {
                // The two pieces split the group in halves. A runs from 0 to 0.5 going from 6 to
                // -6, and B runs from 0.5 to 1 going from -6 to 6, so the shake ends at the angle
                // it started from.
                val shakeAnimationA: EditorBaseAnimation = EditorRotateAnimation(0f, 5f).apply {
                    fromValue = 6f
                    toValue = -6f
                    startInGroup = 0f
                    durationInGroup = 0.5f
                }
                // If getInterpolator returns null, interpolators is set to null through the
                // ?.curve access.
                shakeAnimationA.interpolators =
                    InterpolatorManager.getInstance().getInterpolator(curveIdThird)?.curve
                val shakeAnimationB: EditorBaseAnimation = EditorRotateAnimation(0f, 5f).apply {
                    fromValue = -6f
                    toValue = 6f
                    startInGroup = 0.5f
                    durationInGroup = 0.5f
                }
                shakeAnimationB.interpolators =
                    InterpolatorManager.getInstance().getInterpolator(curveIdThird)?.curve

                animationList.add(shakeAnimationA)
                animationList.add(shakeAnimationB)
            }

            // Three fade pieces tile the group: in from 0 to 0.4, hold at full opacity from 0.4 to
            // 0.6, and out from 0.6 to 1.0. The element appears, stays and disappears within one
            // run.
            TYPE_IN_SHOW -> {
                val alphaIn: EditorBaseAnimation = EditorAlphaAnimation().apply {
                    fromValue = 0f
                    toValue = 1f
                    startInGroup = 0f
                    durationInGroup = 0.4f
                }
                alphaIn.interpolators =
                    InterpolatorManager.getInstance().getInterpolator(curveIdSecond)?.curve

                val alphaHold: EditorBaseAnimation = EditorAlphaAnimation().apply {
                    fromValue = 1f
                    toValue = 1f
                    startInGroup = 0.4f
                    // The hold piece keeps alpha at 1 and gets no interpolator of its own.
                    durationInGroup = 0.2f
                }

                val alphaOut: EditorBaseAnimation = EditorAlphaAnimation().apply {
                    fromValue = 1f
                    toValue = 0f
                    startInGroup = 0.6f
                    durationInGroup = 0.4f
                }
                alphaOut.interpolators =
                    InterpolatorManager.getInstance().getInterpolator(curveIdSecond)?.curve

                // 添加动画
                animationList.add(alphaIn)
                animationList.add(alphaHold)
                animationList.add(alphaOut)
            }

            TYPE_IN_BLINK -> {
                // Despite the alpha names, both pieces are rotations. They turn from 5 to -5 over
                // the first half and back over the second.
                val alphaIn: EditorBaseAnimation = EditorRotateAnimation().apply {
                    fromValue = 5f
                    toValue = -5f
                    startInGroup = 0f
                    durationInGroup = 0.5f
                }
                val alphaOut: EditorBaseAnimation = EditorRotateAnimation().apply {
                    fromValue = -5f
                    toValue = 5f
                    startInGroup = 0.5f
                    durationInGroup = 0.5f
                }

                animationList.add(alphaIn)
                animationList.add(alphaOut)
            }

            // 放大 - 入场
            TYPE_IN_SCALE_BIG -> {
                // Scales from just above zero up to 1 on the second curve while a fade covers 0.85
                // of the group. No start is set on either piece, so both keep their class defaults
                // for it.
                val scaleBig: EditorBaseAnimation = EditorScaleAnimation().apply {
                    fromValue = 0.001f
                    toValue = 1f
                }
                scaleBig.interpolators =
                    InterpolatorManager.getInstance().getInterpolator(curveIdSecond)?.curve
                // Only durationInGroup is set; the start and the alpha range keep
                // EditorAlphaAnimation's defaults. The same 0.85 fade appears in the scale, spin
                // and slide presets.
                val scaleAlpha: EditorBaseAnimation = EditorAlphaAnimation().apply {
                    durationInGroup = 0.85f
                }
                animationList.add(scaleBig)
                animationList.add(scaleAlpha)
            }

            // 缩小 - 入场
            TYPE_IN_SCALE_SMALL -> {
                // Same shape as TYPE_IN_SCALE_BIG, but the scale shrinks from 2 to 1, so the
                // element lands at normal size from twice its size.
                val scaleBig: EditorBaseAnimation = EditorScaleAnimation().apply {
                    fromValue = 2f
                    toValue = 1f
                }
                scaleBig.interpolators =
                    InterpolatorManager.getInstance().getInterpolator(curveIdSecond)?.curve
                val scaleAlpha: EditorBaseAnimation = EditorAlphaAnimation().apply {
                    durationInGroup = 0.85f
                }
                animationList.add(scaleBig)
                animationList.add(scaleAlpha)
            }

            // 放大缩小 - 入场
            TYPE_IN_SCALE_BIG_SMALL -> {
                // A single scale piece from 1 to 1.2 with durationInGroup 0.12 on the third curve.
                // Its start is left at the class default.
                val scale: EditorBaseAnimation = EditorScaleAnimation().apply {
                    fromValue = 1f
                    toValue = 1.2f
                    durationInGroup = 0.12f
                }
                scale.interpolators =
                    InterpolatorManager.getInstance().getInterpolator(curveIdThird)?.curve

                animationList.add(scale)
            }

            // 缩小放大 - 入场
            TYPE_IN_SCALE_SMALL_BIG -> {
                // The scale goes from 0.9 to 1.4 in the first half and from 1.4 back to 0.9 in the
                // second, both on the third curve.
                val scaleA: EditorBaseAnimation = EditorScaleAnimation().apply {
                    fromValue = 0.9f
                    toValue = 1.4f
                    startInGroup = 0f
                    durationInGroup = 0.5f
                }
                scaleA.interpolators =
                    InterpolatorManager.getInstance().getInterpolator(curveIdThird)?.curve
                val scaleB: EditorBaseAnimation = EditorScaleAnimation().apply {
                    fromValue = 1.4f
                    toValue = 0.9f
                    startInGroup = 0.5f
                    durationInGroup = 0.5f
                }
                scaleB.interpolators =
                    InterpolatorManager.getInstance().getInterpolator(curveIdThird)?.curve
                animationList.add(scaleA)
                animationList.add(scaleB)
            }

            // 顺时针自转 - 入场
            TYPE_IN_SELF_ROTATE -> {
                // A rotation from 360 to 0 on the second curve, combined with a scale up from just
                // above zero and the 0.85 fade. Only the rotation gets an interpolator; the scale
                // keeps its default.
                val rotate: EditorBaseAnimation = EditorRotateAnimation().apply {
                    fromValue = 360f
                    toValue = 0f
                }
                rotate.interpolators =
                    InterpolatorManager.getInstance().getInterpolator(curveIdSecond)?.curve
                val scaleBig: EditorBaseAnimation = EditorScaleAnimation().apply {
                    fromValue = 0.001f
                    toValue = 1f
                }
                val scaleAlpha: EditorBaseAnimation = EditorAlphaAnimation().apply {
                    durationInGroup = 0.85f
                }
                animationList.add(rotate)
                animationList.add(scaleBig)
                animationList.add(scaleAlpha)
            }

            // 逆时针自转 - 入场
            TYPE_IN_SELF_ROTATE_ANTI -> {
                // Same as TYPE_IN_SELF_ROTATE, but the angle runs from 0 to 360, the reverse
                // direction. getOppositeType swaps these two codes for out animations.
                val rotate: EditorBaseAnimation = EditorRotateAnimation().apply {
                    fromValue = 0f
                    toValue = 360f
                }
                rotate.interpolators =
                    InterpolatorManager.getInstance().getInterpolator(curveIdSecond)?.curve
                val scaleBig: EditorBaseAnimation = EditorScaleAnimation().apply {
                    fromValue = 0.001f
                    toValue = 1f
                }
                val scaleAlpha: EditorBaseAnimation = EditorAlphaAnimation().apply {
                    durationInGroup = 0.85f
                }
                animationList.add(rotate)
                animationList.add(scaleBig)
                animationList.add(scaleAlpha)
            }

            // 旋转（顺时针） - 入场
            TYPE_IN_SELF_ROTATE_CW_SLOW -> {
                // Rotation only, from 360 to 0. Unlike TYPE_IN_SELF_ROTATE, no scale, fade or
                // interpolator is set.
                val rotate: EditorBaseAnimation = EditorRotateAnimation().apply {
                    fromValue = 360f
                    toValue = 0f
                }
                animationList.add(rotate)
            }

            // 旋转（逆时针） - 入场
            TYPE_IN_SELF_ROTATE_CWC_SLOW -> {
                // Rotation only, from 0 to 360. This code and 302 map to themselves in
                // getOppositeType, so the in and out lists are the same.
                val rotate: EditorBaseAnimation = EditorRotateAnimation().apply {
                    fromValue = 0f
                    toValue = 360f
                }

                animationList.add(rotate)
            }

            TYPE_IN_JUMP -> {
                // Despite the scale names, these pieces move along Y: from 0.12 to -0.12 in the
                // first half and back to 0.12 in the second. The jump therefore ends where it
                // started.
                val scaleA: EditorBaseAnimation = EditorYTranslateAnimation().apply {
                    fromValue = 0.12f
                    toValue = -0.12f
                    startInGroup = 0f
                    durationInGroup = 0.5f
                }
                scaleA.interpolators =
                    InterpolatorManager.getInstance().getInterpolator(curveIdThird)?.curve
                val scaleB: EditorBaseAnimation = EditorYTranslateAnimation().apply {
                    fromValue = -0.12f
                    toValue = 0.12f
                    startInGroup = 0.5f
                    durationInGroup = 0.5f
                }
                scaleB.interpolators =
                    InterpolatorManager.getInstance().getInterpolator(curveIdThird)?.curve
                animationList.add(scaleA)
                animationList.add(scaleB)
            }

            // 下入 - 入场
            TYPE_IN_DOWN_OUT -> {
                // The translation ends at 0, so each slide finishes at the element's resting
                // position. The axis and the sign of fromValue set the side the element comes
                // from.
                val translate: EditorBaseAnimation = EditorYTranslateAnimation().apply {
                    fromValue = 0.5f
                    toValue = 0f
                }
                translate.interpolators =
                    InterpolatorManager.getInstance().getInterpolator(curveIdSecond)?.curve
                val alpha: EditorBaseAnimation = EditorAlphaAnimation().apply {
                    durationInGroup = 0.85f
                }
                animationList.add(translate)
                animationList.add(alpha)
            }

            // 左入 - 入场
            TYPE_IN_LEFT_OUT -> {
                // Starts at X -0.5, the opposite sign of TYPE_IN_RIGHT_OUT's 0.5.
                val translate: EditorBaseAnimation = EditorXTranslateAnimation().apply {
                    fromValue = -0.5f
                    toValue = 0f
                }
                translate.interpolators =
                    InterpolatorManager.getInstance().getInterpolator(curveIdSecond)?.curve
                val alpha: EditorBaseAnimation = EditorAlphaAnimation().apply {
                    durationInGroup = 0.85f
                }
                animationList.add(translate)
                animationList.add(alpha)
            }

            // 上入 - 入场
            TYPE_IN_TOP_OUT -> {
                val translate: EditorBaseAnimation = EditorYTranslateAnimation().apply {
                    fromValue = -0.5f
                    toValue = 0f
                }
                translate.interpolators =
                    InterpolatorManager.getInstance().getInterpolator(curveIdSecond)?.curve
                val alpha: EditorBaseAnimation = EditorAlphaAnimation().apply {
                    durationInGroup = 0.85f
                }
                animationList.add(translate)
                animationList.add(alpha)
            }

            // 右入 - 入场
            TYPE_IN_RIGHT_OUT -> {
                val translate: EditorBaseAnimation = EditorXTranslateAnimation().apply {
                    fromValue = 0.5f
                    toValue = 0f
                }
                translate.interpolators =
                    InterpolatorManager.getInstance().getInterpolator(curveIdSecond)?.curve
                val alpha: EditorBaseAnimation = EditorAlphaAnimation().apply {
                    durationInGroup = 0.85f
                }
                animationList.add(translate)
                animationList.add(alpha)
            }

            TYPE_IN_MASK_TOP_DOWN -> {
                // The integer passed to EditorRevealAnimation is the only difference between the
                // four mask presets. Here interpolators is set inside apply rather than after
                // construction.
                val revealAnimation: EditorBaseAnimation =
                    EditorRevealAnimation(0).apply {
                        interpolators =
                            InterpolatorManager.getInstance().getInterpolator(curveIdSecond)?.curve
                    }
                animationList.add(revealAnimation)
            }

            TYPE_IN_MASK_DOWN_TOP -> {
                val revealAnimation: EditorBaseAnimation =
                    EditorRevealAnimation(1).apply {
                        interpolators =
                            InterpolatorManager.getInstance().getInterpolator(curveIdSecond)?.curve
                    }
                animationList.add(revealAnimation)
            }

            TYPE_IN_MASK_LEFT_RIGHT -> {
                val revealAnimation: EditorBaseAnimation =
                    EditorRevealAnimation(2).apply {
                        interpolators =
                            InterpolatorManager.getInstance().getInterpolator(curveIdSecond)?.curve
                    }
                animationList.add(revealAnimation)
            }

            TYPE_IN_MASK_RIGHT_LEFT -> {
                val revealAnimation: EditorBaseAnimation =
                    EditorRevealAnimation(3).apply {
                        interpolators =
                            InterpolatorManager.getInstance().getInterpolator(curveIdSecond)?.curve
                    }
                animationList.add(revealAnimation)
            }

            TYPE_IN_LINEAR_TOP_DOWN -> {
                // As with the masks, only the constructor argument differs across the four linear
                // presets, and all of them use the third curve.
                val animation: EditorBaseAnimation =
                    EditorGradientAnimation(0).apply {
                        interpolators =
                            InterpolatorManager.getInstance().getInterpolator(curveIdThird)?.curve
                    }
                animationList.add(animation)
            }

            TYPE_IN_LINEAR_DOWN_TOP -> {
                val animation: EditorBaseAnimation =
                    EditorGradientAnimation(1).apply {
                        interpolators =
                            InterpolatorManager.getInstance().getInterpolator(curveIdThird)?.curve
                    }
                animationList.add(animation)
            }

            TYPE_IN_LINEAR_LEFT_RIGHT -> {
                val animation: EditorBaseAnimation =
                    EditorGradientAnimation(2).apply {
                        interpolators =
                            InterpolatorManager.getInstance().getInterpolator(curveIdThird)?.curve
                    }
                animationList.add(animation)
            }

            TYPE_IN_LINEAR_RIGHT_LEFT -> {
                val animation: EditorBaseAnimation =
                    EditorGradientAnimation(3).apply {
                        interpolators =
                            InterpolatorManager.getInstance().getInterpolator(curveIdThird)?.curve
                    }
                animationList.add(animation)
            }

            else -> return null
        }
        // The list is stored under realType rather than type, so the key matches the lookup above
        // for both in and out requests.
        animationCache[realType] = animationList
        return animationList
    }

    /**
     * These ids are passed to InterpolatorManager.getInterpolator by the presets. They are set
     * during construction, before any call to getAnimations can read them.
     */
    private val curveIdFirst = 1
    private val curveIdSecond = 2
    private val curveIdThird = 3
}
