/*
 * Builds a creation screen with tabs over a pager. A design-size page always comes first, followed
 * by an AI kits page and an AI market page when the kits manager allows them. setupTabs fills the
 * parallel lists tabTypes and fragments in one order, and both the pager adapter and the indicator
 * adapter read them by index, so each title stays matched to its page. The screen finishes when
 * the close button is tapped or when a TemplateCreatedEvent arrives on the main thread. While a
 * guide is active, the AI kit tab gets a one-shot layout listener that places a highlight view
 * beside it, and tapping that tab advances the guide.
 */
package com.fendevan.flow.ui.creation

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.didi.drouter.annotation.Router
import com.fendevan.ai.ui.creation.AIKitsFragment
import com.fendevan.ai.ui.creation.AIMarketFragment
import com.fendevan.common.widget.FrvPageTitleView
import com.fendevan.flow.R
import com.fendevan.flow.ui.size.DesignSizeFragment
import com.fendevan.flow.ui.size.DesignSizeInterceptor
import creation.TemplateCreatedEvent
import dagger.android.AndroidInjection
import databinding.CreationBinding
import app.ai.di.AIModelDatabaseProvider
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ext.dpToPixelsInt
import guide.GuideManager
import indicator.IndicatorPagerBinder
import javax.inject.Inject
import app.launch.SplashAdRepository
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.ThreadMode
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.prefs.DebugPreferences
import com.fendevan.vlog.base.BaseBindingActivity

/**
 * The route path registers this screen with DRouter, with DesignSizeInterceptor attached to that
 * route.
 */
@Router(
    path = "/flow/creation",
    interceptor = [DesignSizeInterceptor::class]
)
class CreationActivity : BaseBindingActivity<CreationBinding>() {

    companion object

    @Inject
    lateinit var viewModelFactory: SplashAdRepository

    @Inject
    lateinit var dependencyProvider: DebugPreferences

    /**
     * This is lazy, so the component is first fetched in setupTabs; its two checks decide which
     * optional tabs exist.
     */
    private val aiKitsManager by lazy {
        AIModelDatabaseProvider.obtainComponent(this).getVNFlowAIKitsManager()
    }
    /**
     * This is set only for the AI kit tab and only while a guide is active; LayoutListener reads
     * it to position the highlight.
     */
    private var titleView: SimplePagerTitleView? = null

    /**
     * These are tab codes (0 blank, 1 AI kit, 2 AI market) at the same index as their page in
     * fragments.
     */
    private val tabTypes = mutableListOf<Int>()
    private val fragments = mutableListOf<Fragment>()

    private var aiKitsFragment: AIKitsFragment? = null
    private var designSizeFragment: DesignSizeFragment? = null
    private var aiMarketFragment: AIMarketFragment? = null

    private lateinit var commonNavigator: CommonNavigator

