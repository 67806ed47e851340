/*
 * Adds a newly created subtitle to the state's draft and does nothing if the state has no draft.
 * It resets the subtitle's timing and identity, then styles it. A TemplateSubtitle copies the
 * style of an existing subtitle of the same text type or takes draft defaults, and long text is
 * shrunk or split to fit the inset canvas. A template container copies per-element styles from a
 * matching template or recolours all-white text. The subtitle is then written through
 * updateDraftSubtitle, and the method either posts a text-fitting menu effect when the text was
 * split or saves with an optional subtitle-menu effect.
 */
package com.fendevan.flow.ui.editor

import android.graphics.Color
import android.graphics.RectF
import com.fendevan.common.utils.draft.replaceSingleContainerColor
import com.fendevan.common.utils.draft.resolveTextColor
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.subtitles.TemplateSubtitle
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import display.transform.DisplayAreaTransformInfo
import app.media2.FontSizeCanvasArgument
import app.media2.FontSizeConverter
import java.util.UUID
import logging.Logger
import kotlin.math.roundToInt

/**
 * 针对对字幕资源进行一些处理
 * 1 主要是在显示屏幕和时间上进行处理
 */
internal class AddSubtitleStateUpdate(
    private val subtitle: BaseVideoSubtitleDrawable,
    private val viewModel: FlowEditorViewModel,
    private val displayAreaTransformInfo: DisplayAreaTransformInfo?,
    private val showMenu: Boolean
) : (FlowEditorState) -> Unit {

    override fun invoke(state: FlowEditorState) {
        // Without a draft the method returns before touching the subtitle, so its timing and UUID
        // stay unchanged.
        val draft = state.draft ?: return
        subtitle.startTimeUs = 0
        // The subtitle always starts at 0 and lasts 3,000,000 µs, which is three seconds.
        subtitle.durationUs = 3000_000L

        // Each invocation assigns a fresh random UUID, so applying this update twice to the same
        // object changes its identity.
        val uuid = UUID.randomUUID().toString()
        subtitle.setUuid(uuid)
        // The scale converts editor units to render pixels: a renderRatioWidth of 750 gives a
        // scale of 2, so a fontSize of 10 is measured at 20.
        val scale = draft.renderRatioWidth / 375f
        val canvasRect = viewModel.displayAreaHelper.createInsetRect(draft.renderRatioWidth, draft.renderRatioHeight)
        val width = canvasRect.width()
        val height = canvasRect.height()
        // Only the width and height of the inset canvas are kept; the origin is moved to 0,0 for
        // measuring.
        val space = RectF(0f, 0f, width, height)
        // These three values are set only in the split branch and decide which effect is posted at
        // the end.
        var needSplit = false
        var splitTextHeightInCanvas = 0f
        var subtitleText: List<CharSequence> = emptyList()
        val draftIndex = viewModel.draftList.indexOf(draft)
        Logger.log("draftIndex $draftIndex")
        if (subtitle is TemplateSubtitle) {
            val subtitleType = subtitle.textType
            // 根据查询到的原来的字幕 更新 配置的默认配置 如颜色字体 大小等
            val exitSubtitle = ExistSubtitleLookup(viewModel, subtitleType)(draft)
            Logger.log("exitSubtitle $exitSubtitle")
            // When a matching subtitle exists its style is copied; otherwise the colour comes from
            // the draft and maxWidth from the canvas.
            if (exitSubtitle != null) {
                // 更新字幕的样式
                viewModel.applyExistTextAttributeUseCase.copyStyle(subtitle, exitSubtitle)
            } else {
                // 根据参数计算属性 比如 颜色等等
                val color = draft.resolveTextColor(subtitleType)
                subtitle.textColor = color
                // maxWidth is stored unscaled: a space width of 700 at scale 2 gives 350.
                subtitle.maxWidth = space.width() / scale
            }
            // Fitting runs only when the first input text is longer than 60 characters; a missing
            // first entry counts as length 0.
            if ((subtitle.textInputResult.firstOrNull()?.length ?: 0) > 60) {
                // 需要调整屏幕的大小和字体的大小保证能够容纳下这些文字
                subtitle.maxWidth = space.width() / scale
                // The container size must be set before the measurements below.
                subtitle.setContainerSize(draft.renderRatioWidth, draft.renderRatioHeight)
                // The check measures at the scaled font size against the whole inset space.
                val fitsInSpace = subtitle.fontSizeFitsInSpace(subtitle.fontSize * scale, space)
                Logger.log("currentSizeFitsInSpace $fitsInSpace")
                if (!fitsInSpace) {
                    // 需要进行一些尺寸缩减
                    if (!viewModel.isLoading) {
                        // This is reached only while the view model is not loading; otherwise an
                        // oversized subtitle keeps its size. The base font size comes from the
                        // existing subtitle, or from a fixed editor size of 8 converted through
                        // the design canvas.
                        val fontSize = if (exitSubtitle != null) {
                            // 更新字幕的样式
                            exitSubtitle.fontSize
                        } else {
                            val fixedFontSizeInEditor = 8f
                            FontSizeConverter.toPixelFontSize(fixedFontSizeInEditor, FontSizeCanvasArgument(draft.designCanvas))
                        }
                        // The measurement wraps at the full space width, rounded to whole pixels,
                        // at the scaled base font size.
                        val size = subtitle.getSizeWithSpecificFontSize(fontSize * scale, space.width().roundToInt())
                        Logger.log("size $size $space ${space.height()}")

                        // If the wrapped text is taller than the space even at the base size, it
                        // is split rather than shrunk further.
                        if (size.height > space.height()) {
                            // 上下分行
                            subtitle.fontSize = fontSize
                            // The font size is set first so normalizedHeight reflects it. Top
                            // inset 100, renderRatioHeight 1000 and normalizedHeight 0.4 give a
                            // center y of 0.1 + 0.2 = 0.3, which puts the top edge at the inset
                            // top.
                            val minAdjustCenterY = canvasRect.top / draft.renderRatioHeight + subtitle.normalizedHeight / 2f
                            subtitle.updateComponentNormalizedCenter(0.5f, minAdjustCenterY)
                            needSplit = true
                            // This converts render pixels to design-canvas pixels: a height of
                            // 1200 with pixelHeight 1920 and renderRatioHeight 1280 gives 1800.
                            splitTextHeightInCanvas = size.height * draft.designCanvas.pixelHeight / draft.renderRatioHeight
                            // The split text is produced at the same scaled size used for the
                            // height measurement.
                            subtitleText = subtitle.createSplitText(fontSize * scale, space)
                        } else {
                            val smallerSize = subtitle.findLargestTextSizeWhichFits(fontSize, space)
                            Logger.log("findLargestTextSizeWhichFits $smallerSize")
                            // The size found here is assigned directly as the subtitle's fontSize.
                            subtitle.fontSize = smallerSize
                            // 居中对齐
                            val minAdjustCenterY = canvasRect.top / draft.renderRatioHeight + subtitle.normalizedHeight / 2f
                            // This uses the same top-anchored centering as the split branch,
                            // recomputed after the new font size.
                            subtitle.updateComponentNormalizedCenter(0.5f, minAdjustCenterY)
                        }
                    }
                }
            }
        } else if (subtitle is BaseSubtitleTemplateContainer) {
            // A container subtitle looks up a matching template in the draft instead of matching
            // by text type.
            val exitSubtitle = SubtitleTemplateLookup(viewModel, subtitle)(draft)
            if (exitSubtitle != null) {
                // 更新字幕的属性
                val existSubtitle = exitSubtitle.getTextElements()
                val addSubtitles = subtitle.getTextElements()
                // Styles are copied by index; elements beyond the existing template's count
                // receive null as their source.
                addSubtitles.forEachIndexed { index, subtitleTemplateTextElement ->
                    viewModel.applyExistTextAttributeUseCase.copyStyle(subtitleTemplateTextElement, existSubtitle.getOrNull(index))
                }
            } else {
                // 颜色获取的是默认文字的颜色
                val newTextColor = draft.resolveTextColor(null)
                // Alpha is forced to opaque so translucent white is treated as white.
                val oldTextColorSet = subtitle.getTextElements().mapTo(mutableSetOf<Int>()) { it.textColor or 0xFF000000.toInt() }
                // Recolouring happens only when every element is white; mixed colours, other
                // colours or an empty element list leave the container unchanged.
                if (oldTextColorSet.size == 1 && oldTextColorSet.single() == Color.WHITE) {
                    subtitle.getTextElements().forEach { it.textColor = newTextColor }
                    // Container colours equal to the old white are replaced as well as the text
                    // colours.
                    subtitle.replaceSingleContainerColor(newTextColor, oldTextColorSet.single())
                }
            }
        }
        // Every path that has a draft reaches this call before any effect is posted or any save
        // happens.
        viewModel.updateDraftSubtitle(draft, subtitle, displayAreaTransformInfo)
        if (needSplit) {
            // needSplit becomes true only in the TemplateSubtitle branch, so this cast matches the
            // subtitle's actual type.
            viewModel.postUiEffect(ShowTextFittingMenu(splitTextHeightInCanvas, subtitleText, subtitle as TemplateSubtitle))
        } else {
            // The pending effect shows the subtitle menu only when showMenu is set; otherwise it
            // is null.
            viewModel.saveWithDefaults(pendingUiEffect = {
                if (showMenu) ShowSubtitleMenu(subtitle) else null
            })
        }
    }
}
