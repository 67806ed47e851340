// Stand-in for the GIPHY SDK's SmartGridRecyclerView (com.giphy.sdk:ui is not served on Maven
// Central): a plain RecyclerView under the SDK's name, so the code's type checks resolve.
package com.giphy.sdk.ui.universallist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class SmartGridRecyclerView extends RecyclerView {
    public SmartGridRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SmartGridRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
