/*
 * Static setters that each write one dependency into a FlowEditorViewModel field visible from this
 * package, with no null check and overwriting any earlier value. Setter names follow the factory's
 * provider names rather than the field or the type. For example, setPlaybackUseCase puts a
 * ComponentClipboardCopier into addTextUseCase.
 */
package com.fendevan.flow.ui.editor;

import com.fendevan.editorwidget.magnifier.MagnifierSliceCreator;
import com.fendevan.editorwidget.mosaic.MosaicSliceHelper;
import com.fendevan.flow.ui.editor.domain.ClearBackgroundApplier;
import com.fendevan.flow.ui.editor.domain.ClipboardReader;
import com.fendevan.flow.ui.editor.domain.CanvasHeightAdjuster;
import com.fendevan.flow.ui.editor.domain.ComponentClipboardCopier;
import com.fendevan.flow.ui.editor.domain.CreateNewPageToFitTextUseCase;
import com.fendevan.flow.ui.editor.domain.CreateVideoSliceByMaterial;
import com.fendevan.flow.ui.editor.domain.GridMarginsApplier;
import com.fendevan.flow.ui.editor.domain.GridSpacingApplier;
import com.fendevan.flow.ui.editor.domain.InsetRectCalculator;
import com.fendevan.flow.ui.editor.domain.SubtitleSelector;
import com.fendevan.flow.ui.editor.domain.SubtitleStackLookup;
import com.fendevan.flow.ui.editor.domain.SubtitleStateCopier;
import com.fendevan.flow.ui.editor.domain.SubtitleStyleCopier;
import com.fendevan.flow.ui.editor.domain.TemplateSubtitleFactory;
import com.fendevan.flow.ui.editor.domain.UpdateDraftsUseCase;

public final class FlowEditorViewModelInjector {
  public static void setExportUseCase(FlowEditorViewModel instance,
      SubtitleStyleCopier exportUseCase) {
    instance.applyExistTextAttributeUseCase = exportUseCase;
  }

  public static void setTimelineUseCase(FlowEditorViewModel instance,
      SubtitleStateCopier timelineUseCase) {
    instance.changeSubtitleTypeUseCase = timelineUseCase;
  }

  public static void setCreateNewPageToFitTextUseCase(FlowEditorViewModel instance,
      CreateNewPageToFitTextUseCase createNewPageToFitTextUseCase) {
    instance.createNewPageToFitTextUseCase = createNewPageToFitTextUseCase;
  }

  public static void setPageUseCase(FlowEditorViewModel instance,
      TemplateSubtitleFactory pageUseCase) {
    instance.createSubtitleUseCase = pageUseCase;
  }

  public static void setCreateVideoSliceByMaterial(FlowEditorViewModel instance,
      CreateVideoSliceByMaterial createVideoSliceByMaterial) {
    instance.createVideoSliceByMaterial = createVideoSliceByMaterial;
  }

  public static void setPlaybackUseCase(FlowEditorViewModel instance,
      ComponentClipboardCopier playbackUseCase) {
    instance.addTextUseCase = playbackUseCase;
  }

  public static void setSaveUseCase(FlowEditorViewModel instance, ClipboardReader saveUseCase) {
    // The ClipboardReader is held in a field named deleteUseCase.
    instance.deleteUseCase = saveUseCase;
  }

  public static void setCropUseCase(FlowEditorViewModel instance,
      CanvasHeightAdjuster cropUseCase) {
    instance.enlargeRenderSizeUseCase = cropUseCase;
  }

  public static void setSplitUseCase(FlowEditorViewModel instance,
      SubtitleStackLookup splitUseCase) {
    // The SubtitleStackLookup is held in a field named domainHelper.
    instance.domainHelper = splitUseCase;
  }

  public static void setStickerUseCase(FlowEditorViewModel instance,
      SubtitleSelector stickerUseCase) {
    // This setter and setTextUseCase cross over: the SubtitleSelector lands in textUseCase, while
    // setTextUseCase puts its InsetRectCalculator into stickerUseCase. When tracing a dependency,
    // search by field, not by setter name.
    instance.textUseCase = stickerUseCase;
  }

  public static void setTextUseCase(FlowEditorViewModel instance,
      InsetRectCalculator textUseCase) {
    instance.stickerUseCase = textUseCase;
  }

  public static void setMagnifierController(FlowEditorViewModel instance,
      MagnifierSliceCreator magnifierController) {
    // These controller-named setters fill manager-named fields: magnifierManager here and
    // mosaicManager in setMosaicController.
    instance.magnifierManager = magnifierController;
  }

  public static void setMosaicController(FlowEditorViewModel instance,
      MosaicSliceHelper mosaicController) {
    instance.mosaicManager = mosaicController;
  }

  public static void setUndoUseCase(FlowEditorViewModel instance,
      ClearBackgroundApplier undoUseCase) {
    // The ClearBackgroundApplier is held in a field named mediaUseCase.
    instance.mediaUseCase = undoUseCase;
  }

  public static void setUpdateDraftsUseCase(FlowEditorViewModel instance,
      UpdateDraftsUseCase updateDraftsUseCase) {
    // One of three setters whose name, parameter and field all agree, along with
    // setCreateNewPageToFitTextUseCase and setCreateVideoSliceByMaterial.
    instance.updateDraftsUseCase = updateDraftsUseCase;
  }

  /**
   * GridMarginsApplier goes to colorUseCase. GridSpacingApplier goes to lanreZoUseCase in
   * setAudioUseCase below.
   */
  public static void setFilterUseCase(FlowEditorViewModel instance,
      GridMarginsApplier filterUseCase) {
    instance.colorUseCase = filterUseCase;
  }

  public static void setAudioUseCase(FlowEditorViewModel instance,
      GridSpacingApplier audioUseCase) {
    instance.lanreZoUseCase = audioUseCase;
  }
}
