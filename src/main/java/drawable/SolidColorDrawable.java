package drawable;

import android.graphics.drawable.ColorDrawable;

/**
 * Fills its bounds with one colour; the slice controller layers two of them (track and progress)
 * into its seek bar.
 */
public class SolidColorDrawable extends ColorDrawable {
    public SolidColorDrawable(int color) {
        super(color);
    }
}
