package popup;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup placed beside an anchor view. Vertical position: 0 centred on the anchor, 1 above it,
 * 2 below it, 3 top edges aligned, 4 bottom edges aligned. Horizontal position: 0 centred, 1 to
 * the left of the anchor, 2 to its right, 3 left edges aligned, 4 right edges aligned.
 */
public class AnchoredPopupWindow extends PopupWindow {

    public void showAtAnchor(View anchor, int vertical, int horizontal) {
        showAtAnchor(anchor, vertical, horizontal, 0, 0);
    }

    public void showAtAnchor(View anchor, int vertical, int horizontal, int x, int y) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        switch (vertical) {
            case 1: y -= anchorHeight + height; break;
            case 3: y -= anchorHeight; break;
            case 4: y -= height; break;
            case 2: break;
            default: y -= (anchorHeight + height) / 2; break;
        }
        switch (horizontal) {
            case 1: x -= width; break;
            case 2: x += anchorWidth; break;
            case 4: x += anchorWidth - width; break;
            case 3: break;
            default: x += (anchorWidth - width) / 2; break;
        }
        showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }
}
