/*
 * Turns touches on LinkClickableSpan text into either a click or a long press. Each down or up
 * event is mapped to a character offset. When a span sits at that offset, the event is consumed: a
 * down stores the time, and an up is compared against it. Every other event, and any touch away
 * from a link, goes to LinkMovementMethod.
 */
package com.fendevan.flow.ui.tutorial.post;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchHandler extends LinkMovementMethod {
    /**
     * Time of the last down on a link. Because the instance is shared, this one value serves every
     * TextView that uses it.
     */
    private long lastDownTime;

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {

        int action = event.getAction();
        Log.e("LinkMovementClickMethod", "onTouchEvent: action=" + action);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll, so the offset lookup still works in scrolled text.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();
            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);

            LinkClickableSpan[] link = spannable.getSpans(offset, offset, LinkClickableSpan.class);
            Log.e("LinkMovementClickMethod", "onTouchEvent: link size=" + (link == null?0:link.length) + " action=" +action);
            if (link.length != 0) {
                // a release within 800 ms of the press is a click, a longer hold a long press
                if (action == MotionEvent.ACTION_UP) {
                    // Example: a down at 1000 ms and an up at 1500 give 500, which is a click. An
                    // up at 2000 gives 1000, which is a long press, and it fires only on release.
                    if (System.currentTimeMillis() - lastDownTime < 800) {
                        link[0].onClick(textView);
                    } else {
                        link[0].onLongPress(textView);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    lastDownTime = System.currentTimeMillis();
                }
                return true;
            }
        }
        return super.onTouchEvent(textView, spannable, event);
    }

    private static LinkTouchHandler sharedInstance;

    public static LinkTouchHandler getSharedInstance() {
        if (sharedInstance == null) {
            // The null check is repeated inside the lock, so a thread that waited on it does not
            // create a second instance.
            synchronized (LinkMovementMethod.class) {
                if (sharedInstance == null) {
                    sharedInstance = new LinkTouchHandler();
                }
            }
        }
        return sharedInstance;
    }

}
