/*
 * Lists the kinds of edit operation, each with a numeric code and an optional event string, and
 * converts a numeric code back into its constant. The codes run from 0 to 53 with no gaps. The
 * event string is null only for None, FastSlow, MainToFloat and FloatToMain. Where it is set, it
 * does not always match the constant's name: ZoomScale carries "ClipZoom" and FreezeFrame carries
 * "CutFrame".
 */
package com.fendevan.data.bean

/**
 * 操作类型
 * 若新建其他类型需添加type字段
 * 1。ActionUniversalTypeNone：None
 * 2。ActionUniversalTypeAdd：增加 目标Callback:添加取消添加
 * 3。ActionUniversalTypeUpdate：修改    目标Callback:修改/取消修改
 * 4。ActionUniversalTypeDelete：删除    目标Callback:删除/取消删除
 * 5。ActionUniversalTypeSplite：分割    目标Callback:分割/取消分割
 * 6。ActionUniversalTypeDuplicate：复制    目标Callback:分割/取消复制
 * 7。ActionUniversalTypeReplace：替换   目标Callback:分割/取消替换
 * 8。ActionUniversalTypeSort：排序   目标Callback:分割/取消排序
 * 9。ActionUniversalTypeFastSlow：快速变速 目标Callback:修改/取消修改
 * 10。ActionUniversalTypeVolume：音量 目标Callback:修改/取消修改
 * 11。ActionUniversalTypeTransitionType：转场类型 目标Callback:修改/取消修改
 * 12。ActionUniversalTypeFrameRatio：画面比例 目标Callback:修改/取消修改
 * 13。ActionUniversalTypeFilter：滤镜效果 目标Callback:修改/取消修改
 * 14。ActionUniversalTypeReverse：倒放 目标Callback:修改/取消修改
 * 15。ActionUniversalTypeRotate：旋转 目标Callback:修改/取消修改
 * 16。ActionUniversalTypeZoomScale：缩放 目标Callback:修改/取消修改
 * 17。ActionUniversalTypeTrim：修剪 目标Callback:修改/取消修改
 * 18。ActionUniversalTypeTrimGroup：组合修剪 目标Callback:修改/取消修改
 * 19。ActionUniversalTypeCrop：裁剪 目标Callback:修改/取消修改
 * 20。ActionUniversalTypeBackground：画面背景 目标Callback:修改/取消修改
 * 21。ActionUniversalTypeFreezeFrame：定格画面
 * 22。ActionUniversalTypeFX：视频特效
 * 27。ActionUniversalTypeFastFilling：快速填充
 * 29。ActionUniversalTypeKeyframeUpdate：动画关键帧更新
 * 30。ActionUniversalTypeKeyframeDelete：动画关键帧删除
 * 31。ActionUniversalTypeImageBorder：描边
 * 32. ActionUniversalTypeCoverImage 封面；
 * 33.ActionUniversalTypeMask 蒙版, 恢复蒙版；
 * 34.ActionUniversalTypeGroup 组合；
 * 35.ActionUniversalTypeUngroup 取消组合；
 * 36.ActionUniversalTypeLock 锁定；
 * 37.ActionUniversalTypeUnlock 取消锁定；
 * 38.ActionUniversalTypeExtractAudio 分离音效；
 * 39.ActionUniversalStretch 拉伸；
 * 40.ActionUniversalTypeFitApplyAll 全部应用选择画幅
 * 41.ActionUniversalTypeFillApplyAll 全部应用填充画幅
 * 42.ActionUniversalTypeFill 填充
 * 43.ActionUniversalTypeFit 适应
 * 44.ActionUniversalTypeRemoveBg 抠图
 * 45.ActionUniversalTypeVolumeFade 音量淡入淡出
 * 46.ActionUniversalTypeRecoverAudio 恢复原音
 * 47.ActionUniversalTypeVolumeV2 音量V2
 * 48.ActionUniversalTypeFlowStudio FlowStudio
 * 49.ActionUniversalTypeReplaceColor 色度抠像
 * 50.ActionUniversalTypeAutoCaption 自动字幕
 * 51.ActionUniversalTypeBlur 模糊
 * 52.ActionUniversalTypeMagnifier 放大镜
 * 53.ActionUniversalTypeMosaic 马赛克
 */
