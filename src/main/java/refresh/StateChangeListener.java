/*
 * Callback that receives each refresh state transition as the old and new RefreshState together
 * with the RefreshEvent source.
 */
package refresh;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import layout.RefreshEvent;

public interface StateChangeListener {

    /**
     * RestrictTo limits callers to the library, its library group and subclasses.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshEvent refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

}
