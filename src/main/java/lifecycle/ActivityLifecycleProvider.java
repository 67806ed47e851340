package lifecycle;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.subjects.Subject;

/**
 * An activity whose lifecycle events streams can be bound to.
 */
public interface ActivityLifecycleProvider {
    @NonNull
    Subject<ActivityEvent> getLifecycleSubject();
}
