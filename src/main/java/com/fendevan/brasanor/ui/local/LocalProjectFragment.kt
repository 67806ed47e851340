/*
 * Builds a tabbed screen whose first page always lists local drafts and whose second page, AI
 * assets history, exists only when the AI kits manager reports vendor categories. bindViews fills
 * the parallel lists pageIds and pageFragments, and both the ViewPager adapter and the
 * MagicIndicator navigator read their page count from those lists, so they stay in step. Tab
 * titles come from the view model state through pageTitle, and render rebuilds the navigator so
 * those counts follow the state. The rest routes user actions: the creation flow, design search,
 * and folder creation, which canAddFolder gates and which otherwise opens the subscription screen.
 */
package com.fendevan.brasanor.ui.local

import app.ai.di.AIModelDatabaseProvider
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.ai.ui.tab.AITabHistoryFragment
import com.fendevan.ai.utils.VNFlowAIKitsManager
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.common.ui.folder.create.CreateFolderArgument
import com.fendevan.common.ui.folder.create.CreateFolderFragment
import com.fendevan.common.widget.FrvPageTitleView
import com.fendevan.brasanor.R
import com.fendevan.brasanor.ui.list.DraftListFragment
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import app.draft.databinding.LocalProjectBinding
import app.di2.ViewModelComponentProvider
import app.callback2.Task
import app.callback.ActionListener
import callback.Refreshable
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import project.LocalProjectActions
import router.ServiceLocator
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

