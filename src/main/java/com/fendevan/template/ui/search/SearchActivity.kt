/*
 * Runs a search screen that keeps a suggestion fragment and a result fragment in one container and
 * shows only one of them at a time. The search field and the view model drive the switching.
 * Clearing the text brings back suggestions, and the editor action starts a search. When
 * searchRequest turns to Success, the results are shown, the keyword is written back into the
 * field and the keyboard is hidden. A keyword passed in the route argument starts a search at
 * once; without one, the keyboard opens after a delay.
 */
package com.fendevan.template.ui.search

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.basebusiness.TemplateSearchArgument
import com.fendevan.template.R
import com.fendevan.template.ui.search.suggest.SearchSuggestFragment
import com.fendevan.vlog.base.extensions.doOnTextChanged
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import com.fendevan.vlog.base.mvrx.mvRxArg
import app.template.binding.SearchBinding
import app.permission.KeyboardUtils

@Router(path = "/template/search")
class SearchActivity : BaseMvRxViewBindingActivity<SearchBinding>() {
    private val viewModel: SearchViewModel by activityViewModel()

    private val argument: TemplateSearchArgument by mvRxArg()
    private var currentFragment: Fragment? = null

    private val resultFragment = SearchResultFragment()
    private val suggestFragment = SearchSuggestFragment()

    /**
     * The outgoing fragment is hidden rather than removed, so its state is kept, and a fragment is
     * added to the container only the first time it is shown.
     */
    private fun switchFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        val current = currentFragment
        // If the target is already current, for example the text is cleared while suggestions are
        // showing, this branch is skipped and nothing new is added or hidden.
        if (current != null && current != fragment) {
            if (fragment.isAdded) {
                transaction.hide(current).show(fragment).commit()
            } else {
                transaction.hide(current).add(R.id.container, fragment).commit()
            }
        } else {
            if (fragment.isAdded) {
                transaction.show(fragment).commit()
            } else {
                transaction.add(R.id.container, fragment).commit()
            }
        }
        // This must be updated on every call so the next switch hides the right fragment.
        currentFragment = fragment
    }

    override fun inflateBinding(inflater: LayoutInflater) = SearchBinding.inflate(inflater)

    override fun renderBinding(binding: SearchBinding) {

    }

    override fun isTransparentStatusBar(): Boolean = true

    override fun isStatusBarLight(): Boolean = !intent.getBooleanExtra("EXTRA_APPLY_DARK_THEME", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the views inflated afterwards use it.
        if (intent.getBooleanExtra("EXTRA_APPLY_DARK_THEME", false)) {
            setTheme(R.style.AppTheme_Black_Template_Search)
        } else {
            setTheme(R.style.AppTheme_Light_Template_Search)
        }
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // Fragments restored into the container are dropped, as this activity adds its own.
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.filter { it.id == R.id.container }
                .forEach { transaction.remove(it) }
            transaction.commit()
        }
        // Only empty text switches views here; typing text does not open the results until a
        // search succeeds.
        requireBinding().etSearch.doOnTextChanged {
            if (TextUtils.isEmpty(it)) {
                switchFragment(suggestFragment)
            }
        }
        // The listener returns true for any action id, so every editor action is consumed and
        // starts a search.
        requireBinding().etSearch.setOnEditorActionListener { textView, i, _ ->
            viewModel.search(textView.text.toString())
            KeyboardUtils.hideKeyboard(applicationContext, textView)
            true
        }

        switchFragment(suggestFragment)

        // With uniqueOnly the block runs only when searchRequest changes value, and only the
        // Success case does anything here.
        viewModel.selectSubscribe(
            SearchState::searchRequest,
            uniqueOnly()
        ) {
            if (it is Success<*>) {
                switchFragment(resultFragment)

                withState(viewModel) { state ->
                    requireBinding().etSearch.setText(state.searchKeyword)
                    // The cursor moves to the end of the keyword, so for "cat" the selection is 3.
                    // The keyword is not empty here, so the text-change listener does not switch
                    // back to suggestions.
                    requireBinding().etSearch.setSelection(state.searchKeyword.length)
                }
                KeyboardUtils.hideKeyboard(this, requireBinding().etSearch)
            }
        }

        requireBinding().tvCancel.setOnClickListener {
            KeyboardUtils.hideKeyboard(this, requireBinding().etSearch)
            finish()
        }

        if (argument.keyword.isNullOrEmpty()) {
            requireBinding().etSearch.postDelayed({
                KeyboardUtils.showKeyboard(this, requireBinding().etSearch)
            }, 500)
        } else {
            // The !! cannot fail here because isNullOrEmpty was false.
            viewModel.search(argument.keyword!!)
        }
    }
}
