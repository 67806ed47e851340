/*
 * Shows template list pages either as a tabbed pager or as a single titled page, chosen by the
 * launch intent. onCreate reads the intent extras and fills the parallel categoryTags and
 * fragments lists through the add*Page helpers. Only after that does setupViewPager build the
 * adapter and tabs from those lists. In tabbed mode pageCounts feeds getTabTitle, and the favorite
 * count arrives from a repository flow collected in coroutineScope, which onDestroy cancels.
 */
package com.fendevan.template.ui.manage

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.template.binding.ManageBinding
import app.di3.ComponentFactory
import com.fendevan.common.utils.ThemeUtils
import com.fendevan.template.R
import com.fendevan.template.component.repository.TemplateRepository
import com.fendevan.template.ui.creation.CreationTemplatesFragment
import com.fendevan.template.ui.latest.LatestTemplatesFragment
import com.fendevan.template.ui.like.LikeTemplatesFragment
import com.fendevan.template.ui.local.LocalTemplateListFragment
import com.fendevan.template.ui.selecttemplate.getActivityThemeBundle
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TemplateManageActivity : BaseMvRxViewBindingActivity<ManageBinding>() {
    private var applyDarkTheme: Boolean = false
    private var creationType: Int = 0

    /**
     * Page tags in display order; entry i names the page whose fragment is fragments[i], and the
     * adapter's item count is this list's size.
     */
    val categoryTags: MutableList<TemplateTag> = ArrayList()
    /**
     * Item counts keyed by TemplateTag name; a missing entry or a count of 0 yields a title
     * without a number.
     */
    private val pageCounts: MutableMap<String, Int> = LinkedHashMap()
    /**
     * createFragment hands out these stored instances rather than building new fragments.
     */
    val fragments: MutableList<Fragment> = ArrayList()

    /**
     * Main.immediate keeps collected values on the main thread so they can touch views;
     * SupervisorJob stops one failing child from cancelling the others.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Resolved on first access, which happens only in loadPageCounts, so only in tabbed mode.
     */
    private val templateRepository: TemplateRepository by lazy {
        ComponentFactory.obtainComponent(this).templateRepository
    }

    /**
     * Each add*Page helper appends to categoryTags and fragments together, which keeps the two
     * lists index-aligned.
     */
    private fun addMyCreationsPage() {
        categoryTags.add(TemplateTag.MyCreations)
        fragments.add(CreationTemplatesFragment.newInstance(creationType))
    }

    private fun addFavoritePage() {
        categoryTags.add(TemplateTag.Favorite)
        fragments.add(LikeTemplatesFragment.newInstance(creationType))
    }

    private fun addImportPage() {
        categoryTags.add(TemplateTag.Import)
        fragments.add(
            LocalTemplateListFragment
                .newInstance(
                    2,
                    listOf(creationType)
                )
        )
    }

    private fun addLatestPage() {
        categoryTags.add(TemplateTag.Latest)
        fragments.add(LatestTemplatesFragment.create(creationType))
    }

    private fun addRecentDownloadPage() {
        val tag = TemplateTag.RecentDownload
        categoryTags.add(tag)
        fragments.add(TemplateGeneralFragment.newInstance(tag))
    }

    private fun addRecentUsePage() {
        val tag = TemplateTag.RecentUse
        categoryTags.add(tag)
        fragments.add(TemplateGeneralFragment.newInstance(tag))
    }

    /**
     * Tabs fill positions 0 to 4 as MyCreations, Import, Favorite, RecentUse and RecentDownload.
     * Latest is reachable only through a single-page launch.
     */
    private fun addAllPages() {
        addMyCreationsPage()
        addImportPage()
        addFavoritePage()
        addRecentUsePage()
        addRecentDownloadPage()
    }

    /**
     * Builds a tab label from the tag's string resource. For a nonzero count the resource is
     * passed through String.format with the count, and the count is then appended after a space: a
     * Favorite count of 3 gives the formatted favorited text followed by " 3". Tags with no case
     * here, such as Latest, get an empty title.
     */
    private fun getTabTitle(tag: TemplateTag): String {
        // A missing count and a count of 0 produce the same plain label.
        return when (val count = pageCounts[tag.name]) {
            null -> {
                when (tag) {
                    TemplateTag.MyCreations -> getString(R.string.template_category_my_creations)
                    TemplateTag.Favorite -> getString(R.string.template_category_favorited)
                    TemplateTag.Import -> getString(R.string.template_category_imported)
                    TemplateTag.RecentUse -> getString(R.string.template_category_recently_use)
                    TemplateTag.RecentDownload -> getString(R.string.template_category_recently_download)
                    else -> ""
                }
            }
            0 -> {
                when (tag) {
                    TemplateTag.MyCreations -> getString(R.string.template_category_my_creations)
                    TemplateTag.Favorite -> getString(R.string.template_category_favorited)
                    TemplateTag.Import -> getString(R.string.template_category_imported)
                    TemplateTag.RecentUse -> getString(R.string.template_category_recently_use)
                    TemplateTag.RecentDownload -> getString(R.string.template_category_recently_download)
                    else -> ""
                }
            }
            else -> {
                when (tag) {
                    TemplateTag.MyCreations -> String.format(
                        getString(R.string.template_category_my_creations),
                        count
                    ) + " " + count
                    TemplateTag.Favorite -> String.format(
                        getString(R.string.template_category_favorited),
                        count
                    ) + " " + count
                    TemplateTag.Import -> String.format(
                        getString(R.string.template_category_imported),
                        count
                    ) + " " + count
                    TemplateTag.RecentUse -> String.format(
                        getString(R.string.template_category_recently_use),
                        count
                    ) + " " + count
                    TemplateTag.RecentDownload -> String.format(
                        getString(R.string.template_category_recently_download),
                        count
                    ) + " " + count
                    else -> ""
                }
            }
        }
    }

    /**
     * The creations and import counts are fixed at launch from intent extras and default to 0.
     * Favorite has no entry until the flow emits, so its tab starts with the plain label.
     */
    private fun loadPageCounts() {
        val creationsCount = intent.getIntExtra(EXTRA_CREATIONS_COUNT, 0)
        val importCount = intent.getIntExtra(EXTRA_IMPORT_COUNT, 0)

        pageCounts[TemplateTag.MyCreations.name] = creationsCount
        pageCounts[TemplateTag.Import.name] = importCount

        // The favorite count is observed live and refreshes its tab title
        coroutineScope.launch {
            // collectLatest keeps running until onDestroy cancels coroutineScope; every emitted
            // count rewrites the Favorite tab title.
            templateRepository.likeTemplateDao.observeCount(creationType)
                .collectLatest {
                    updateTabCount(TemplateTag.Favorite, it)
                }
        }
    }

    private fun setupViewPager() {
        // Keeps one page on each side of the current page alive.
        requireBinding().viewPager.offscreenPageLimit = 1
        // Swiping is disabled, so the page changes only through tab selection.
        requireBinding().viewPager.isUserInputEnabled = false
        requireBinding().viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return categoryTags.size
            }
        }
        // Both autoRefresh and smoothScroll are on. The callback gives every tab the same custom
        // layout, and updateTabCount later rewrites the TextView whose label is set here.
        TabLayoutMediator(requireBinding().tabLayout, requireBinding().viewPager, true, true) { tab, position ->
            tab.setCustomView(R.layout.template_manage_tab_element)
            tab.customView?.findViewById<TextView>(R.id.ivTabName)?.setTypeface(null, Typeface.BOLD)
            tab.customView?.findViewById<TextView>(R.id.ivTabName)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
            tab.customView?.findViewById<TextView>(R.id.ivTabName)?.text = getTabTitle(categoryTags[position])
        }.attach()
    }

    override fun inflateBinding(inflater: LayoutInflater): ManageBinding {
        return ManageBinding.inflate(inflater)
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun renderBinding(binding: ManageBinding) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dark theme preference is applied only when the extra is true, and only after
        // super.onCreate.
        applyDarkTheme = intent.getBooleanExtra(EXTRA_APPLY_DARK_THEME, false)

        if (applyDarkTheme) {
            ThemeUtils.applyThemePreference("dark", this)
        }

        creationType = intent.getIntExtra(EXTRA_CREATION_TYPE, 0)

        categoryTags.clear()
        fragments.clear()

        val defaultCategory: String? = intent.getStringExtra(LaunchTemplateCategoryTag)

        // A null or empty category extra selects tabbed mode, which loads counts and adds all five
        // pages. Otherwise the tab bar is hidden, tvTitle carries the title, and exactly one page
        // is added.
        if (TextUtils.isEmpty(defaultCategory)) {
            requireBinding().tabLayout.visibility = View.VISIBLE
            loadPageCounts()
            addAllPages()
        } else {
            requireBinding().tabLayout.visibility = View.GONE
            // The extra is compared with TemplateTag names; an unrecognized value falls back to
            // the RecentDownload page.
            when (defaultCategory) {
                TemplateTag.MyCreations.name -> {
                    requireBinding().viewPager.setCurrentItem(0)
                    requireBinding().tvTitle.text = getString(R.string.template_category_my_creations)
                    addMyCreationsPage()
                }
                TemplateTag.Favorite.name -> {
                    requireBinding().viewPager.setCurrentItem(2)
                    requireBinding().tvTitle.text = getString(R.string.template_category_favorited)
                    addFavoritePage()
                }
                TemplateTag.Import.name -> {
                    requireBinding().viewPager.setCurrentItem(1)
                    requireBinding().tvTitle.text = getString(R.string.template_category_imported)
                    addImportPage()
                }
                TemplateTag.RecentUse.name -> {
                    requireBinding().viewPager.setCurrentItem(3)
                    requireBinding().tvTitle.text = getString(R.string.template_category_recently_use)
                    addRecentUsePage()
                }
                TemplateTag.RecentDownload.name -> {
                    requireBinding().viewPager.setCurrentItem(4)
                    requireBinding().tvTitle.text = getString(R.string.template_category_recently_download)
                    addRecentDownloadPage()
                }
                TemplateTag.Latest.name -> {
                    requireBinding().viewPager.setCurrentItem(5)
                    requireBinding().tvTitle.text = getString(R.string.template_category_recently_new)
                    addLatestPage()
                }
                else -> {
                    requireBinding().viewPager.setCurrentItem(0)
                    requireBinding().tvTitle.text = getString(R.string.template_category_recently_download)
                    addRecentDownloadPage()
                }
            }
        }

        // The adapter and tabs are built only here, once the page lists are complete.
        setupViewPager()

        requireBinding().ivBack.setOnClickListener(this::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy ends the favorite collection, so updateTabCount stops
        // running once the activity is destroyed.
        coroutineScope.cancel()
        super.onDestroy()
    }

    /**
     * Stores the count, then rewrites the matching tab's label. If the tag has no page, indexOf
     * gives -1, getTabAt returns null and no view changes.
     */
    private fun updateTabCount(tag: TemplateTag, count: Int) {
        pageCounts[tag.name] = count
        requireBinding().tabLayout.getTabAt(categoryTags.indexOf(tag))?.customView?.findViewById<TextView>(R.id.ivTabName)?.text = getTabTitle(tag)
    }

    companion object {
        /**
         * start always puts this extra, so activities launched through start open in single-page
         * mode.
         */
        const val LaunchTemplateCategoryTag = "LaunchTemplateCategoryTag"

        private const val EXTRA_APPLY_DARK_THEME = "EXTRA_APPLY_DARK_THEME"
        private const val EXTRA_CREATION_TYPE = "EXTRA_CREATION_TYPE"
        /**
         * Read only in tabbed mode; a missing extra counts as 0.
         */
        private const val EXTRA_CREATIONS_COUNT = "CreationCount"
        private const val EXTRA_IMPORT_COUNT = "ImportedCount"

        /**
         * Sets the new-task flag, the tag name and the creation type, then merges the extras from
         * getActivityThemeBundle. It passes no counts, since they matter only in tabbed mode.
         */
        fun start(
            activity: Activity,
            creationType: Int,
            tag: TemplateTag
        ) {
            val intent = Intent(activity, TemplateManageActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(LaunchTemplateCategoryTag, tag.name)
            intent.putExtra(EXTRA_CREATION_TYPE, creationType)
            intent.putExtras(activity.getActivityThemeBundle())
            activity.startActivity(intent)
        }
    }
}
