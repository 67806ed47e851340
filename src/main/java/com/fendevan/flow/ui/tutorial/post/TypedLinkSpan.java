/*
 * Stores a numeric link type and the matched text, and hands both, together with the touched view,
 * to a listener on click or long press. With a null listener both actions do nothing.
 */
package com.fendevan.flow.ui.tutorial.post;

import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;

public class TypedLinkSpan extends LinkClickableSpan {
    private final int type;
    private final String linkText;
    private final LinkActionListener listener;

    public TypedLinkSpan(int type, String linkText, LinkActionListener listener) {
        this.type = type;
        this.linkText = linkText;
        this.listener = listener;
    }

    @Override
    public void onLongPress(View widget) {
        if (listener != null) {
            listener.onLinkLongPress(type, linkText, widget);
        }
    }

    @Override
    public void onClick(@NonNull View view) {
        if (listener != null) {
            listener.onLinkClick(type, linkText, view);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        // Draws in the paint's link color and turns off the underline that ClickableSpan adds by
        // default.
        paint.setColor(paint.linkColor);
        paint.setUnderlineText(false);
    }
}