    override fun createBinding(inflater: LayoutInflater): CreationBinding {
        return CreationBinding.inflate(inflater)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // This fills the two @Inject fields through the Android injector.
        AndroidInjection.inject(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreakCreationEvent(event: TemplateCreatedEvent) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration pairs with the unregister in onDestroy, so finish() from an event cannot
        // reach a destroyed activity.
        EventBus.getDefault().register(this)
        setupTabs()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun setupTabs() {
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        // The order of adds sets tab positions: with kits hidden and the market enabled, tabTypes
        // is [0, 2] and the market sits at index 1.
        tabTypes.add(0)
        designSizeFragment = DesignSizeFragment()
        fragments.add(designSizeFragment!!)
        if (aiKitsManager.hasVendorCategories()) {
            tabTypes.add(1)
            aiKitsFragment = AIKitsFragment()
            fragments.add(aiKitsFragment!!)
        }
        if (aiKitsManager.isAiMarketEnabled()) {
            tabTypes.add(2)
            aiMarketFragment = AIMarketFragment()
            fragments.add(aiMarketFragment!!)
        }

        binding.viewPager.adapter = PagerAdapter2(supportFragmentManager)
        // Keeping size minus one pages offscreen holds every tab alive; with a single tab the
        // value is 0, which ViewPager raises to 1.
        binding.viewPager.offscreenPageLimit = tabTypes.size - 1

        initMagicIndicator()
    }

    private fun initMagicIndicator() {
        commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTypes.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The line is 18dp wide and 2dp tall with 1dp corners, converted to pixels;
                // MODE_EXACTLY draws it at lineWidth rather than the title width.
                indicator.lineWidth = UIUtil.dip2px(this@CreationActivity, 18.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(this@CreationActivity, 2.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(this@CreationActivity, 1.0).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(
                    ContextCompat.getColor(
                        this@CreationActivity,
                        R.color.colorSelectedText
                    )
                )
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = FrvPageTitleView(this@CreationActivity)
                view.text = getTitleForIndex(index)
                view.typeface = Typeface.DEFAULT_BOLD
                view.setNormalColor(
                    ContextCompat.getColor(
                        this@CreationActivity,
                        R.color.colorDefaultText
                    )
                )
                view.setSelectedColor(
                    ContextCompat.getColor(
                        this@CreationActivity,
                        R.color.colorSelectedText
                    )
                )
                view.setOnClickListener { onTabClick(index, it) }

                // The AI kit tab is found by comparing titles, which matches tabTypes[index] == 1
                // as long as the three title strings differ.
                if (getTitleForIndex(index) == getString(R.string.creation_ai_kit_title)
                    && GuideManager.current().isActive
                ) {
                    titleView = view
                    // The listener is attached here and removes itself on its first callback, so
                    // the highlight is placed once.
                    titleView?.viewTreeObserver?.addOnGlobalLayoutListener(LayoutListener(this@CreationActivity))
                }
                return view
            }

        }
        binding.magicIndicator.navigator = commonNavigator
        // This links indicator selection and scrolling to the pager's page changes.
        IndicatorPagerBinder.bindToViewPager(binding.magicIndicator, binding.viewPager)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * Unknown codes fall back to the blank title.
     */
    private fun getTitleForIndex(index: Int): String = when (tabTypes[index]) {
        0 -> getString(R.string.creation_blank_title)
        1 -> getString(R.string.creation_ai_kit_title)
        2 -> getString(R.string.creation_ai_market_title)
        else -> getString(R.string.creation_blank_title)
    }

    private fun onTabClick(index: Int, view: View) {
        // Tapping a tab only moves the pager; the guide advances only for the AI kit tab and only
        // while a guide is active.
        binding.viewPager.currentItem = index

        if (getTitleForIndex(index) == getString(R.string.creation_ai_kit_title)) {
            if (GuideManager.current().isActive) {
                GuideManager.current().advance()
            }
        }
    }

    override fun isStatusBarTransparent() = true

    override fun isStatusBarLight() = true

    /**
     * Pages come from the fragments list built in setupTabs, so positions match tabTypes.
     */
    private inner class PagerAdapter2(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return tabTypes.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    // Places the highlight view at the right edge of the AI kit tab once it has been laid out
    private class LayoutListener(private val activity: CreationActivity) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener before doing the work makes this run once, even if later
            // layouts happen.
            activity.titleView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            val titleView = activity.titleView
            if (titleView != null) {
                val location = IntArray(2)
                activity.titleView?.getLocationOnScreen(location)
                // The left margin is the tab's screen x plus its width minus 15dp; for example, x
                // = 300px, width = 120px and 15dp = 45px at 3x density give 375px.
                val right = location[0] + titleView.width - 15.dpToPixelsInt()
                val highlightView = activity.binding.highlightView
                val lp = highlightView.layoutParams as ConstraintLayout.LayoutParams
                lp.setMargins(right, 0, 0, 0)
                highlightView.layoutParams = lp
                highlightView.visibility = View.VISIBLE
            }
        }
    }
}
