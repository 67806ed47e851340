/*
 * Lays out profile tags in a flowing layout. setData removes every existing child, then inflates
 * one tag item per string and sets its tvTag text, or inflates a single add item when the list is
 * null or empty.
 */
package com.fendevan.account.ui.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fendevan.account.R;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class ProfileTagFlowLayout extends FlowLayout {
    public ProfileTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ProfileTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileTagFlowLayout(Context context) {
        super(context);
    }

    public void setData(List<String> tagList) {
        // Children are cleared first, so calling setData again replaces the old tags instead of
        // appending to them.
        removeAllViews();
        if (tagList == null || tagList.isEmpty()) {
            // Inflated with attachToRoot false so this layout's parameters are applied, then added
            // explicitly.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.frv_profile_tag_add_item, this, false);
            addView(view);
        } else {
            for (String tag : tagList) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.frv_profile_tag_list_item, this, false);
                TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                tvTag.setText(tag);
                addView(tvTag);
            }
        }
    }
}
