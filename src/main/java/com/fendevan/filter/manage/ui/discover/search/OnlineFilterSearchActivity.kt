/*
 * Runs a filter search screen that swaps two fragments in one container: suggestions while the
 * field is empty or before any search succeeds, and results once a search request reaches Success.
 * The search field and its editor action pass keywords to the view model's search, and the
 * activity watches the state's searchRequest to switch to results and write the searched keyword
 * back into the field. currentFragment records which fragment is visible, so showFragment knows
 * what to hide.
 */
package com.fendevan.filter.manage.ui.discover.search

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail
import com.fendevan.filter.R
import app.filter.binding.ActivityFilterOnlineSearchBinding
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.ext.addTextChangedCallback
import app.permission.KeyboardUtils

@StabilityInferred(parameters = 0)
@Router(path = "/filter/online/search")
class OnlineFilterSearchActivity :
    BaseMvRxViewBindingActivity<ActivityFilterOnlineSearchBinding>() {

    private val argument: OnlineFilterSearchSearchArgument by lazy {
        // The !! makes a launch without a Parcelable under Mavericks.KEY_ARG throw on first
        // access, which happens at the end of onCreate.
        intent.getParcelableExtra<OnlineFilterSearchSearchArgument>(Mavericks.KEY_ARG)!!
    }
    private val viewModel: OnlineFilterSearchViewModel by activityViewModel()

    /**
     * Null only until the first showFragment call in onCreate.
     */
    private var currentFragment: Fragment? = null

    private val suggestFragment =
        OnlineFilterSearchSuggestFragment()
    private val resultFragment =
        OnlineFilterSearchResultFragment()

    override fun inflateBinding(inflater: LayoutInflater): ActivityFilterOnlineSearchBinding {
        return ActivityFilterOnlineSearchBinding.inflate(inflater)
    }

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun isStatusBarLight(): Boolean {
        return false
    }

    override fun renderBinding(binding: ActivityFilterOnlineSearchBinding) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that views inflated during creation already
        // use it. Without the extra it opens black, as its status bar icons and text colours expect.
        if (intent.getBooleanExtra("EXTRA_APPLY_DARK_THEME", true)) {
            setTheme(R.style.AppTheme_Black_Filter_Search)
        } else {
            setTheme(R.style.AppTheme_Light_Filter_Search)
        }
        super.onCreate(savedInstanceState)
        // After a restore, the fragment manager recreates the old fragments in the container,
        // which are not the new instances held below; removing them synchronously with commitNow
        // before showFragment keeps them from stacking under the new ones.
        if (savedInstanceState != null) {
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments
                .filter { it.id == R.id.container }
                .forEach { transaction.remove(it) }
            transaction.commitNow()
        }
        binding.searchEdit.addTextChangedCallback(::onSearchTextChanged)
        binding.searchEdit.setOnEditorActionListener(::onEditorAction)
        showFragment(suggestFragment)
        // uniqueOnly fires the callback only when searchRequest changes to a distinct value, so
        // repeated state emissions do not re-run the fragment switch.
        viewModel.onEach(
            OnlineFilterSearchViewState::searchRequest,
            uniqueOnly()
        ) {
            onSearchRequestChanged(it)
        }

        binding.cancelText.setOnClickListener(::onBackClick)

        // A non-empty launch key starts a search at once; otherwise the keyboard opens after 500
        // ms.
        if (argument.key.isNotEmpty()) {
            viewModel.search(argument.key)
        } else {
            // Wait until the view is laid out before opening the keyboard
            binding.searchEdit.postDelayed({
                showKeyboard()
            }, 500)
        }
    }

    private fun onSearchTextChanged(s: String?) {
        // Only clearing the field returns to suggestions; typed text does not switch fragments
        // until a search succeeds.
        if (TextUtils.isEmpty(s)) {
            showFragment(suggestFragment)
        }
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Any editor action searches, even with empty text, and returning true consumes the
        // action.
        viewModel.search(v.text.toString())
        KeyboardUtils.hideKeyboard(applicationContext, v)
        return true
    }

    private fun onSearchRequestChanged(it: Async<OnlineFilterCategoryDetail>) {
        // Only a Success shows the results; other Async states leave the current fragment in
        // place.
        if (it is Success) {
            showFragment(resultFragment)
            // Puts the state's keyword into the field with the caret at its end, e.g. "sky" gives
            // selection 3; the non-empty text does not trigger the switch back to suggestions.
            withState(viewModel, ::renderSearchKeyword)
            KeyboardUtils.hideKeyboard(this, binding.searchEdit)
        }
    }

    private fun renderSearchKeyword(it: OnlineFilterSearchViewState) {
        binding.searchEdit.setText(it.searchKeyword)
        binding.searchEdit.setSelection(it.searchKeyword.length)
    }

    private fun onBackClick(v: View) {
        KeyboardUtils.hideKeyboard(this, binding.searchEdit)
        finish()
    }

    // Hides the current fragment and shows the target one, adding it first if needed
    private fun showFragment(targetFragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            val current = currentFragment
            // Another fragment is visible, so it is hidden, and the target is added on first use
            // or else shown.
            if (current != null && current != targetFragment) {
                if (!targetFragment.isAdded) {
                    hide(current).add(R.id.container, targetFragment).commit()
                } else {
                    hide(current).show(targetFragment).commit()
                }
            } else {
                // No fragment yet or the same one again: on the first call, currentFragment is
                // null and suggestFragment is not added, so it is added.
                if (targetFragment.isAdded) {
                    show(targetFragment)
                } else {
                    add(R.id.container, targetFragment)
                }.commit()
            }
            currentFragment = targetFragment
        }
    }

    private fun showKeyboard() {
        KeyboardUtils.showKeyboard(this, binding.searchEdit)
    }
}
