/*
 * Routes editor UI effects from the view model to a set of child menu delegates, and drives the
 * shared bottom panel that hosts their views. onBind subscribes to uiEffect and creates every
 * child delegate, registering each with addChild. The public show and update methods only forward
 * to those children, so they must not run before onBind: the lateinit fields would throw
 * UninitializedPropertyAccessException. showMenu slides a chosen child of vfFunctionalViews into
 * view, and hideMenu slides it out and reports whether a panel was open. Editor page views come
 * from the activity's draft page fragment and may be null.
 */
package com.fendevan.flow.ui.editor.functional

import android.graphics.Bitmap
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.EditorPanelBinding
import app.menu.ColorPair
import app.permission.AnimationUtils2
import app.settings.VideoEditorPrefs
import com.caverock.androidsvg.utils.StrokeInfo
import com.daimajia.androidanimations.library.Techniques
import com.fendevan.common.ui.color.ColorPickerNotAddColorViewDelegate
import com.fendevan.data.bean.LanreZoBean
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.data.bean.Magnifier
import com.fendevan.data.bean.Mosaic
import com.fendevan.data.bean.PictureColorsBean
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.chroma.ChromaEditView
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.HideFunctionalView
import com.fendevan.flow.ui.editor.ShowComponentMenu
import com.fendevan.flow.ui.editor.ShowFilterMenu
import com.fendevan.flow.ui.editor.ShowMagnifierMenu
import com.fendevan.flow.ui.editor.ShowMosaicMenu
import com.fendevan.flow.ui.editor.ShowReplaceColorMenu
import com.fendevan.flow.ui.editor.ShowReplaceShadowsColorMenu
import com.fendevan.flow.ui.editor.functional.aiwrite.AIWriteDelegate
import com.fendevan.flow.ui.editor.functional.alpha.AlphaViewDelegate
import com.fendevan.flow.ui.editor.functional.blur.BlurMenuViewDelegate
import com.fendevan.flow.ui.editor.functional.chroma.ChromaMenuViewDelegate
import com.fendevan.flow.ui.editor.functional.component.ComponentMenuViewDelegate
import com.fendevan.flow.ui.editor.functional.filter.FilterMenuViewDelegate
import com.fendevan.flow.ui.editor.functional.frame.FrameStrokeDelegate
import com.fendevan.flow.ui.editor.functional.gridmargins.GridMarginsDelegate
import com.fendevan.flow.ui.editor.functional.gridspacing.GridSpacingDelegate
import com.fendevan.flow.ui.editor.functional.layer.LayerAdjustmentMenuViewDelegate
import com.fendevan.flow.ui.editor.functional.layer.LayerManagerDelegate
import com.fendevan.flow.ui.editor.functional.magnifier.MagnifierMenuViewDelegate
import com.fendevan.flow.ui.editor.functional.mosaic.MosaicMenuViewDelegate
import com.fendevan.flow.ui.editor.functional.position.PositionMenuViewDelegate
import com.fendevan.flow.ui.editor.functional.repalcecolor.ReplaceColorMenuViewDelegate
import com.fendevan.flow.ui.editor.functional.rotate.RotateMenuViewDelegate
import com.fendevan.flow.ui.editor.functional.shadows.ReplaceShadowColoMenuViewDelegate
import com.fendevan.flow.ui.editor.functional.shadows.ShadowsDelegate
import com.fendevan.flow.ui.editor.functional.subtitle.SubtitleMenuViewDelegate
import com.fendevan.flow.ui.editor.functional.zoom.ZoomMenuViewDelegate
import com.fendevan.flow.ui.editor.page.DraftPageViewDelegate
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videoplayer.EditorVideoView
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate

class FunctionalViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val context: FlowEditorActivity,
    private val rootBinding: EditorPanelBinding,
    private val subtitleMenuViewDelegate: SubtitleMenuViewDelegate,
    private val editorPreferences: VideoEditorPrefs,
    private val draftPageViewDelegate: DraftPageViewDelegate
) : BaseMvRxViewDelegate(mvrxViewId)
{
    /**
     * Binding of the panel container. The visibility of its root is the only flag hideMenu checks
     * to decide whether a panel is open.
     */
    private val functionalContainer = rootBinding.flFunctionalViewContainer
    /**
     * A single color picker shared by the replace color, replace shadow color and magnifier
     * delegates. The lazy initializer runs once, on first access in onBind, so the picker is added
     * as a child exactly once however many delegates use it.
     */
    private val colorPickerNotAddColorViewDelegate by lazy {
        ColorPickerNotAddColorViewDelegate(mvrxViewId, context).apply {
            this@FunctionalViewDelegate.addChild(this)
        }
    }

    // FlowEditorActivity 中持有 DraftPageEditorFragment
    private fun getChromaEditView(): ChromaEditView? {
        // Returns null when the activity holds no fragment. Callers pass that null straight on to
        // the child delegates.
        val fragment = context.draftPageEditorFragment()
        return fragment?.getChromaEditView()
    }

    private fun getEditorVideoView(): EditorVideoView? {
        val fragment = context.draftPageEditorFragment()
        return fragment?.getEditorVideoView()
    }

    private fun getEditorConstraintLayout(): ConstraintLayout? {
        val fragment = context.draftPageEditorFragment()
        return fragment?.getConstraintLayout()
    }

    /**
     * These lateinit fields are assigned only in onBind. Any access before that throws.
     */
    private lateinit var filterMenuViewDelegate: FilterMenuViewDelegate
    private lateinit var replaceColorMenuViewDelegate: ReplaceColorMenuViewDelegate
    private lateinit var replaceShadowColoMenuViewDelegate: ReplaceShadowColoMenuViewDelegate
    private lateinit var componentMenuViewDelegate: ComponentMenuViewDelegate
    private lateinit var gridSpacingMenuViewDelegate: GridSpacingDelegate
    private lateinit var gridMarginsMenuViewDelegate: GridMarginsDelegate
    private lateinit var blurMenuViewDelegate: BlurMenuViewDelegate
    private lateinit var chromaMenuViewDelegate: ChromaMenuViewDelegate
    private lateinit var frameStrokeDelegate: FrameStrokeDelegate

    /**
     * isAddAction is forwarded unchanged; this delegate does not interpret it.
     */
    private fun setMosaic(mosaic: Mosaic?, isAddAction: Boolean) {
        mosaicMenuViewDelegate.showMosaic(mosaic, isAddAction)
    }

    private fun setMagnifier(magnifier: Magnifier?, isAddAction: Boolean) {
        magnifierMenuViewDelegate.showMagnifier(magnifier, isAddAction)
    }

    /**
     * Public so other code can reach it, but it is usable only after onBind has assigned it.
     */
    lateinit var positionMenuViewDelegate: PositionMenuViewDelegate

    private lateinit var alphaViewDelegate: AlphaViewDelegate
    private lateinit var zoomMenuViewDelegate: ZoomMenuViewDelegate
    private lateinit var rotateMenuViewDelegate: RotateMenuViewDelegate
    private lateinit var layerAdjustmentMenuViewDelegate: LayerAdjustmentMenuViewDelegate
    lateinit var layerManagerDelegate: LayerManagerDelegate
    private lateinit var shadowsDelegate: ShadowsDelegate
    lateinit var aiWriteDelegate: AIWriteDelegate
    lateinit var mosaicMenuViewDelegate: MosaicMenuViewDelegate
    lateinit var magnifierMenuViewDelegate: MagnifierMenuViewDelegate

    /**
     * The ColorPair is split into its first and second values, which showMenu takes as two
     * separate arguments.
     */
    private fun replaceColor(colorPair: ColorPair, draftColors: List<Int>, lanreZoBean: LanreZoBean?, pictureColors: List<PictureColorsBean>, isShowChangeAll: Boolean) {
        replaceColorMenuViewDelegate.showMenu(colorPair.first, colorPair.second, draftColors, lanreZoBean, pictureColors, isShowChangeAll)
    }

    fun showZoomMenu(editorComponent: EditorComponent) {
        zoomMenuViewDelegate.showForComponent(editorComponent)
    }

    /**
     * Both color menus receive the same bean, so whichever one is open shows the new colors.
     */
    fun replaceLanreZoColors(lanreZoBean: LanreZoBean) {
        replaceColorMenuViewDelegate.updateLanreZo(lanreZoBean)
        replaceShadowColoMenuViewDelegate.updateLanreZo(lanreZoBean)
    }

    /**
     * @param byCancel 是否由取消按钮触发
     */
    fun hideMenu(byCancel: Boolean, isBackPressed: Boolean = false): Boolean {
        // On a back press with the subtitle menu open, only subtitle editing is exited. It returns
        // true so the press counts as handled, and the container is left untouched.
        if (isBackPressed && subtitleMenuViewDelegate.isMenuVisible) {
            subtitleMenuViewDelegate.exitSubtitleEditing()
            return true
        }

        // On other calls, the subtitle menu is hidden first and then the container closes below.
        if (subtitleMenuViewDelegate.isMenuVisible) {
            subtitleMenuViewDelegate.hideSubtitleMenu()
        }
        // The root becomes GONE only in the completion callback after the 100 ms slide-out. Until
        // then it still reads VISIBLE, so a repeated call during the animation takes this branch
        // again.
        if (functionalContainer.root.visibility == View.VISIBLE) {
            AnimationUtils2.playOutThenInvisible(
                functionalContainer.vfFunctionalViews,
                Techniques.SlideOutDown,
                100L
            ) {
                functionalContainer.root.visibility = View.GONE
            }
            AnimationUtils2.fadeOutView(functionalContainer.overlayView)
            // showMenu may have set clickable to false, as the subtitle path does. Setting it back
            // here means the next panel starts from a clickable root unless its caller says
            // otherwise.
            if (!functionalContainer.root.isClickable) {
                functionalContainer.root.isClickable = true
            }

            // True means an open panel is now closing. The else branch returns false and plays no
            // animation, because the container was already not visible.
            return true
        } else {
            return false
        }
    }

    fun updateAlpha(alpha: Float) {
        alphaViewDelegate.showWithPercentage(alpha)
    }

    /**
     * The constraint layout, video view and blur center view may each be null if the fragment is
     * absent.
     */
    fun updateBlur(videoSlice: VideoSlice) {
        blurMenuViewDelegate.bindVideoSlice(
            videoSlice,
            getEditorConstraintLayout(),
            getEditorVideoView(),
            context.draftPageEditorFragment()?.getBlurCenterEditView()
        )
    }

    fun updateChroma(videoSlice: VideoSlice) {
        chromaMenuViewDelegate.showChromaMenu(
            videoSlice,
            getEditorConstraintLayout(),
            getEditorVideoView(),
            getChromaEditView()
        )
    }

    fun updateComponent(videoSlice: VideoSlice) {
        // The component menu is suppressed while the layer manager is showing. showSubtitle
        // applies the same guard.
        if (!layerManagerDelegate.isShowing()) {
            componentMenuViewDelegate.showForVideoSlice(videoSlice)
        }
    }

    fun showFilter(filterInfo: FilterInfo, thumbnail: Bitmap) {
        filterMenuViewDelegate.showFilterMenu(filterInfo, thumbnail)
    }

    fun updateFrameStroke(strokeInfo: StrokeInfo) {
        frameStrokeDelegate.showStrokeMenu(strokeInfo)
    }

    fun showMenu(view: View, drawsOverlay: Boolean, clickable: Boolean) {
        // The root is made visible before the child switch and the slide-in, so the animation runs
        // on a visible view. With clickable false, the root itself does not consume touches that
        // no panel child handles.
        functionalContainer.root.visibility = View.VISIBLE
        functionalContainer.root.isClickable = clickable

        // Precondition: view must be a direct child of vfFunctionalViews, because displayedChild
        // is chosen by its index there.
        functionalContainer.vfFunctionalViews.displayedChild =
            functionalContainer.vfFunctionalViews.indexOfChild(view)

        // With drawsOverlay, the overlay fades in. Otherwise it is hidden at once, with no
        // animation.
        if (drawsOverlay) {
            AnimationUtils2.fadeInView(functionalContainer.overlayView)
        } else {
            functionalContainer.overlayView.visibility = View.GONE
        }

        AnimationUtils2.playAnimationShow(
            functionalContainer.vfFunctionalViews,
            Techniques.SlideInUp,
            100L
        )
    }

    /**
     * The root search starts from the component itself when it is a grid, or from its parent when
     * the parent is a grid. For example, a photo inside a grid cell starts from that cell's grid.
     * Any other component, or a null root, shows nothing.
     */
    fun updateGridMargins(editorComponent: EditorComponent) {
        when {
            editorComponent is GridLayoutComponent -> {
                val root = GridLayoutComponent.findRootGridLayoutComponent(editorComponent)
                if (root != null) gridMarginsMenuViewDelegate.show(root)
            }

            editorComponent.parent is GridLayoutComponent -> {
                val parent = editorComponent.parent as GridLayoutComponent
                val root = GridLayoutComponent.findRootGridLayoutComponent(parent)
                if (root != null) gridMarginsMenuViewDelegate.show(root)
            }
        }
    }

    /**
     * Same selection rule as updateGridMargins, but it opens the spacing menu instead.
     */
    fun updateGridSpacing(editorComponent: EditorComponent) {
        when {
            editorComponent is GridLayoutComponent -> {
                val root = GridLayoutComponent.findRootGridLayoutComponent(editorComponent)
                if (root != null) gridSpacingMenuViewDelegate.show(root)
            }

            editorComponent.parent is GridLayoutComponent -> {
                val parent = editorComponent.parent as GridLayoutComponent
                val root = GridLayoutComponent.findRootGridLayoutComponent(parent)
                if (root != null) gridSpacingMenuViewDelegate.show(root)
            }
        }
    }

    fun updateLayerAdjustment() {
        layerAdjustmentMenuViewDelegate.show()
    }

    override fun onBind() {
        super.onBind()

        // uniqueOnly with this id stops an effect already delivered to this subscriber from being
        // delivered again on a later subscription. Effects not listed fall through to the else
        // branch and are ignored.
        viewModel.onEach(FlowEditorState::uiEffect, uniqueOnly("FunctionalViewDelegate")) {
            when (it) {
                is HideFunctionalView -> hideMenu(it.byCancel)
                is ShowFilterMenu     -> showFilter(it.filterInfo, it.thumbnail)
                is ShowReplaceColorMenu -> replaceColor(
                    it.svgColor, it.draftColors, lanreZoBean = it.lanreZoBean, pictureColors = it.pictureColors, isShowChangeAll = it.isShowChangeAll
                )

                is ShowReplaceShadowsColorMenu -> replaceShadowColoMenuViewDelegate.showMenu(it.color, it.draftColors, it.lanreZoBean, it.pictureColors) {
                    // Here `it` is the value passed back to the callback, which shadows the
                    // effect. It is handed to the shadows delegate as the new shadow color.
                    shadowsDelegate.updateShadowColor(it)
                }

                is ShowComponentMenu  -> updateComponent(it.videoSlice)

                is ShowMosaicMenu -> setMosaic(it.mosaic, it.isAddAction)

                is ShowMagnifierMenu -> setMagnifier(it.magnifier, it.isAddAction)

                else                  -> Unit
            }
        }

        // Each child delegate is registered through addChild right after it is created. This
        // ties it to this delegate's binding.
        filterMenuViewDelegate = FilterMenuViewDelegate(mvrxViewId, viewModel, context, rootBinding).also {
            addChild(it)
        }

        alphaViewDelegate = AlphaViewDelegate(mvrxViewId, viewModel, context).also {
            addChild(it)
        }

        // Receives the shared lazy color picker, as do the shadow color and magnifier delegates
        // below.
        replaceColorMenuViewDelegate = ReplaceColorMenuViewDelegate(mvrxViewId, viewModel, context, colorPickerNotAddColorViewDelegate).also {
            addChild(it)
        }

        layerAdjustmentMenuViewDelegate = LayerAdjustmentMenuViewDelegate(mvrxViewId, viewModel, context).also {
            addChild(it)
        }

        layerManagerDelegate = LayerManagerDelegate(mvrxViewId, context, viewModel).also {
            addChild(it)
        }

        shadowsDelegate = ShadowsDelegate(mvrxViewId, viewModel, context).also {
            addChild(it)
        }

        aiWriteDelegate = AIWriteDelegate(mvrxViewId, context, viewModel).also {
            addChild(it)
        }

        replaceShadowColoMenuViewDelegate = ReplaceShadowColoMenuViewDelegate(mvrxViewId, viewModel, context, colorPickerNotAddColorViewDelegate).also {
            addChild(it)
        }

        positionMenuViewDelegate = PositionMenuViewDelegate(mvrxViewId, viewModel, context, editorPreferences).also {
            addChild(it)
        }

        gridSpacingMenuViewDelegate = GridSpacingDelegate(mvrxViewId, viewModel, context).also {
            addChild(it)
        }

        gridMarginsMenuViewDelegate = GridMarginsDelegate(mvrxViewId, viewModel, context).also {
            addChild(it)
        }

        zoomMenuViewDelegate = ZoomMenuViewDelegate(mvrxViewId, viewModel, context).also {
            addChild(it)
        }

        rotateMenuViewDelegate = RotateMenuViewDelegate(mvrxViewId, viewModel, context).also {
            addChild(it)
        }

        componentMenuViewDelegate = ComponentMenuViewDelegate(mvrxViewId, viewModel, context).also {
            addChild(it)
        }
        blurMenuViewDelegate = BlurMenuViewDelegate(mvrxViewId, context, viewModel).also {
            addChild(it)
        }

        chromaMenuViewDelegate = ChromaMenuViewDelegate(mvrxViewId, viewModel, context).also {
            addChild(it)
        }
        frameStrokeDelegate = FrameStrokeDelegate(mvrxViewId, viewModel, context).also {
            addChild(it)
        }
        // The mosaic and magnifier delegates also receive the draft page delegate. No other child
        // here is given it.
        mosaicMenuViewDelegate = MosaicMenuViewDelegate(mvrxViewId, context, viewModel, draftPageViewDelegate).also {
            addChild(it)
        }

        // Last of the children. After this line every lateinit delegate field above has been
        // assigned.
        magnifierMenuViewDelegate = MagnifierMenuViewDelegate(mvrxViewId, context, viewModel, draftPageViewDelegate, colorPickerNotAddColorViewDelegate).also {
            addChild(it)
        }
    }

    /**
     * Calling it with no argument passes true to the layer manager's show.
     */
    fun setLayerManagerEnabled(isEnabled: Boolean = true) {
        layerManagerDelegate.show(isEnabled)
    }

    /**
     * Only opens the position menu; nothing is reset in this method itself.
     */
    fun resetPosition() {
        positionMenuViewDelegate.show()
    }

    fun updateRotate(editorComponent: EditorComponent) {
        rotateMenuViewDelegate.showMenu(editorComponent)
    }

    fun updateShadows(videoSlice: VideoSlice) {
        shadowsDelegate.showShadows(videoSlice)
    }

    /**
     * height defaults to 0 when the caller gives none.
     */
    fun showSubtitle(activatedSubtitle: BaseVideoSubtitleDrawable, width: Int, height: Int = 0) {
        // Does nothing while the layer manager is showing, the same guard updateComponent uses.
        if (layerManagerDelegate.isShowing()) {
            return
        }
        subtitleMenuViewDelegate.showSubtitleMenu(activatedSubtitle, width, height)
        // The subtitle panel opens with no overlay and a non-clickable root. hideMenu later
        // restores clickable to true.
        showMenu(this.functionalContainer.subtitleMenu.root, false, false)
    }
}
