/*
 * Listener told when rectangle bounds change, or are adjusted with a validity flag.
 */
package app.crop;

import android.graphics.RectF;

public interface RectCallback {

    void onRectChanged(RectF bounds);
    void onRectAdjusted(RectF bounds, boolean isValid);

}
