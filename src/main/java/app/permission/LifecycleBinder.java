package app.permission;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import lifecycle.ActivityLifecycleProvider;
import lifecycle.FragmentLifecycleProvider;

/**
 * Ties a request to a screen: the returned transformer ends the stream when the screen (the view
 * that a presenter holds, which the screen itself implements, or a fragment) stops at its matching lifecycle event.
 */
public final class LifecycleBinder {
    private LifecycleBinder() {
    }

    public static <T> LifecycleTransformer<T> bind(Object view) {
        if (view instanceof FragmentLifecycleProvider) {
            return RxLifecycleAndroid.bindFragment(((FragmentLifecycleProvider) view).getLifecycleSubject());
        }
        return RxLifecycleAndroid.bindActivity(((ActivityLifecycleProvider) view).getLifecycleSubject());
    }

    public static <T> LifecycleTransformer<T> bindToLifecycle(Object view) {
        return bind(view);
    }
}
