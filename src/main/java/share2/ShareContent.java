/*
 * Base for shareable content; each subclass builds the non-null Intent that sends it.
 */
package share2;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public abstract class ShareContent {

    @NonNull
    public abstract Intent createIntent(Context context);
}
