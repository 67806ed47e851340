/*
 * Lets the user pick a product photo, choose a background template from a horizontal list grouped
 * under category tabs, and start generation. The picker result goes to the activity-scoped view
 * model. render reads the view model's state to show the chosen photo's thumbnail and to enable or
 * disable the generate button. An onEach subscription on the template part of the state fills
 * categoryIds and the Epoxy controller. The tabs and the list follow each other both ways: tapping
 * a tab scrolls the list to that category, and dragging the list moves the tab highlight.
 * setupViews must run before that subscription, because it assigns the lateinit adapter and layout
 * manager the subscription uses.
 */
package com.fendevan.ai.ui.productphoto

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.permission.KeyboardUtils
import app.ext.dpToPixelsInt
import logging.Logger
import app.template.HeaderDownloadTask
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fendevan.ai.R
import com.fendevan.ai.ui.base.AIBaseViewModel
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.ai.ui.base.BaseAIPromptFragment
import com.fendevan.ai.ui.productphoto.model.BgTemplateCategoryTitleView
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.ai.AIAppModelSettingOption
import com.fendevan.data.bean.ai.getShowTitle
import com.fendevan.mediaselector.MatisseContract
import com.fendevan.mediaselector.MatisseResult
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import ui.binding.ProductPhotoBinding

class ProductPhotoFragment : BaseAIPromptFragment<ProductPhotoBinding>() {

    companion object {
        /**
         * This dp value sets both the horizontal padding of each category tab and the corner
         * radius of the photo thumbnail; both are converted to pixels at each use.
         */
        private const val BG_PADDING_DP = 8
    }

    private val viewModel: ProductPhotoViewModel by activityViewModel()

    private lateinit var templateLayoutManager: LinearLayoutManager
    private lateinit var commonNavigatorAdapter: CommonNavigatorAdapter
    /**
     * Tab index i maps to categoryIds[i]; getCount and getTitleView read this list, so it must be
     * replaced before the navigator adapter is notified.
     */
    private var categoryIds: List<String> = emptyList()
    private var selectedCategoryId = ""

    // 模板 Controller
    private val bgTemplateController = BgTemplateController()

    // 图片选择器
    private val photoPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(MatisseContract()) { result ->
            when (result) {
                is MatisseResult.Multiple -> {
                    // Only the first selected item's imagePath is kept; a null or empty
                    // videoSlices, or any other result type, leaves the state unchanged.
                    result.videoSlices?.firstOrNull()?.let { selected ->
                        viewModel.setSelectImageSavePath(selected.imagePath)
                    }
                }
                else -> {}
            }
        }

    private fun launchPhotoPicker() {
        openMediaSelector(photoPickerLauncher)
    }

    // 根据背景模板的位置，同步选中对应的类别tab
    private fun scrollToTemplate(position: Int) {
        // position must be a valid index into bgTemplateList; a template with no category id
        // leaves the tabs unchanged.
        val bgTemplate = bgTemplateController.bgTemplateList[position]
        bgTemplate.category?.id?.let {
            val index = categoryIds.indexOf(it)
            // No pager is attached to the indicator, so selection and a settled scroll offset of 0
            // are fed in by hand to move the highlight to this tab.
            requireBinding().templateCategory.onPageSelected(index)
            requireBinding().templateCategory.onPageScrolled(index, 0f, 0)
        }
    }

