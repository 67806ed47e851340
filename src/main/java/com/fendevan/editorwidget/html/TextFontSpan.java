/*
 * An AbsoluteSizeSpan fixed at a text size of zero pixels, whose constructor only this package and
 * subclasses can call.
 */
package com.fendevan.editorwidget.html;

import android.text.style.AbsoluteSizeSpan;

public class TextFontSpan extends AbsoluteSizeSpan {

    protected TextFontSpan() {
        super(0);
    }

}
