/*
 * Builds FlowEditorViewModel instances from twenty providers. createModel passes the given initial
 * state plus the values of three providers to the constructor, then fills the other seventeen
 * dependencies through FlowEditorViewModelInjector setters. This means the view model's
 * constructor runs before this factory assigns any of those fields. The provider field names
 * follow the setter names, which often differ from both the provided type and the view model field
 * that receives it. create wraps a set of providers, and newInstance performs only the constructor
 * step.
 */
package com.fendevan.flow.ui.editor;

import android.content.Context;

import app.network.NetworkStatusProvider;
import app.splash.SplashAdvertisementStore;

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

public final class FlowEditorViewModelFactory {
  /**
   * This provider, resourceManagerProvider and editorConfigProvider feed the constructor rather
   * than a setter, and the Context is the constructor's second argument.
   */
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies a SplashAdvertisementStore, passed as the constructor's third argument.
   */
  private final javax.inject.Provider<SplashAdvertisementStore> resourceManagerProvider;

  /**
   * Supplies a NetworkStatusProvider, passed as the constructor's fourth argument.
   */
  private final javax.inject.Provider<NetworkStatusProvider> editorConfigProvider;

  /**
   * Supplies a ComponentClipboardCopier, which setPlaybackUseCase stores in addTextUseCase.
   */
  private final javax.inject.Provider<ComponentClipboardCopier> playbackUseCaseProvider;

  /**
   * Supplies a ClipboardReader, which setSaveUseCase stores in deleteUseCase.
   */
  private final javax.inject.Provider<ClipboardReader> saveUseCaseProvider;

  /**
   * Supplies a SubtitleStateCopier, which setTimelineUseCase stores in changeSubtitleTypeUseCase.
   */
  private final javax.inject.Provider<SubtitleStateCopier> timelineUseCaseProvider;

  /**
   * Supplies a CreateVideoSliceByMaterial, stored in the field of the same name.
   */
  private final javax.inject.Provider<CreateVideoSliceByMaterial> videoSliceUseCaseProvider;

  /**
   * Supplies a TemplateSubtitleFactory, which setPageUseCase stores in createSubtitleUseCase.
   */
  private final javax.inject.Provider<TemplateSubtitleFactory> pageUseCaseProvider;

  /**
   * Supplies an InsetRectCalculator, which setTextUseCase stores in stickerUseCase.
   */
  private final javax.inject.Provider<InsetRectCalculator> textUseCaseProvider;

  /**
   * Supplies a SubtitleSelector, which setStickerUseCase stores in textUseCase.
   */
  private final javax.inject.Provider<SubtitleSelector> stickerUseCaseProvider;

  /**
   * Supplies a SubtitleStackLookup, which setSplitUseCase stores in domainHelper.
   */
  private final javax.inject.Provider<SubtitleStackLookup> splitUseCaseProvider;

  /**
   * Supplies a SubtitleStyleCopier, which setExportUseCase stores in
   * applyExistTextAttributeUseCase.
   */
  private final javax.inject.Provider<SubtitleStyleCopier> exportUseCaseProvider;

  /**
   * Supplies a CanvasHeightAdjuster, which setCropUseCase stores in enlargeRenderSizeUseCase.
   */
  private final javax.inject.Provider<CanvasHeightAdjuster> cropUseCaseProvider;

  private final javax.inject.Provider<UpdateDraftsUseCase> updateDraftsUseCaseProvider;

  /**
   * Supplies a CreateNewPageToFitTextUseCase, stored in the field of the same name.
   */
  private final javax.inject.Provider<CreateNewPageToFitTextUseCase> createPageUseCaseProvider;

  /**
   * Supplies a ClearBackgroundApplier, which setUndoUseCase stores in mediaUseCase.
   */
  private final javax.inject.Provider<ClearBackgroundApplier> undoUseCaseProvider;

  /**
   * Supplies a GridSpacingApplier, which setAudioUseCase stores in lanreZoUseCase.
   */
  private final javax.inject.Provider<GridSpacingApplier> audioUseCaseProvider;

  /**
   * Supplies a GridMarginsApplier, which setFilterUseCase stores in colorUseCase.
   */
  private final javax.inject.Provider<GridMarginsApplier> filterUseCaseProvider;

