/*
 * Turns an integer animation type into a list of configured editor animations that together form
 * one animation set, and remembers each built list per type. A caller passes getAnimations a type
 * and whether it is an out animation. Out requests are first mapped through getReverseType to a
 * paired type, then the cache is checked, and a new list is built, stored and returned only on a
 * miss. The cache is the only state and is guarded by the instance lock, so each factory stores a
 * list for a given type at most once. Within a set, startInGroup and durationInGroup place each
 * animation inside the set's span, and interpolator curves come from InterpolatorProvider by id.
 */
package animation3

import com.fendevan.videogenerator.filter.animator.EditorAlphaAnimation
import com.fendevan.videogenerator.filter.animator.EditorBaseAnimation
import com.fendevan.videogenerator.filter.animator.EditorGradientAnimation
import com.fendevan.videogenerator.filter.animator.EditorRevealAnimation
import com.fendevan.videogenerator.filter.animator.EditorRotateAnimation
import com.fendevan.videogenerator.filter.animator.EditorScaleAnimation
import com.fendevan.videogenerator.filter.animator.EditorXTranslateAnimation
import com.fendevan.videogenerator.filter.animator.EditorYTranslateAnimation
import com.fendevan.core.util.InterpolatorProvider

/**
 * AnimationSetFactory is to create animation set.
 */

class AnimationSetFactory {
    /**
     * Keyed by the type after any out reversal, so an out request for 200 and an in request for
     * 201 share one list instance. Lists are handed out directly, so any change a caller makes to
     * a returned list or its animations is seen by every later call for that key.
     */
    private val animationCache = HashMap<Int, List<EditorBaseAnimation>>()
    private val fastInterpolatorId = 1
    /**
     * Ids passed to InterpolatorProvider.getInterpolator. Because of the safe call, a missing
     * interpolator leaves interpolators null instead of throwing.
     */
    private val baseInterpolatorId = 2
    /**
     * Used by the looping and emphasis sets 202, 203, 504 and 401 and by the gradient types 700 to
     * 703. The base id serves 101, the entrance pairs and the reveal types.
     */
    private val groupInterpolatorId = 3

    // Maps an animation type to its paired counterpart; types without a pair map to themselves.
    private fun getReverseType(type: Int): Int {
        // Pairs are swapped both ways, so reversing twice returns the original type. For the 500,
        // 600 and 700 families the partner is two apart, e.g. 501 becomes 503 and 603 becomes 601.
        // Any type not listed, such as 101 or 504, comes back unchanged, so its out set is the
        // same list as its in set.
        return when (type) {
            200 -> 201
            201 -> 200
            300 -> 301
            301 -> 300
            500 -> 502
            501 -> 503
            502 -> 500
            503 -> 501
            600 -> 602
            601 -> 603
            602 -> 600
            603 -> 601
            700 -> 702
            701 -> 703
            702 -> 700
            703 -> 701
            else -> type
        }
    }