enum class ActionType(
    val action: Int,
    val actionEvent: String? = null
) {
    /**
     * Code 0 has no event string and is also what parse returns when it finds no match.
     */
    ActionUniversalTypeNone(0),
    ActionUniversalTypeAdd(1, "Add"),
    ActionUniversalTypeUpdate(2, "Update"),
    ActionUniversalTypeDelete(3, "Delete"),
    ActionUniversalTypeSplite(4, "Splite"),
    ActionUniversalTypeDuplicate(5, "Duplicate"),
    ActionUniversalTypeReplace(6, "Replace"),
    ActionUniversalTypeSort(7, "Sort"),
    /**
     * Speed holds code 8 with an event string, while FastSlow at code 9 has none.
     */
    ActionUniversalTypeSpeed(8, "Speed"),
    /**
     * actionEvent stays null here, so any code that reads it must handle null.
     */
    ActionUniversalTypeFastSlow(9),
    ActionUniversalTypeVolume(10, "Volume"),
    ActionUniversalTypeTransitionType(11, "TransitionType"),
    ActionUniversalTypeFrameRatio(12, "FrameRatio"),
    ActionUniversalTypeFilter(13, "Filter"),
    ActionUniversalTypeReverse(14, "Reverse"),
    ActionUniversalTypeRotate(15, "Rotate"),
    /**
     * The event text differs from the constant name, so look events up through actionEvent and not
     * through the enum name.
     */
    ActionUniversalTypeZoomScale(16, "ClipZoom"),
    ActionUniversalTypeTrim(17, "Trim"),
    ActionUniversalTypeTrimGroup(18, "TrimGroup"),
    /**
     * "crop" and "background" start in lower case, unlike most event strings. Kotlin string
     * equality is case-sensitive, so "Crop" would not match.
     */
    ActionUniversalTypeCrop(19, "crop"),
    ActionUniversalTypeBackground(20, "background"),
    /**
     * The event text is "CutFrame", not the constant's name.
     */
    ActionUniversalTypeFreezeFrame(21, "CutFrame"),
    ActionUniversalTypeFX(22, "FX"),
    ActionUniversalTypeFlipHorizontal(23, "FlipHorizontal"),
    ActionUniversalTypeFlipVertical(24, "FlipVertical"),
    /**
     * Codes 25 and 26 both leave actionEvent null.
     */
    ActionUniversalTypeMainToFloat(25),
    ActionUniversalTypeFloatToMain(26),
    ActionUniversalTypeFastFilling(27, "FastFilling"),
    /**
     * The event is "KeyframeAdd" even though the constant says Insert.
     */
    ActionUniversalTypeKeyframeInsert(28, "KeyframeAdd"),
    ActionUniversalTypeKeyframeUpdate(29, "KeyframeUpdate"),
    ActionUniversalTypeKeyframeDelete(30, "KeyframeDelete"),
    ActionUniversalTypeImageBorder(31, "ImageBorder"),
    ActionUniversalTypeCoverImage(32, "Cover"),
    ActionUniversalTypeMask(33, "Mask"),
    ActionUniversalTypeGroup(34, "Group"),
    ActionUniversalTypeUngroup(35, "Ungroup"),
    ActionUniversalTypeLock(36, "Lock"),
    ActionUniversalTypeUnlock(37, "Unlock"),
    ActionUniversalTypeExtractAudio(38, "ExtractAudio"),
    ActionUniversalStretch(39, "Stretch"),
    ActionUniversalTypeFitApplyAll(40, "FitApplyAll"),
    ActionUniversalTypeFillApplyAll(41, "FillApplyAll"),
    ActionUniversalTypeFill(42, "Fill"),
    ActionUniversalTypeFit(43, "Fit"),
    /**
     * The event text ends in capital "BG".
     */
    ActionUniversalTypeRemoveBg(44, "RemoveBG"),
    ActionUniversalTypeVolumeFade(45, "VolumeFade"),
    ActionUniversalTypeRecoverAudio(46, "RecoverAudio"),
    ActionUniversalTypeVolumeV2(47, "VolumeV2"),
    ActionUniversalTypeFlowStudio(48, "FlowStudio"),
    ActionUniversalTypeReplaceColor(49, "ReplaceColor"),
    /**
     * The event text is plural, "AutoCaptions".
     */
    ActionUniversalTypeAutoCaption(50, "AutoCaptions"),
    ActionUniversalTypeBlur(51, "Blur"),
    ActionUniversalTypeMagnifier(52, "Magnifier"),
    /**
     * Code 53 is the highest. The semicolon ends the entries before the companion object.
     */
    ActionUniversalTypeMosaic(53, "Mosaic");

    companion object {
        /**
         * Scans every constant in a straight line. parse(8) gives Speed, while parse(54) and
         * parse(null) give None. Because code 0 also maps to None, a caller cannot tell a real
         * None from an unknown code.
         */
        fun parse(action: Int?): ActionType =
            values().firstOrNull { action != null && it.action == action }
                ?: ActionUniversalTypeNone
    }
}
