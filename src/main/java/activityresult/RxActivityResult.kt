/*
 * Attaches a headless ActivityResultFragment to a FragmentActivity under the tag
 * "RxActivityResult" and forwards observeResult calls to it. Each of() call builds a new wrapper,
 * but an attached fragment is found and reused.
 */
package activityresult

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class RxActivityResult private constructor(activity: FragmentActivity) {
    private val fragment: ActivityResultFragment
    private fun findFragment(activity: FragmentActivity): ActivityResultFragment? {
        val f = activity.supportFragmentManager.findFragmentByTag("RxActivityResult")
        // If the tag holds some other kind of fragment, null is returned and a new
        // ActivityResultFragment is added under the same tag.
        return if (f is ActivityResultFragment) {
            f
        } else null
    }

    private fun getOrCreateFragment(activity: FragmentActivity): ActivityResultFragment {
        var f = findFragment(activity)
        if (f == null) {
            f = ActivityResultFragment()
            val fm = activity.supportFragmentManager
            fm.beginTransaction().add(f, "RxActivityResult")
                .commitAllowingStateLoss()
            // Runs the add now, so the fragment is attached before any startActivityForResult call
            // made through it.
            fm.executePendingTransactions()
        }
        return f
    }

    fun observeResult(intent: Intent, requestCode: Int): Observable<ActivityResultInfo> {
        return fragment.getResultObservable(intent, requestCode)
    }

    companion object {
        fun of(activity:FragmentActivity):RxActivityResult{
            return RxActivityResult(activity)
        }
    }

    init {
        fragment = getOrCreateFragment(activity)
    }
}
