/*
 * Attaches one headless result fragment per activity, found again by tag, and forwards result
 * requests to it.
 */
package com.fendevan.vlog.base.acitivityresult

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class RxActivityResultHelper private constructor(activity: FragmentActivity) {

    private val fragment = getOrAddFragment(activity)

    private fun findFragment(activity: FragmentActivity): RxActivityResultFragment? {
        return activity.supportFragmentManager
            .findFragmentByTag(TAG) as? RxActivityResultFragment
    }

    /**
     * Adds a fragment only when none carries the tag, so repeated from calls on one activity share
     * its pending requests.
     */
    private fun getOrAddFragment(activity: FragmentActivity): RxActivityResultFragment {
        val fragment = findFragment(activity)
        if (fragment != null) {
            return fragment
        }

        val newFragment = RxActivityResultFragment()
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.beginTransaction()
            .add(newFragment, TAG)
            .commitAllowingStateLoss()
        // Runs the add at once, so the next tag lookup finds this fragment and it is attached
        // before a request starts.
        fragmentManager.executePendingTransactions()
        return newFragment
    }

    fun startForResult(intent: Intent, requestCode: Int): Observable<ActivityResultInfo>? {
        return fragment.startForResult(intent, requestCode)
    }

    companion object {
        private const val TAG = "RxActivityResult"

        fun from(activity: FragmentActivity): RxActivityResultHelper =
            RxActivityResultHelper(activity)
    }
}
