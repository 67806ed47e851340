/*
 * Shows the editor's horizontal root bottom menu and keeps its items in step with the editor
 * state. onBind must run first, since it creates the menu controller that both state
 * subscriptions, the click callback and the refresh helpers use. When nothing is being edited and
 * no thumbnail menu is open, the menu fades in and updateMenu sets which items are visible, based
 * on the page's lock and hide flags, the subtitle text, the clipboard and loading. Clicks are sent
 * to the view model with the current page's transform info, and the text item's action opens a
 * popup anchored to its own item view.
 */
package com.fendevan.flow.ui.editor.menu

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.permission.AnimationUtils2
import editor.binding.RecyclerViewBinding
import com.airbnb.mvrx.withState
import com.daimajia.androidanimations.library.Techniques
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.functional.FunctionalViewDelegate
import com.fendevan.flow.ui.editor.grid.DraftPageGirdViewFragment
import com.fendevan.flow.ui.editor.menu.controller.RootBottomMenuController
import com.fendevan.flow.ui.editor.menu.pupup.AddTextMenuPopupWindow
import com.fendevan.flow.ui.editor.page.DraftPageViewDelegate
import com.fendevan.videogenerator.subtitle.TextInputHost
import com.fendevan.videogenerator.subtitle.TextListFormat
import com.fendevan.vlog.base.BaseActivity
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import display.transform.DisplayAreaTransformInfo

