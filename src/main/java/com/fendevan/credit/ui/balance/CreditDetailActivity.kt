/*
 * Shows the credit detail screen: the subscription and other balances passed in the intent, above
 * a swipeable three-tab pager of credit list fragments, one per filter. onCreate applies the dark
 * theme when the intent asks for it, fills the balance texts, wires the back and rules buttons,
 * and builds the pager last. The filters list controls the pager: it sets the page count, which
 * fragment sits at each position, and the label each tab gets through the mediator.
 */
package com.fendevan.credit.ui.balance

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.credit.binding.CreditActivityDetailBinding
import com.didi.drouter.annotation.Router
import com.fendevan.common.utils.HelpLinks
import com.fendevan.common.utils.TextUtils2.formatWithAppName
import com.fendevan.common.utils.ThemeUtils
import com.fendevan.credit.R
import com.fendevan.credit.ui.balance.list.Argument
import com.fendevan.credit.ui.balance.list.CreditDetailListFragment
import com.fendevan.credit.ui.topup.CreditBalance
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

@Router(path = "/credit/detail")
class CreditDetailActivity : BaseMvRxViewBindingActivity<CreditActivityDetailBinding>() {

    /**
     * Order sets tab positions, so "all" is tab 0. A new filter automatically gets its own
     * fragment and page, but also needs a matching label branch in the mediator's when, or its tab
     * keeps the layout's default text.
     */
    private val filters = listOf<String>(
        "all", "income", "consume"
    )

    /**
     * Index i holds the fragment for filters[i]; createFragment hands out these prebuilt instances
     * rather than creating new ones.
     */
    private val fragments = mutableListOf<CreditDetailListFragment>()

    private fun setupViewPager() {
        filters.forEach {
            fragments.add(CreditDetailListFragment.newInstance(Argument(it)))
        }

        binding.viewPager.run {
            // A limit equal to the filter count, here 3, keeps every page alive after it is
            // created, so switching tabs does not rebuild the lists.
            offscreenPageLimit = filters.size
            isUserInputEnabled = true
            adapter = object : FragmentStateAdapter(this@CreditDetailActivity) {
                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getItemCount(): Int {
                    return filters.size
                }
            }
        }

        // The two true arguments turn on auto-refresh, so tabs follow adapter changes, and smooth
        // scrolling when a tab is tapped.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true) { tab, position ->
            tab.setCustomView(R.layout.item_credit_detail_tab)
            // The safe calls leave the label unset if the custom view or its text view is missing.
            val name = tab.customView?.findViewById<TextView>(R.id.ivTabName)
            when (filters[position]) {
                "all" -> name?.setText(R.string.credit_detail_filter_all)
                "income" -> name?.setText(R.string.credit_detail_filter_top_up)
                "consume" -> name?.setText(R.string.credit_detail_filter_expense)
            }
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener())
    }

    override fun inflateBinding(inflater: LayoutInflater): CreditActivityDetailBinding {
        return CreditActivityDetailBinding.inflate(inflater)
    }

    override fun renderBinding(binding: CreditActivityDetailBinding) {
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the preference is in place before the base class builds
        // the screen.
        if (intent.getBooleanExtra("EXTRA_APPLY_DARK_MODE", false)) {
            ThemeUtils.applyThemePreference("dark", this)
        }
        super.onCreate(savedInstanceState)
        // Without this extra, the balance views keep whatever text the layout gives them.
        val balance = intent.getParcelableExtra<CreditBalance>("EXTRA_DETAIL_BALANCE")
        balance?.run {
            binding.tvVNProBalanceCount.text = subscriptionBalance.toString()
            binding.tvTopUpPromoBalanceCount.text = otherBalance.toString()
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvRules.setOnClickListener {
            HelpLinks.openCreditRules(this)
        }

        binding.tvVNPro.text =
            R.string.credit_details_vn_pro.formatWithAppName(this)
        val balance1 = intent.getParcelableExtra<CreditBalance>("EXTRA_DETAIL_BALANCE")
        setupViewPager()
    }

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun isStatusBarLight(): Boolean {
        // Returns false when the dark-mode extra is set and true otherwise, matching the theme
        // chosen in onCreate.
        return !intent.getBooleanExtra("EXTRA_APPLY_DARK_MODE", false)
    }

    /**
     * Every callback is empty, so adding this listener changes no tab behavior.
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {}

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
}
