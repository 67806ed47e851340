/*
 * Maps the integer codes 0 to 9 to kinds of edit target and turns a code back into its constant.
 */
package com.fendevan.data.bean

/**
 * 操作对象的类型
 * 若新建其他类型需添加type字段
 * 1。ActionTargetUniversalTypeNone：None
 * 2。ActionTargetUniversalTypeNormal：普通视频素材
 * 3。ActionTargetUniversalTypeTransitionTitle：转场片头素材
 * 4。ActionTargetUniversalTypePiP：二级轨素材
 * 5。ActionTargetUniversalTypeImageSticker：贴纸素材
 * 6。ActionTargetUniversalTypeTitle：字幕素材
 * 7。ActionTargetUniversalTypeMusic：音乐素材
 * 8。ActionTargetUniversalTypeEffect：视频特效素材
 * 9。ActionTargetUniversalTypeVoice：声音素材
 * 10。ActionTargetUniversalTypeGroup：组合素材
 */
enum class ActionTargetType(val type: Int) {
    ActionTargetUniversalTypeNone(0),
    ActionTargetUniversalTypeNormal(1),
    ActionTargetUniversalTypeTransitionTitle(2),
    ActionTargetUniversalTypePiP(3),
    ActionTargetUniversalTypeImageSticker(4),
    ActionTargetUniversalTypeTitle(5),
    ActionTargetUniversalTypeMusic(6),
    ActionTargetUniversalTypeEffect(7),
    ActionTargetUniversalTypeVoice(8),
    ActionTargetUniversalTypeGroup(9);

    companion object {
        /**
         * Scans every constant in turn. A null argument matches nothing, so parse(null) and
         * parse(42) both give ActionTargetUniversalTypeNone, while parse(3) gives
         * ActionTargetUniversalTypePiP.
         */
        fun parse(action: Int?): ActionTargetType =
            values().firstOrNull { action != null && it.type == action }
                ?: ActionTargetUniversalTypeNone
    }
}