  /**
   * Supplies a MosaicSliceHelper, which setMosaicController stores in mosaicManager.
   */
  private final javax.inject.Provider<MosaicSliceHelper> mosaicControllerProvider;

  /**
   * Supplies a MagnifierSliceCreator, which setMagnifierController stores in magnifierManager.
   */
  private final javax.inject.Provider<MagnifierSliceCreator> magnifierControllerProvider;

  /**
   * Only stores the providers, so nothing is fetched until createModel runs. Every provider has a
   * distinct type argument, so passing two of them in swapped positions fails to compile.
   */
  public FlowEditorViewModelFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SplashAdvertisementStore> resourceManagerProvider,
      javax.inject.Provider<NetworkStatusProvider> editorConfigProvider,
      javax.inject.Provider<ComponentClipboardCopier> playbackUseCaseProvider,
      javax.inject.Provider<ClipboardReader> saveUseCaseProvider,
      javax.inject.Provider<SubtitleStateCopier> timelineUseCaseProvider,
      javax.inject.Provider<CreateVideoSliceByMaterial> videoSliceUseCaseProvider,
      javax.inject.Provider<TemplateSubtitleFactory> pageUseCaseProvider,
      javax.inject.Provider<InsetRectCalculator> textUseCaseProvider,
      javax.inject.Provider<SubtitleSelector> stickerUseCaseProvider,
      javax.inject.Provider<SubtitleStackLookup> splitUseCaseProvider,
      javax.inject.Provider<SubtitleStyleCopier> exportUseCaseProvider,
      javax.inject.Provider<CanvasHeightAdjuster> cropUseCaseProvider,
      javax.inject.Provider<UpdateDraftsUseCase> updateDraftsUseCaseProvider,
      javax.inject.Provider<CreateNewPageToFitTextUseCase> createPageUseCaseProvider,
      javax.inject.Provider<ClearBackgroundApplier> undoUseCaseProvider,
      javax.inject.Provider<GridSpacingApplier> audioUseCaseProvider,
      javax.inject.Provider<GridMarginsApplier> filterUseCaseProvider,
      javax.inject.Provider<MosaicSliceHelper> mosaicControllerProvider,
      javax.inject.Provider<MagnifierSliceCreator> magnifierControllerProvider) {
    this.contextProvider = contextProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.editorConfigProvider = editorConfigProvider;
    this.playbackUseCaseProvider = playbackUseCaseProvider;
    this.saveUseCaseProvider = saveUseCaseProvider;
    this.timelineUseCaseProvider = timelineUseCaseProvider;
    this.videoSliceUseCaseProvider = videoSliceUseCaseProvider;
    this.pageUseCaseProvider = pageUseCaseProvider;
    this.textUseCaseProvider = textUseCaseProvider;
    this.stickerUseCaseProvider = stickerUseCaseProvider;
    this.splitUseCaseProvider = splitUseCaseProvider;
    this.exportUseCaseProvider = exportUseCaseProvider;
    this.cropUseCaseProvider = cropUseCaseProvider;
    this.updateDraftsUseCaseProvider = updateDraftsUseCaseProvider;
    this.createPageUseCaseProvider = createPageUseCaseProvider;
    this.undoUseCaseProvider = undoUseCaseProvider;
    this.audioUseCaseProvider = audioUseCaseProvider;
    this.filterUseCaseProvider = filterUseCaseProvider;
    this.mosaicControllerProvider = mosaicControllerProvider;
    this.magnifierControllerProvider = magnifierControllerProvider;
  }

  /**
   * Each call returns a new view model and calls get once on every provider. Whether those calls
   * return shared or fresh objects depends on how each binding is scoped. Every setter writes a
   * different field, so the order of the setters does not change the result.
   */
  public FlowEditorViewModel createModel(FlowEditorState initialState) {
    // The constructor receives only these four values, and the seventeen fields set below are
    // still unassigned by this factory while it runs.
    FlowEditorViewModel instance = newInstance(initialState, contextProvider.get(), resourceManagerProvider.get(), editorConfigProvider.get());
    FlowEditorViewModelInjector.setPlaybackUseCase(instance, playbackUseCaseProvider.get());
    FlowEditorViewModelInjector.setSaveUseCase(instance, saveUseCaseProvider.get());
    FlowEditorViewModelInjector.setTimelineUseCase(instance, timelineUseCaseProvider.get());
    FlowEditorViewModelInjector.setCreateVideoSliceByMaterial(instance, videoSliceUseCaseProvider.get());
    FlowEditorViewModelInjector.setPageUseCase(instance, pageUseCaseProvider.get());
    FlowEditorViewModelInjector.setTextUseCase(instance, textUseCaseProvider.get());
    FlowEditorViewModelInjector.setStickerUseCase(instance, stickerUseCaseProvider.get());
    FlowEditorViewModelInjector.setSplitUseCase(instance, splitUseCaseProvider.get());
    FlowEditorViewModelInjector.setExportUseCase(instance, exportUseCaseProvider.get());
    FlowEditorViewModelInjector.setCropUseCase(instance, cropUseCaseProvider.get());
    FlowEditorViewModelInjector.setUpdateDraftsUseCase(instance, updateDraftsUseCaseProvider.get());
    FlowEditorViewModelInjector.setCreateNewPageToFitTextUseCase(instance, createPageUseCaseProvider.get());
    FlowEditorViewModelInjector.setUndoUseCase(instance, undoUseCaseProvider.get());
    FlowEditorViewModelInjector.setAudioUseCase(instance, audioUseCaseProvider.get());
    FlowEditorViewModelInjector.setFilterUseCase(instance, filterUseCaseProvider.get());
    FlowEditorViewModelInjector.setMosaicController(instance, mosaicControllerProvider.get());
    FlowEditorViewModelInjector.setMagnifierController(instance, magnifierControllerProvider.get());
    return instance;
  }

  /**
   * The arguments follow the constructor's order exactly.
   */
  public static FlowEditorViewModelFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SplashAdvertisementStore> resourceManagerProvider,
      javax.inject.Provider<NetworkStatusProvider> editorConfigProvider,
      javax.inject.Provider<ComponentClipboardCopier> playbackUseCaseProvider,
      javax.inject.Provider<ClipboardReader> saveUseCaseProvider,
      javax.inject.Provider<SubtitleStateCopier> timelineUseCaseProvider,
      javax.inject.Provider<CreateVideoSliceByMaterial> videoSliceUseCaseProvider,
      javax.inject.Provider<TemplateSubtitleFactory> pageUseCaseProvider,
      javax.inject.Provider<InsetRectCalculator> textUseCaseProvider,
      javax.inject.Provider<SubtitleSelector> stickerUseCaseProvider,
      javax.inject.Provider<SubtitleStackLookup> splitUseCaseProvider,
      javax.inject.Provider<SubtitleStyleCopier> exportUseCaseProvider,
      javax.inject.Provider<CanvasHeightAdjuster> cropUseCaseProvider,
      javax.inject.Provider<UpdateDraftsUseCase> updateDraftsUseCaseProvider,
      javax.inject.Provider<CreateNewPageToFitTextUseCase> createPageUseCaseProvider,
      javax.inject.Provider<ClearBackgroundApplier> undoUseCaseProvider,
      javax.inject.Provider<GridSpacingApplier> audioUseCaseProvider,
      javax.inject.Provider<GridMarginsApplier> filterUseCaseProvider,
      javax.inject.Provider<MosaicSliceHelper> mosaicControllerProvider,
      javax.inject.Provider<MagnifierSliceCreator> magnifierControllerProvider) {
    return new FlowEditorViewModelFactory(contextProvider, resourceManagerProvider, editorConfigProvider, playbackUseCaseProvider, saveUseCaseProvider, timelineUseCaseProvider, videoSliceUseCaseProvider, pageUseCaseProvider, textUseCaseProvider, stickerUseCaseProvider, splitUseCaseProvider, exportUseCaseProvider, cropUseCaseProvider, updateDraftsUseCaseProvider, createPageUseCaseProvider, undoUseCaseProvider, audioUseCaseProvider, filterUseCaseProvider, mosaicControllerProvider, magnifierControllerProvider);
  }

  /**
   * Skips the seventeen setters, so a view model made only through this method lacks those
   * dependencies.
   */
  public static FlowEditorViewModel newInstance(FlowEditorState initialState, Context context,
      SplashAdvertisementStore resourceManager, NetworkStatusProvider editorConfig) {
    return new FlowEditorViewModel(initialState, context, resourceManager, editorConfig);
  }
}
