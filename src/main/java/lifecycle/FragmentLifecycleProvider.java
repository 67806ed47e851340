package lifecycle;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.subjects.Subject;

/**
 * A fragment whose lifecycle events streams can be bound to.
 */
public interface FragmentLifecycleProvider {
    @NonNull
    Subject<FragmentEvent> getLifecycleSubject();
}