public class LocalProjectFragment : MvRxBindingFragment<LocalProjectBinding>(), LocalProjectActions, Task,
    ActionListener, Refreshable {
    private val viewModel: LocalProjectViewModel by fragmentViewModel()

    /**
     * Resolved on first use, which is bindViews. requireContext throws if the fragment is not
     * attached, so this must not be read before attachment.
     */
    private val aiKitsManager: VNFlowAIKitsManager by lazy {
        val context: Context = requireContext()
        AIModelDatabaseProvider.obtainComponent(context).getVNFlowAIKitsManager()
    }

    // Page ids: 1 = local drafts, 2 = AI assets history
    private val pageIds: MutableList<Long>

    /**
     * Kept index-aligned with pageIds: position i in both lists describes the same page, and the
     * adapter's getItem hands out these exact instances.
     */
    private val pageFragments: MutableList<Fragment>

    /**
     * Set in bindViews and reassigned in instantiateItem, so openCloudProject reaches the fragment
     * the pager actually shows.
     */
    private var draftFragment: DraftListFragment? = null

    private var historyFragment: AITabHistoryFragment? = null

    private lateinit var commonNavigator: CommonNavigator

    /**
     * The lists are created once per fragment instance, and bindViews clears them so that
     * recreating the view never duplicates pages.
     */
    init {
        this.pageIds = ArrayList()
        this.pageFragments = ArrayList()
    }

    override fun onAttached() {
        super.onAttached()
        ViewModelComponentProvider.injectFragment(this)
    }

    override fun render(binding: LocalProjectBinding) {
        // CommonNavigator.notifyDataSetChanged recreates its title views, so getTitleView calls
        // pageTitle again and picks up the current projectCount and aiAssetsCount.
        requireBinding().magicIndicator.navigator.notifyDataSetChanged()
    }

    override fun bindViews(binding: LocalProjectBinding, savedInstanceState: Bundle?) {
        // The lists are cleared before refilling because this can run again on the same instance
        // whenever its view is rebuilt.
        this.pageIds.clear()
        this.pageFragments.clear()
        this.pageIds.add(1L)
        val draftListFragment = DraftListFragment()
        this.draftFragment = draftListFragment
        this.pageFragments.add(draftListFragment)
        // With vendor categories the result is pageIds [1, 2] and fragments [drafts, history];
        // without them, only [1] and [drafts].
        if (this.aiKitsManager.hasVendorCategories()) {
            this.pageIds.add(2L)
            val aiHistoryFragment = AITabHistoryFragment()
            this.historyFragment = aiHistoryFragment
            this.pageFragments.add(aiHistoryFragment)
        }

        // The child fragment manager makes the pages children of this fragment, so they are saved
        // and restored along with it.
        requireBinding().viewPager.adapter = DraftPagerAdapter(this.getChildFragmentManager())
        // With two pages the limit is 1, which keeps both pages alive. With one page it is 0,
        // which ViewPager raises to its default of 1.
        requireBinding().viewPager.offscreenPageLimit = this.pageIds.size - 1
        // This must follow the list filling above, because the navigator's getCount reads pageIds
        // when it builds its tabs.
        this.setupNavigator()
    }

    private fun setupNavigator() {
        this.commonNavigator = CommonNavigator(this.requireContext())
        this.commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return pageIds.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The indicator line is 30dp wide and 2dp tall with 1dp rounded corners, all
                // converted to pixels for the current display.
                indicator.setLineWidth(UIUtil.dip2px(this@LocalProjectFragment.context, 30.0).toFloat())
                indicator.setLineHeight(UIUtil.dip2px(this@LocalProjectFragment.context, 2.0).toFloat())
                indicator.setRoundRadius(UIUtil.dip2px(this@LocalProjectFragment.context, 1.0).toFloat())
                indicator.mode = 2
                indicator.setColors(ContextCompat.getColor(
                    this@LocalProjectFragment.requireContext(),
                    R.color.frv_text_black
                ))
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = FrvPageTitleView(requireContext())
                // pageTitle returns null for any id other than 1 or 2.
                titleView.setText(pageTitle(index))
                titleView.setEllipsize(TextUtils.TruncateAt.END)
                titleView.setNormalColor(
                    ContextCompat.getColor(
                        this@LocalProjectFragment.requireContext(),
                        R.color.frv_text_black_alpha
                    )
                )
                titleView.setSelectedColor(
                    ContextCompat.getColor(
                        this@LocalProjectFragment.requireContext(),
                        R.color.frv_text_black
                    )
                )
                // Tapping a tab only moves the pager; the listener that ViewPagerHelper installs
                // then moves the indicator to match.
                titleView.setOnClickListener { _ ->
                    this@LocalProjectFragment.requireBinding().viewPager.currentItem = index
                }
                return titleView
            }
        }

        requireBinding().magicIndicator.setNavigator(this.commonNavigator)
        // Binding forwards the pager's scroll and selection events to the indicator, so swiping
        // also updates the tabs.
        ViewPagerHelper.bind(requireBinding().magicIndicator, this.requireBinding().viewPager)
    }

    /**
     * The tab index is mapped to its page id, and the title is then formatted with the matching
     * count. For example, with pageIds [1, 2], index 1 gives id 2 and so uses aiAssetsCount.
     * withState reads the state synchronously and returns the block's value.
     */
    private fun pageTitle(index: Int): String? {
        return withState(this.viewModel) { state: LocalProjectViewState ->
            if (pageIds.get(index) == 1L) {
                this@LocalProjectFragment.getString(
                    R.string.draft_local_project_count,
                    state.projectCount
                )
            } else if (pageIds.get(index) == 2L) {
                this@LocalProjectFragment.getString(
                    R.string.draft_local_ai_assets_count,
                    state.aiAssetsCount
                )
            } else {
                null
            }
        }
    }

    override fun onCreateFlow() {
        // The creation flow and design search both open as routed screens on top of the host
        // activity.
        ServiceLocator.route("/flow/creation").start(this.requireActivity())
    }

    override fun execute() {
        ServiceLocator.route("/draft/design/search").start(this.requireActivity())
    }

    override fun onCreateFolder() {
        this.createFolder()
    }

    private fun createFolder() {
        // canAddFolder decides from the current project count whether folder creation is allowed;
        // if not, the subscription screen opens instead of the dialog.
        withState(this.viewModel) { state: LocalProjectViewState ->
            if (!viewModel.canAddFolder(state.projectCount)) {
                // The argument goes under the extra key that Mavericks reads screen arguments
                // from, so the subscription screen receives SubscriptionFrom.HOME.
                ServiceLocator.route("/app/subscription")
                    .putExtra(
                        "mavericks:arg",
                        SubscriptionArgument(
                            SubscriptionFrom.HOME
                        )
                    )
                    .start(this@LocalProjectFragment.requireContext())
            } else {
                val today: Date = Date()
                // The default folder name is today's date as eight digits (year, month, day).
                // Locale.US keeps the digits ASCII whatever the device language is.
                val defaultName: String = SimpleDateFormat(
                    "yyyyMMdd",
                    Locale.US
                ).format(today)
                val fragmentManager: FragmentManager = this@LocalProjectFragment.getChildFragmentManager()
                val argument: CreateFolderArgument = CreateFolderArgument(false, false, defaultName, 0, null, null)
                // The dialog is shown in the child fragment manager; its confirm callback hands
                // the chosen name, mask and color to the view model, which creates the folder.
                CreateFolderFragment.show2(fragmentManager, argument, object : CreateFolderFragment.Callback {
                    override fun onConfirm(folderName: String, folderMask: String, folderColor: Int) {
                        viewModel.createDraftFolder(folderName, folderMask, folderColor, emptyList())
                    }

                    override fun onDelete() {
                    }
                })
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LocalProjectBinding {
        val binding: LocalProjectBinding = LocalProjectBinding.inflate(inflater)
        return binding
    }

    override fun getAddTemplateIcon(): Int {
        return R.drawable.draft_list_add_template
    }

    // The projects tab asks its page 0 for these (search, the "+" icon and tap, new folder).
    override fun onConfirm() = execute()

    override fun getIconRes(): Int = getAddTemplateIcon()

    /**
     * Despite their names, reset starts the creation flow and refresh opens the folder dialog.
     */
    override fun reset() = onCreateFlow()

    override fun refresh() = onCreateFolder()

    /**
     * Does nothing until bindViews has created the drafts page.
     */
    public fun openCloudProject(cloudProjectId: String) {
        val draftFragment: DraftListFragment? = this.draftFragment
        if (draftFragment != null) {
            draftFragment.openCloudProject(cloudProjectId)
        }

    }

    public companion object

    private inner class DraftPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return pageIds.size
        }

        /**
         * Called only when no fragment already exists for the position; a fragment restored by the
         * manager is reused instead.
         */
        override fun getItem(position: Int): Fragment {
            return pageFragments.get(position)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The fragment may be a restored instance rather than the one created in bindViews, so
            // draftFragment is pointed at it here.
            val fragment = super.instantiateItem(container, position)
            if (fragment is DraftListFragment) {
                draftFragment = fragment
            }
            return fragment
        }

        /**
         * FragmentPagerAdapter builds each page's fragment tag from this id, so using page ids
         * keeps each restored fragment matched to its page.
         */
        override fun getItemId(position: Int): Long {
            return pageIds.get(position)
        }
    }
}
