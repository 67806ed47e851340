/*
 * Shows imported templates as ViewPager2 pages, each one a LocalTemplateListFragment, under a tab
 * indicator. The tabbed flag decides the page count, which list each page gets, the tab count and
 * whether the indicator is visible. The pager adapter and the navigator adapter must return the
 * same count for the tabs to line up with the pages. The argument comes from the intent that start
 * builds.
 */
package com.fendevan.template.ui.imported

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.template.binding.LocalTemplateListBinding
import com.fendevan.template.R
import com.fendevan.template.ui.local.LocalTemplateListFragment
import com.fendevan.template.ui.local.LocalTemplatesArgument
import com.fendevan.vlog.base.extensions.bindViewPager
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.mvRxArg
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class ImportedTemplateListActivity : BaseMvRxViewBindingActivity<LocalTemplateListBinding>() {
	companion object {
		fun start(context: Context) {
			// The argument is stored under the "mavericks:arg" key, which is where mvRxArg reads
			// it back for argument below.
			context.startActivity(Intent(context, ImportedTemplateListActivity::class.java)
					.putExtra("mavericks:arg", LocalTemplatesArgument(2, ArrayList())))
		}
	}

	override fun inflateBinding(inflater: LayoutInflater): LocalTemplateListBinding =
			LocalTemplateListBinding.inflate(inflater)

	/**
	 * The activity has no MvRx state to render; all setup happens in onCreate.
	 */
	override fun renderBinding(binding: LocalTemplateListBinding) = Unit

	override fun isFullscreen(): kotlin.Boolean = true

	/**
	 * The pager adapter, the navigator adapter and the indicator's visibility all read this flag.
	 */
	private var tabbed = false

	private val argument: LocalTemplatesArgument by mvRxArg()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		requireBinding().tvTitle.setText(R.string.template_imported)
		requireBinding().ivBack.setOnClickListener {
			finish()
		}
		requireBinding().viewPager.adapter = object : FragmentStateAdapter(this) {
			override fun getItemCount(): kotlin.Int = if (tabbed) {
				2
			} else {
				1
			}

			override fun createFragment(position: kotlin.Int): Fragment {
				// When tabbed, page 1 gets listOf(4) and page 0 gets listOf(3). With a single
				// page, that page gets listOf(4), the same list as tab 1.
				return if (tabbed) {
					if (position == 1) {
						LocalTemplateListFragment.newInstance(argument.sourceType, listOf(4))
					} else {
						LocalTemplateListFragment.newInstance(argument.sourceType, listOf(3))
					}
				} else {
					LocalTemplateListFragment.newInstance(argument.sourceType, listOf(4))
				}
			}
		}
		val navigationAdapter = object : CommonNavigatorAdapter() {
			// Must match the pager adapter's count, or a tab could point at a page that does not
			// exist.
			override fun getCount(): Int = if (tabbed) {
				2
			} else {
				1
			}


			override fun getTitleView(context: Context, index: Int): IPagerTitleView {
				@StringRes
				fun getTitleRes(): Int {
					// Index 1 gets the image title and index 0 the video title, which pairs the
					// titles with the pages given listOf(4) and listOf(3).
					return if (index == 1) {
						R.string.template_type_image
					} else {
						R.string.template_type_video
					}
				}

				val cpt = ClipPagerTitleView(this@ImportedTemplateListActivity)
				cpt.text = getString(getTitleRes())
				cpt.textSize = 14.dpToPxInt().toFloat()
				// 未选中颜色
				cpt.textColor = Color.parseColor("#7F000000")
				// 选中颜色
				cpt.clipColor = Color.BLACK
				cpt.setOnClickListener {
					// Tapping a title switches the pager to the page at that title's index.
					requireBinding().viewPager.currentItem = index
				}
				return cpt
			}

			override fun getIndicator(context: Context): IPagerIndicator {
				val indicator = LinePagerIndicator(this@ImportedTemplateListActivity)
				indicator.mode = 1
				indicator.lineHeight = 2.dpToPxInt().toFloat()
				indicator.setColors(Color.parseColor("#000000"))
				return indicator
			}
		}
		val navigator = CommonNavigator(this)
		// In adjust mode the navigator spreads its titles across the full width instead of letting
		// them scroll.
		navigator.isAdjustMode = true
		navigator.adapter = navigationAdapter
		requireBinding().miIndicator.navigator = navigator
		requireBinding().miIndicator.bindViewPager(requireBinding().viewPager)
		this.requireBinding().ivBack.also {
			it.setOnClickListener {
				onBackPressed()
			}
		}
		// With tabbed false there is one page, so the indicator is hidden.
		requireBinding().miIndicator.isVisible = tabbed
	}
}
