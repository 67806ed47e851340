package com.fendevan.flow.ui.tutorial.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The tag row of a posts list item (PostsAdapter looks it up by id).
 */
public class PostTagListRecyclerView extends RecyclerView {
    public PostTagListRecyclerView(Context context) {
        super(context);
    }

    public PostTagListRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
