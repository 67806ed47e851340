/*
 * Shows a search screen that switches one container between a history fragment and a results
 * fragment as the search field changes. Subclasses supply both fragments, prepare the container
 * and handle submitted keywords. An empty query shows history. A keyboard submit shows results,
 * passes the text on and hides the keyboard. currentFragment records what is visible, so each
 * switch hides the old fragment and then shows or adds the new one.
 */
package app.viewmodel.factory

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fendevan.common.R
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import app.ext.addTextChangedCallback
import app.binding2.CommonSearchBinding
import app.permission.KeyboardUtils

abstract class BaseSearchActivity : BaseMvRxViewBindingActivity<CommonSearchBinding>() {

    private val resultsFragment = createResultsFragment()
    private val historyFragment = createHistoryFragment()
    /**
     * Null until onCreate makes the first showFragment call.
     */
    private var currentFragment: Fragment? = null

    abstract fun prepareContainer()
    abstract fun createResultsFragment(): Fragment
    abstract fun createHistoryFragment(): Fragment
    abstract fun onKeywordSubmitted(key: String)
    abstract fun reloadResults()

    private fun onQueryChanged(query: String?) {
        // Only an empty query switches views. Typed text leaves the current fragment in place
        // until the keyboard action submits it.
        if (TextUtils.isEmpty(query)) {
            showFragment(historyFragment)
        }
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        showFragment(resultsFragment)
        onKeywordSubmitted(v.text.toString())
        KeyboardUtils.hideKeyboard(applicationContext, v)
        return true
    }

    private fun onBackClicked(v: View) {
        KeyboardUtils.hideKeyboard(this, binding.etSearch)
        finish()
    }

    private fun showFragment(fragment: Fragment) {
        prepareContainer()
        val transaction = supportFragmentManager.beginTransaction()
        val v = currentFragment
        when {
            // On the first call, or when this fragment is already current, there is nothing to
            // hide, so the fragment is only shown or added.
            v == null || v == fragment -> {
                if (fragment.isAdded) {
                    transaction.show(fragment).commit()
                } else {
                    transaction.add(R.id.container, fragment).commit()
                }
            }
            fragment.isAdded -> {
                // Example: history is visible and results were added by an earlier search. History
                // is hidden and results are shown with no second add.
                transaction.hide(v).show(fragment).commit()
            }
            else -> {
                transaction.hide(v).add(R.id.container, fragment).commit()
            }
        }
        currentFragment = fragment
    }

    open fun setSearchText(key: String) {
        binding.etSearch.setText(key)
        // Puts the cursor after the text. A null text gives position 0.
        binding.etSearch.setSelection(binding.etSearch.text?.length ?: 0)
    }

    override fun inflateBinding(inflater: LayoutInflater) =
        CommonSearchBinding.inflate(inflater)

    override fun renderBinding(binding: CommonSearchBinding) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the manager restores the old fragments, while the fields hold new
        // instances. commitNow removes the old ones before showFragment adds the new history
        // fragment.
        if (savedInstanceState != null) {
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments
                .filter { it.id == R.id.container }
                .forEach { transaction.remove(it) }
            transaction.commitNow()
        }
        binding.etSearch.addTextChangedCallback(::onQueryChanged)
        binding.etSearch.setOnEditorActionListener(::onEditorAction)
        showFragment(historyFragment)
        binding.cancel.setOnClickListener(::onBackClicked)
    }

    override fun isStatusBarTransparent(): Boolean = true

    override fun isStatusBarLight(): Boolean {
        // The status bar stays light unless the caller passes the extra as true.
        return !intent.getBooleanExtra("EXTRA_APPLY_DARK_THEME", false)
    }
}
