/*
 * A clickable span that also handles a long press on its text.
 */
package com.fendevan.flow.ui.tutorial.post;

import android.text.style.ClickableSpan;
import android.view.View;

public abstract class LinkClickableSpan extends ClickableSpan {
    public abstract void onLongPress(View widget);
}
