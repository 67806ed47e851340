/*
 * Supplies frame width and height from given bounds and accepts or rejects each rendered bitmap.
 */
package frames;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface FrameBounds {

    public void setBounds(Rect bounds);

    public int getWidth();

    public int getHeight();

    public boolean acceptFrame(
            int frameNumber,
            Bitmap renderedBitmap);
}
