/*
 * Single callback that receives the failure's exception, which may be null.
 */
package transport.event;

import androidx.annotation.Nullable;

public interface FailureCallback {
	void onFailure(@Nullable Exception exception);
}
