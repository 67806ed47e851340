/*
 * Turns startActivityForResult into an Observable, with one subject per request code that gets one
 * result and then completes. Being retained keeps pending subjects across configuration changes.
 */
package com.fendevan.vlog.base.acitivityresult

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.HashMap

class RxActivityResultFragment : Fragment() {

    /**
     * Reusing a request code replaces the earlier subject, which then never emits.
     */
    private val requestSubjects = HashMap<Int, PublishSubject<ActivityResultInfo>?>()

    fun startForResult(intent: Intent, requestCode: Int): Observable<ActivityResultInfo> {
        val observable = PublishSubject.create<ActivityResultInfo>()
        requestSubjects[requestCode] = observable
        // The activity starts on each subscribe; the subject does not replay, so only current
        // subscribers see the result.
        return observable.doOnSubscribe {
            startActivityForResult(intent, requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes not in the map are ignored; removal means each subject gets at most one result.
        requestSubjects.remove(requestCode)?.run {
            val info = ActivityResultInfo(
                requestCode = requestCode,
                resultCode = resultCode,
                data = data
            )
            onNext(info)
            onComplete()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRetainInstance(true)

    }
}