class RootBottomMenuViewDelegate(
    mvrxViewId: String,
    private val viewModel: FlowEditorViewModel,
    private val contentView: View,
    private val binding: RecyclerViewBinding,
    private val functionalViewDelegate: FunctionalViewDelegate,
    private val context: Context,
    private val draftPageViewDelegate: DraftPageViewDelegate
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Created in onBind; reading it before onBind throws UninitializedPropertyAccessException.
     */
    private lateinit var rootBottomMenuController: RootBottomMenuController

    override fun onBind() {
        super.onBind()
        rootBottomMenuController = RootBottomMenuController()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.setController(rootBottomMenuController)
        // With no item animator, every requestModelBuild redraws item changes at once instead of
        // animating them.
        binding.recyclerView.itemAnimator = null
        // The update time and draftPage values are ignored in the lambda, but because they are
        // watched, a change to either one reruns the show/hide decision and updateMenu.
        viewModel.onEach(
                FlowEditorState::activatedEditComponent,
                FlowEditorState::activatedEditComponentUpdateTime,
                FlowEditorState::showThumbnailBottomMenu,
                FlowEditorState::draftPage,
                uniqueOnly("RootBottomMenuViewDelegate")
        ) { activatedEditComponent, _, showThumbnailBottomMenu, _ ->
            if (activatedEditComponent != null || showThumbnailBottomMenu) {
                // The menu hides while a component is active or the thumbnail menu is showing;
                // updateMenu runs only on the show path, so the items are not recomputed while the
                // menu is hidden.
                AnimationUtils2.playAnimationThenGone(contentView, Techniques.FadeOutDown, 100)
            } else {
                AnimationUtils2.playAnimationShow(contentView, Techniques.FadeInUp, 100)
                updateMenu()
            }
        }
        // The controller's endSplit is true only when there is more than one page: two pages give
        // true, one page gives false.
        viewModel.onEach(FlowEditorState::draftPages, uniqueOnly("RootBottomMenuViewDelegate")) { draftPages ->
            rootBottomMenuController.endSplit = draftPages.size > 1
        }
        rootBottomMenuController.callback = (object : ViewModelMenuCallback(viewModel) {
            override fun onCommonItemClicked(type: Int) {
                // The base ViewModelMenuCallback handles the type first, and this override then
                // adds its own handling for the types listed below.
                super.onCommonItemClicked(type)
                when (type) {
                    24 -> {
                        // Paste, magnifier, mosaic and addText take the current page's transform
                        // info, which may be null when no page fragment or panel is available.
                        viewModel.clickPaste(findDisplayAreaTransformInfo())
                    }
                    64 -> {
                        viewModel.clickMagnifier(functionalViewDelegate.magnifierMenuViewDelegate.magnifier, findDisplayAreaTransformInfo())
                    }
                    65 -> {
                        viewModel.clickMosaic(functionalViewDelegate.mosaicMenuViewDelegate.mosaic, findDisplayAreaTransformInfo())
                    }
                    // Each type opens what its icon shows (BottomMenuController's TYPE_ names).
                    28 -> {
                        viewModel.clickBackground()
                    }
                    29 -> {
                        viewModel.clickLayouts()
                    }
                    52 -> {
                        viewModel.clickGrids()
                    }
                    53 -> {
                        viewModel.clickShapes()
                    }
                    23 -> {
                        viewModel.clickCopyText()
                    }
                    22 -> {
                        viewModel.clickStyle()
                    }
                    56 -> {
                        viewModel.clickPhotos()
                    }
                    57 -> {
                        viewModel.clickFrames()
                    }
                    26 -> {
                        viewModel.addText(findDisplayAreaTransformInfo())
                    }
                    // These four page types go to the grid fragment's shared handler. They are
                    // also the only types left visible on a locked page and the ones hidden while
                    // loading.
                    2,
                    3,
                    13,
                    58 ->
                        DraftPageGirdViewFragment.onDraftPageMenuClicked(viewModel, type, null, rootBottomMenuController)
                    67 ->
                        functionalViewDelegate.setLayerManagerEnabled()
                }

            }

            override fun onCommonItemAction(type: Int) {
                super.onCommonItemAction(type)
                if (type == 26) {
                    try {
                        // The popup is anchored to the item's on-screen view. If that item is not
                        // laid out, findViewByPosition returns null and no popup is shown.
                        val position = rootBottomMenuController.findItemIndexByType(type)
                        val layoutManager = binding.recyclerView.layoutManager
                        if (layoutManager != null) {
                            val findViewByPosition = layoutManager.findViewByPosition(position)
                            if (findViewByPosition != null) {
                                // Any exception here, including a context that is not a
                                // BaseActivity, is caught and printed, so the popup is simply not
                                // shown.
                                val activity = context as BaseActivity
                                val addTextMenuPopupWindow = AddTextMenuPopupWindow(activity.layoutInflater, object : AddTextMenuPopupWindow.AddTextMenuCallback {
                                    override fun onCopy() {
                                        // onCopy and onAlign both add text with mode 0 and then
                                        // set a list format on the new text (NUMBER or
                                        // SOLID_BUBBLE). onDelete adds mode 0 with no format, and
                                        // onEdit and onStyle add modes 1 and 2.
                                        viewModel.addTextWithType(0, findDisplayAreaTransformInfo()) {
                                            it.setTextListFormat(TextListFormat.NUMBER)
                                        }
                                    }

                                    override fun onDelete() {
                                        viewModel.addTextWithType(0, findDisplayAreaTransformInfo())
                                    }

                                    override fun onEdit() {
                                        viewModel.addTextWithType(1, findDisplayAreaTransformInfo())
                                    }

                                    override fun onStyle() {
                                        viewModel.addTextWithType(2, findDisplayAreaTransformInfo())
                                    }

                                    override fun onAlign() {
                                        viewModel.addTextWithType(0, findDisplayAreaTransformInfo()) {
                                            it.setTextListFormat(TextListFormat.SOLID_BUBBLE)
                                        }
                                    }
                                })
                                addTextMenuPopupWindow.show(findViewByPosition)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Returns null if draftPageViewDelegate has no current fragment or the fragment has no panel.
     */
    private fun findDisplayAreaTransformInfo(): DisplayAreaTransformInfo? {
        val currentFragment = draftPageViewDelegate.getCurrentFragment()
        return currentFragment?.getFlowEditorPanel()?.displayAreaTransformInfo
    }

    override fun onVisible() {
        super.onVisible()
        // The clipboard is read directly rather than from state, so no subscription
        // fires when it changes; it is rechecked on each resume.
        refreshPasteMenu()
    }

    private fun refreshPasteMenu() {
        // 粘贴菜单只在可粘贴且页面未锁定时显示
        binding.recyclerView.post {
            withState(viewModel) { state ->
                rootBottomMenuController.getBottomMenuCommonData(24)?.isVisible =
                        viewModel.editorComponentPasteCase.hasClipboardContent() && state.draftPage?.lock != true
                rootBottomMenuController.requestModelBuild()
            }
        }
    }

    /**
     * Recomputes which items are visible from a single state snapshot and then rebuilds the
     * models. The steps run in a fixed order, and each later step overrides the earlier ones.
     */
    private fun updateMenu() {
        withState(viewModel) { state ->
            val lock = state.draftPage?.lock ?: false
            if (!lock) {
                // When the page is unlocked, every default item is first made visible, and the
                // items below are then narrowed one by one.
                rootBottomMenuController.defaultMenuItemMap.forEach { (_, item) -> item.isVisible = true }
                // Item 23 is shown only if some subtitle's drawable is a TextInputHost holding at
                // least one non-empty input. The trailing == true turns a missing draft or missing
                // subtitle list into false.
                val isVisibleText = state.draft?.subtitleItems?.any { subtitleItem ->
                    val videoSubtitleDrawable = subtitleItem.videoSubtitleDrawable
                    if (videoSubtitleDrawable is TextInputHost) {
                        val textInputResult = videoSubtitleDrawable.textInputResult
                        textInputResult.any { !TextUtils.isEmpty(it) }
                    } else {
                        false
                    }
                } == true
                rootBottomMenuController.getBottomMenuCommonData(23)?.isVisible = isVisibleText

                // Because this is posted, the paste check runs after this method's own
                // requestModelBuild and causes a second build.
                refreshPasteMenu()
            } else {
                // On a locked page only types 13, 2, 3 and 58 stay visible. The paste refresh is
                // not called on this path.
                rootBottomMenuController.defaultMenuItemMap.forEach { (type, item) ->
                    val isVisible = type == 13
                            || type == 2
                            || type == 3
                            || type == 58
                    item.isVisible = isVisible
                }
            }
            val hide = state.draftPage?.hide ?: false
            // Counts the pages whose hide flag is not true, so a null flag counts as visible. For
            // example, flags [true, null, false] give 2, which makes size > 1 true.
            val size = state.draftPages.filter { !(it.hide ?: false) }.size
            DraftPageGirdViewFragment.updateMenuItems(
                    rootBottomMenuController, lock.not(), lock, hide.not(), size > 1, false)
            // 加载过程中隐藏这几个菜单
            if (viewModel.isLoading) {
                // These lines run after updateMenuItems, so while loading they hide these four
                // items whatever that call set.
                rootBottomMenuController.getBottomMenuCommonData(13)?.isVisible = false
                rootBottomMenuController.getBottomMenuCommonData(2)?.isVisible = false
                rootBottomMenuController.getBottomMenuCommonData(3)?.isVisible = false
                rootBottomMenuController.getBottomMenuCommonData(58)?.isVisible = false
            }

            // A single rebuild applies all the visibility changes made above.
            rootBottomMenuController.requestModelBuild()
        }
    }
}