    // 选中类别tab，并让背景列表滚动到该类别的中间位置
    private fun scrollToCategory(position: Int) {
        requireBinding().templateCategory.onPageSelected(position)
        requireBinding().templateCategory.onPageScrolled(position, 0f, 0)
        // The list scroll is posted to the root view's queue so it runs after the current click
        // has been handled.
        requireBinding().root.post {
            selectedCategoryId = categoryIds[position]
            // Example: if the category's templates sit at indices 4 to 9, (4 + 9) / 2.0 = 6.5
            // truncates to 6.
            val index = bgTemplateController.findCategoryCenterTemplateIndex(selectedCategoryId)
            if (index >= 0) {
                // This scroll is started by code, so the listener below sees SETTLING without a
                // preceding DRAGGING and does not push the position back into the tabs.
                templateLayoutManager.smoothScrollToPosition(requireBinding().rvBgTemplate, RecyclerView.State(), index)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ProductPhotoBinding {
        return ProductPhotoBinding.inflate(inflater)
    }

    /**
     * Assigns the lateinit commonNavigatorAdapter and templateLayoutManager, so it has to run
     * before anything reads them.
     */
    private fun setupViews() = with(requireBinding()) {
        ivHistory.setOnClickListener {
            (requireActivity() as? ProductPhotoActivity)?.showHistory()
        }
        clMenu.btnSelectPhoto.setOnClickListener {
            launchPhotoPicker()
        }
        clMenu.btnGenerateConfig.setOnClickListener {
            showGenerateConfigDialog(null)
        }
        clMenu.btnGenerate.setOnClickListener {
            viewModel.generate()
        }
        // 类别列表初始化
        val commonNavigator = CommonNavigator(context)
        val dp20 = UIUtil.dip2px(context, 20.0)
        commonNavigator.leftPadding = dp20
        commonNavigator.rightPadding = dp20
        commonNavigator.isSkimOver = true
        commonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = categoryIds.size

            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                // The index is captured here so the click listener scrolls to the tab it was built
                // for.
                val realIndex = i
                val badgePagerTitleView = BgTemplateCategoryTitleView(context)
                badgePagerTitleView.setBackgroundResource(R.drawable.ai_template_category_bg)
                badgePagerTitleView.setPadding(BG_PADDING_DP.dpToPixelsInt(),
                    4.dpToPixelsInt(),
                    BG_PADDING_DP.dpToPixelsInt(),
                    4.dpToPixelsInt())
                badgePagerTitleView.text = viewModel.getCategoryTitle(categoryIds[realIndex])
                badgePagerTitleView.textSize = UIUtil.dip2px(this@ProductPhotoFragment.context, 12.0).toFloat()
                // White at alpha 0x80, about half opacity.
                badgePagerTitleView.textColor = Color.parseColor("#80FFFFFF")
                badgePagerTitleView.clipColor = Color.WHITE
                badgePagerTitleView.setOnClickListener {
                    scrollToCategory(realIndex)
                }
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // A null indicator means nothing is drawn under the tabs; the title views alone
                // show which tab is selected.
                return null
            }
        }
        commonNavigator.adapter = commonNavigatorAdapter
        requireBinding().templateCategory.navigator = commonNavigator
        // 背景预设列表初始化
        val rvBackgroundTemplate = requireBinding().rvBgTemplate
        templateLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rvBackgroundTemplate.layoutManager = templateLayoutManager
        rvBackgroundTemplate.adapter = bgTemplateController.adapter
        rvBackgroundTemplate.setController(bgTemplateController)
        rvBackgroundTemplate.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // 只在用户拖动（及拖动后的惯性滑动）时同步类别tab
            private var isUserScrolling = false
            // -1 matches no scroll state, so the first change is never read as following a drag.
            private var lastState = -1

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Example: DRAGGING gives true; SETTLING right after DRAGGING (a fling) stays
                // true; SETTLING from IDLE, as smoothScrollToPosition produces, gives false; IDLE
                // gives false.
                isUserScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                    (newState == RecyclerView.SCROLL_STATE_SETTLING && lastState == RecyclerView.SCROLL_STATE_DRAGGING)
                lastState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dx != 0 && isUserScrolling) {
                    // Example: if items 3 to 8 are visible, firstPosition is 4, and (4 + 8) / 2.0
                    // = 6, so the tab follows template 6's category.
                    val firstPosition = templateLayoutManager.findFirstVisibleItemPosition() + 1
                    val lastPosition = templateLayoutManager.findLastVisibleItemPosition()
                    Logger.log("onScrolled firstPosition = $firstPosition, lastPosition = $lastPosition")
                    scrollToTemplate(((firstPosition + lastPosition) / 2.0f).toInt())
                }
            }
        })
    }


    override fun render(binding: ProductPhotoBinding) {
        withState(viewModel) {
            // The thumbnail is shown only when the saved path exists on disk; otherwise its view
            // is hidden.
            if (StoragePathUtils.fileExists(it.selectImageSavePath)) {
                requireBinding().ivSelectPhoto.visibility = View.VISIBLE
                Glide.with(this@ProductPhotoFragment)
                    .load(it.selectImageSavePath)
                    .transform(RoundedCorners(BG_PADDING_DP.dpToPixelsInt()))
                    .into(requireBinding().ivSelectPhoto)
            } else {
                requireBinding().ivSelectPhoto.visibility = View.GONE
            }
        }
        // 刷新UI
        refreshUi()
    }

    override fun refreshUi() {
        // Generation is enabled only if canGenerate() is true and the selected image file exists;
        // a disabled button is dimmed to alpha 0.3.
        var enable = true
        if (!canGenerate()) {
            enable = false
        } else {
            withState(viewModel) { state ->
                val hasOrigin = StoragePathUtils.fileExists(state.selectImageSavePath)
                if (!hasOrigin) {
                    enable = false
                }
            }
        }
        if (!enable) {
            requireBinding().clMenu.btnGenerate.run {
                alpha = 0.3f
                isEnabled = false
            }
        } else {
            requireBinding().clMenu.btnGenerate.run {
                alpha = 1f
                isEnabled = true
            }
        }
    }

    /**
     * Hands the shared view model to the base class under its base type.
     */
    override fun getViewModel5(): AIBaseViewModel<out AIKitIdAdConfig> {
        return viewModel
    }

    override fun bindViews(binding: ProductPhotoBinding, savedInstanceState: Bundle?) {
        // Order matters: setupViews initializes the lateinit fields that the subscription below
        // uses.
        super.bindViews(binding, savedInstanceState)
        setupViews()
        bindMenu(binding.clMenu, binding.appTitle)
        // uniqueOnly makes the block run only when updateSelectBgTemplate changes; the block then
        // reads the whole current state through withState.
        viewModel.onEach(ProductPhotoViewState::updateSelectBgTemplate, uniqueOnly()) { _ ->
            withState(viewModel) {
                val categoryStatus = it.bgTemplateCategoryIdList
                val resTemplate = it.bgTemplateList
                // Both lists must be non-empty; otherwise the category area is hidden and the
                // controller keeps its earlier data.
                if (categoryStatus.isNotEmpty() && resTemplate.isNotEmpty()) {
                    binding.clSelectCategory.visibility = View.VISIBLE
                    //更新背景预设列表
                    selectedCategoryId = it.selectBgTemplateCategoryId
                    categoryIds = categoryStatus
                    // categoryIds is assigned first because notifyDataSetChanged makes the
                    // navigator call getCount and getTitleView again.
                    commonNavigatorAdapter.notifyDataSetChanged()
                    // The selection is set before the rebuild so the new models mark the right
                    // template as selected.
                    bgTemplateController.selectTemplateId = it.selectPresetBgTemplateId
                    bgTemplateController.bgTemplateList = resTemplate
                    bgTemplateController.requestModelBuild()
                } else {
                    binding.clSelectCategory.visibility = View.GONE
                }
            }
        }
        onInitialized()
    }

    private fun onInitialized() {

    }

    override fun onPause() {
        // The keyboard is hidden before the base class pauses, while the binding's root view is
        // still available.
        KeyboardUtils.hideKeyboard(requireContext(), requireBinding().root)
        super.onPause()
    }

    /**
     * 背景模板 Epoxy Controller
     */
    inner class BgTemplateController : BaseEpoxyController() {
        /**
         * Compared with each option's value.toString() to decide which model is drawn as selected.
         */
        var selectTemplateId: String = ""
        var bgTemplateList: List<AIAppModelSettingOption> = listOf()
        override fun buildModels() {
            bgTemplateList.forEachIndexed { index, aiAppModelSettingOption ->
                HeaderDownloadTask().apply {
                    // Model ids are list positions, so a position keeps its id across rebuilds
                    // even when the item at that position changes.
                    id(index)
                    index(index)
                    title(aiAppModelSettingOption.title?.getShowTitle() ?: "")
                    imageUrl(aiAppModelSettingOption.imageUrl ?: "")
                    selected(selectTemplateId == aiAppModelSettingOption.value.toString())
                    // A click marks the item at once, tells the view model, and rebuilds, without
                    // waiting for the state to come back.
                    onClick {
                        selectTemplateId = aiAppModelSettingOption.value.toString()
                        viewModel.setTemplateId(selectTemplateId)
                        requestModelBuild()
                    }
                    // Each model is added by hand; a model that is built but never added is not
                    // shown.
                    this@BgTemplateController.add(this)
                }
            }
        }

        override fun onClear() {

        }

        //返回该类别背景模板在列表中的中间位置
        fun findCategoryCenterTemplateIndex(categoryId: String): Int {
            // Stays 0 when the category has no templates, so the result is never negative.
            var scrollIndex = 0
            val firstIndex = bgTemplateList.indexOfFirst { it.category?.id == categoryId }
            val lastIndex = bgTemplateList.indexOfLast { it.category?.id == categoryId }
            // 如果当前类别找不到，默认返回 0
            if (firstIndex != -1 && lastIndex != -1) {
                // Assumes a category's templates are contiguous; if they are not, the midpoint can
                // land on another category's template. Example: indices 0 to 3 give 1.5, which
                // truncates to 1.
                scrollIndex = ((firstIndex + lastIndex) / 2.0f).toInt()
            }
            return scrollIndex
        }

        //返回该类别第一个背景模板在列表中的位置
        fun findCategoryFirstTemplateIndex(categoryId: String): Int {
            // Like the center lookup, a missing category falls back to 0 rather than -1.
            val firstIndex = bgTemplateList.indexOfFirst { it.category?.id == categoryId }
            if (firstIndex != -1) {
                return firstIndex
            }
            // 如果当前类别找不到，默认返回 0
            return 0
        }
    }

}
