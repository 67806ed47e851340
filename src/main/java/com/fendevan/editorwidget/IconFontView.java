/*
 * Text view that draws its text with an icon font loaded from the app assets at font/iconfont.ttf,
 * so characters set as text render as icons. Each constructor applies the typeface after the
 * superclass has finished its setup, and the font file is read from assets again for every new
 * instance.
 */
package com.fendevan.editorwidget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class IconFontView extends AppCompatTextView {

    public IconFontView(Context context) {
        super(context);
        initFont(context);
    }

    protected void initFont(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/iconfont.ttf");
        setTypeface(typeface);
    }

    public IconFontView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFont(context);
    }

    public IconFontView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont(context);
    }
}