    // Builds the animation set for a type and caches it; type 0 and unknown types yield null and are not cached.
    @Synchronized
    fun getAnimations(type: Int, isOutAnimation: Boolean): List<EditorBaseAnimation>? {
        // Only this possibly reversed type is used from here on, both as the cache key and to
        // choose which set to build.
        var animationType = type
        if (isOutAnimation) {
            animationType = getReverseType(animationType)
        }
        // A hit returns the stored list itself, not a copy, and skips all construction.
        if (animationCache.containsKey(animationType)) {
            return animationCache[animationType]
        }
        var animationList = ArrayList<EditorBaseAnimation>()
        when (animationType) {
            // Checked after the cache, but 0 is never stored, so every request for it reaches here
            // and returns null before anything is added.
            0 -> return null
            // No properties are set, so this set depends entirely on EditorAlphaAnimation's own
            // defaults.
            100 -> {
                animationList.add(EditorAlphaAnimation())
            }
            101 -> {
                // The three alpha steps tile the group: fade in over 0 to 0.4, hold from 0.4 to
                // 0.6, fade out from 0.6 to 1.0, since 0.4 + 0.2 + 0.4 = 1.0.
                var showAnim = EditorAlphaAnimation().apply {
                    fromValue = 0f
                    toValue = 1f
                    startInGroup = 0f
                    durationInGroup = 0.4f
                    interpolators =  InterpolatorProvider.getInstance().getInterpolator(baseInterpolatorId)?.getCurve()
                }
                // No interpolator is assigned here, but with fromValue and toValue both 1 no curve
                // can change the value.
                var holdAnim = EditorAlphaAnimation().apply {
                    fromValue = 1f
                    toValue = 1f
                    startInGroup = 0.4f
                    durationInGroup = 0.2f
                }
                var hideAnim = EditorAlphaAnimation().apply {
                    fromValue = 1f
                    toValue = 0f
                    startInGroup = 0.6f
                    durationInGroup = 0.4f
                    interpolators =  InterpolatorProvider.getInstance().getInterpolator(baseInterpolatorId)?.getCurve()
                }
                animationList.add(showAnim)
                animationList.add(holdAnim)
                animationList.add(hideAnim)
            }
            200 -> {
                // Grows from 0.001 to 1.0. Its partner 201 instead comes down from 2.0 to 1.0, so
                // both end at scale 1.
                var scaleAnimation = EditorScaleAnimation().apply {
                    fromValue = 0.001f
                    toValue = 1.0f
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(baseInterpolatorId)?.getCurve()
                }
                // Only durationInGroup is set, so the fade spans 0.85 of the group while its start
                // and values come from the class defaults. The same alpha step is repeated in 201,
                // 300, 301 and 500 to 503.
                var alphaAnimation = EditorAlphaAnimation().apply {
                    durationInGroup = 0.85f
                }
                animationList.add(scaleAnimation)
                animationList.add(alphaAnimation)
            }
            201 -> {
                var scaleAnimation = EditorScaleAnimation().apply {
                    fromValue = 2.0f
                    toValue = 1.0f
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(baseInterpolatorId)?.getCurve()
                }
                var alphaAnimation = EditorAlphaAnimation().apply {
                    durationInGroup = 0.85f
                }
                animationList.add(scaleAnimation)
                animationList.add(alphaAnimation)
            }
            202 -> {
                //一段式
                var scaleAnimation = EditorScaleAnimation().apply {
                    // A single step enlarging from 1.0 to 1.2 over the first 0.12 of the group,
                    // with the start left at its default.
                    fromValue = 1.0f
                    toValue = 1.2f
                    durationInGroup = 0.12f
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(groupInterpolatorId)?.getCurve()
                }
                animationList.add(scaleAnimation)
            }
            203 -> {
                // Two halves go 0.9 to 1.4 and then 1.4 to 0.9, so the set ends at the scale where
                // it began.
                var showAnim = EditorScaleAnimation().apply {
                    fromValue = 0.9f
                    toValue = 1.4f
                    startInGroup = 0f
                    durationInGroup = 0.5f
                    interpolators =  InterpolatorProvider.getInstance().getInterpolator(groupInterpolatorId)?.getCurve()
                }
                var hideAnim = EditorScaleAnimation().apply {
                    fromValue = 1.4f
                    toValue = 0.9f
                    startInGroup = 0.5f
                    durationInGroup = 0.5f
                    interpolators =  InterpolatorProvider.getInstance().getInterpolator(groupInterpolatorId)?.getCurve()
                }
                animationList.add(showAnim)
                animationList.add(hideAnim)
            }
            300 -> {
                // The paired rotations differ only in direction, 360 to 0 here and 0 to 360 in
                // 301. The scale step has no interpolator assigned, so it keeps whatever the class
                // provides.
                var rotateAnimation = EditorRotateAnimation().apply {
                    fromValue = 360f
                    toValue = 0f
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(baseInterpolatorId)?.getCurve()
                }
                var scaleAnimation = EditorScaleAnimation().apply {
                    fromValue = 0.001f
                    toValue = 1f
                }
                var alphaAnimation = EditorAlphaAnimation().apply {
                    durationInGroup = 0.85f
                }
                animationList.add(rotateAnimation)
                animationList.add(scaleAnimation)
                animationList.add(alphaAnimation)
            }
            301 -> {
                var rotateAnimation = EditorRotateAnimation().apply {
                    fromValue = 0f
                    toValue = 360f
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(baseInterpolatorId)?.getCurve()
                }
                var scaleAnimation = EditorScaleAnimation().apply {
                    fromValue = 0.001f
                    toValue = 1f
                }
                var alphaAnimation = EditorAlphaAnimation().apply {
                    durationInGroup = 0.85f
                }
                animationList.add(rotateAnimation)
                animationList.add(scaleAnimation)
                animationList.add(alphaAnimation)
            }
            302 -> {
                // Plain rotations with no interpolator or timing set. getReverseType does not pair
                // 302 and 303, so an out request for either gets the same set as the in request.
                var rotateAnimation = EditorRotateAnimation().apply {
                    fromValue = 360f
                    toValue = 0f
                }
                animationList.add(rotateAnimation)
            }
            303 -> {
                var rotateAnimation = EditorRotateAnimation().apply {
                    fromValue = 0f
                    toValue = 360f
                }
                animationList.add(rotateAnimation)
            }
            500 -> {
                // The 500 family moves along one axis from an offset of 0.5 or -0.5 to 0. Types
                // 500 and 502 use Y with opposite signs and 501 and 503 use X, which is why
                // getReverseType pairs types two apart.
                var translate = EditorYTranslateAnimation().apply {
                    fromValue = 0.5f
                    toValue = 0f
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(baseInterpolatorId)?.getCurve()
                }
                var alphaAnimation = EditorAlphaAnimation().apply {
                    durationInGroup = 0.85f
                }
                animationList.add(translate)
                animationList.add(alphaAnimation)
            }
            501 -> {
                var translate = EditorXTranslateAnimation().apply {
                    fromValue = -0.5f
                    toValue = 0f
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(baseInterpolatorId)?.getCurve()
                }
                var alphaAnimation = EditorAlphaAnimation().apply {
                    durationInGroup = 0.85f
                }
                animationList.add(translate)
                animationList.add(alphaAnimation)
            }
            502 -> {
                var translate = EditorYTranslateAnimation().apply {
                    fromValue = -0.5f
                    toValue = 0f
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(baseInterpolatorId)?.getCurve()
                }
                var alphaAnimation = EditorAlphaAnimation().apply {
                    durationInGroup = 0.85f
                }
                animationList.add(translate)
                animationList.add(alphaAnimation)
            }
            503 -> {
                var translate = EditorXTranslateAnimation().apply {
                    fromValue = 0.5f
                    toValue = 0f
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(baseInterpolatorId)?.getCurve()
                }
                var alphaAnimation = EditorAlphaAnimation().apply {
                    durationInGroup = 0.85f
                }
                animationList.add(translate)
                animationList.add(alphaAnimation)
            }
            504 -> {
                // Moves from 0.12 to -0.12 in the first half and back in the second, ending at the
                // starting offset.
                var translate1 = EditorYTranslateAnimation().apply {
                    fromValue = 0.12f
                    toValue = -0.12f
                    startInGroup = 0f
                    durationInGroup = 0.5f
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(groupInterpolatorId)?.getCurve()
                }
                var translate2 = EditorYTranslateAnimation().apply {
                    fromValue = -0.12f
                    toValue = 0.12f
                    startInGroup = 0.5f
                    durationInGroup = 0.5f
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(groupInterpolatorId)?.getCurve()
                }
                animationList.add(translate1)
                animationList.add(translate2)
            }

            400 -> {
                // Swings 5 to -5 and back across two halves. Unlike 401 it assigns no
                // interpolator.
                var rotate1 = EditorRotateAnimation().apply {
                    fromValue = 5f
                    toValue = -5f
                    startInGroup = 0f
                    durationInGroup = 0.5f
                }
                var rotate2 = EditorRotateAnimation().apply {
                    fromValue = -5f
                    toValue = 5f
                    startInGroup = 0.5f
                    durationInGroup = 0.5f
                }

                animationList.add(rotate1)
                animationList.add(rotate2)
            }
            401 -> {
                // apply runs after the constructor, so fromValue and toValue end as 6 and -6
                // whatever the constructor arguments 0 and 5 do to those two properties.
                var rotate1 = EditorRotateAnimation(0f, 5f).apply {
                    fromValue = 6f
                    toValue = -6f
                    startInGroup = 0f
                    durationInGroup = 0.5f
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(groupInterpolatorId)?.getCurve()
                }
                var rotate2 = EditorRotateAnimation(0f, 5f).apply {
                    fromValue = -6f
                    toValue = 6f
                    startInGroup = 0.5f
                    durationInGroup = 0.5f
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(groupInterpolatorId)?.getCurve()
                }
                animationList.add(rotate1)
                animationList.add(rotate2)
            }
            600 -> {
                // The integer passed equals the type minus 600, from 0 to 3. Reversal therefore
                // swaps argument 0 with 2 and 1 with 3.
                var reveal = EditorRevealAnimation(0).apply {
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(baseInterpolatorId)?.getCurve()
                }
                animationList.add(reveal)
            }
            601 -> {
                var reveal = EditorRevealAnimation(1).apply {
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(baseInterpolatorId)?.getCurve()
                }
                animationList.add(reveal)
            }
            602 -> {
                var reveal = EditorRevealAnimation(2).apply {
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(baseInterpolatorId)?.getCurve()
                }
                animationList.add(reveal)
            }
            603 -> {
                var reveal = EditorRevealAnimation(3).apply {
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(baseInterpolatorId)?.getCurve()
                }
                animationList.add(reveal)
            }
            700 -> {
                // Same argument scheme as the reveal types, type minus 700, but with the group
                // interpolator instead of the base one.
                var gradient = EditorGradientAnimation(0).apply {
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(groupInterpolatorId)?.getCurve()
                }
                animationList.add(gradient)
            }
            701 -> {
                var gradient = EditorGradientAnimation(1).apply {
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(groupInterpolatorId)?.getCurve()
                }
                animationList.add(gradient)
            }
            702 -> {
                var gradient = EditorGradientAnimation(2).apply {
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(groupInterpolatorId)?.getCurve()
                }
                animationList.add(gradient)
            }
            703 -> {
                var gradient = EditorGradientAnimation(3).apply {
                    interpolators = InterpolatorProvider.getInstance().getInterpolator(groupInterpolatorId)?.getCurve()
                }
                animationList.add(gradient)
            }
            else -> return null
        }
        // Reached only for types that built a list, and every such branch adds at least one
        // animation, so every stored entry is non-empty.
        animationCache[animationType] = animationList
        return animationList
    }
}
