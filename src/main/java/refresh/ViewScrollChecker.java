/*
 * Contract that reports whether a given View can still scroll up or down.
 */
package refresh;

import android.view.View;

public interface ViewScrollChecker {
    boolean canScrollUp(View view);

    boolean canScrollDown(View view);
}
