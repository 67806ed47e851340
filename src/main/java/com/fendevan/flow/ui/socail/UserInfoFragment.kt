/*
 * Shows a user's page: a header with avatar, nickname and bio, and two tabs that each swap in a
 * list fragment of that user's templates or filters. A tab's position maps to a resource type by
 * enum order, and each list reports its count into the view model's resourceCounts under that
 * type. Header fields prefer the loaded user info over the values passed in.
 */
package com.fendevan.flow.ui.socail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.fendevan.common.model.UserSampleInfo
import com.fendevan.filter.manage.ui.user.Argument
import com.fendevan.filter.manage.ui.user.UserFilterListFragment
import com.fendevan.flow.R
import com.fendevan.template.ui.user.UserDataArgument
import com.fendevan.template.ui.user.UserTemplateListFragment
import com.fendevan.vlog.base.mvrx.MvRxFragment
import com.google.android.material.tabs.TabLayout

/**
 * The user page that UserInfoActivity holds: the user's avatar, name and bio over two tabs, the
 * user's templates and filters. Each list reports its count into the view model's resourceCounts.
 */
class UserInfoFragment : MvRxFragment() {

    /**
     * The order must match the order in which the tabs are added, since a tab's position indexes
     * these values.
     */
    enum class UserResourceType { Template, Filter }

    private val viewModel: UserInfoViewModel by fragmentViewModel()

    override fun getLayoutId(): Int = R.layout.user_info_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.addTab(tabLayout.newTab().setText(R.string.main_tab_templates))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.flow_filter_manage_filter))
        // A missing index reads as 0, which is the templates tab.
        val initialTab = requireArguments().getInt(KEY_TAB_INDEX)
        tabLayout.getTabAt(initialTab)?.select()
        // The listener is added only after this selection, so it does not fire here. After
        // recreation the child fragment manager restores the list, so the list is not built again.
        if (savedInstanceState == null) showTab(initialTab)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun showTab(position: Int): Unit = withState(viewModel) { state ->
        val type = UserResourceType.values()[position]
        // A list that reports again replaces its type's count rather than adding to it.
        val onCount: (Int) -> Unit = { viewModel.resourceCounts[type] = it }
        val list = if (type == UserResourceType.Template) {
            UserTemplateListFragment.newInstance(UserDataArgument(state.userId, state.userChannel), onCount)
        } else {
            UserFilterListFragment.newInstance(Argument(false, state.userId, state.userChannel), onCount)
        }
        // Replace removes the other tab's list, and every switch builds a fresh list fragment.
        childFragmentManager.beginTransaction().replace(R.id.flContainer, list).commit()
        Unit
    }

    override fun invalidate() = withState(viewModel) { state ->
        val root = view ?: return@withState
        root.findViewById<TextView>(R.id.tvNickName).text = state.userInfo?.nickName ?: state.nickName
        root.findViewById<TextView>(R.id.tvBio).text = state.userInfo?.userBio.orEmpty()
        Glide.with(this).load(state.userInfo?.avatar ?: state.avatar).into(root.findViewById<ImageView>(R.id.ivUserAvatar))
        Unit
    }

    companion object {
        private const val KEY_TAB_INDEX = "KEY_USER_INFO_SEEK_TAB_INDEX"

        fun newInstance(userSampleInfo: UserSampleInfo, tabIndex: Int): UserInfoFragment {
            return UserInfoFragment().apply {
                // Mavericks reads the KEY_ARG value to build the view model's initial state.
                arguments = bundleOf(Mavericks.KEY_ARG to userSampleInfo, KEY_TAB_INDEX to tabIndex)
            }
        }
    }
}
