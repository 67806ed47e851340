/*
 * Turns activity results into RxJava streams. getResultObservable stores a PublishSubject in
 * pendingSubjects under the request code and starts the intent only when the stream is subscribed.
 * onActivityResult takes that subject out of the map, emits one ActivityResultInfo and completes
 * it. retainInstance keeps the fragment, and its map, when the activity is recreated.
 */
package activityresult

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ActivityResultFragment : Fragment() {
    private val pendingSubjects = HashMap<Int, PublishSubject<ActivityResultInfo>>()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Removing the entry means a result is delivered at most once per registration. Request
        // codes with no entry are ignored.
        val subject = pendingSubjects.remove(requestCode)
        if (subject != null) {
            val info = ActivityResultInfo()
            info.requestCode = requestCode
            info.resultCode = resultCode
            info.data = data
            subject.onNext(info)
            subject.onComplete()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    fun getResultObservable(intent: Intent, requestCode: Int): Observable<ActivityResultInfo> {
        // A second call with the same request code replaces the earlier subject, which then never
        // emits.
        return PublishSubject.create<ActivityResultInfo>()
            .also { pendingSubjects[requestCode] = it }
            .doOnSubscribe { startActivityForResult(intent, requestCode) }

    }
}
