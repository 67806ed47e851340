/*
 * Shows profile tag strings in a horizontal list backed by the inner ProfileTagAdapter. The
 * constructor chain ends in setupViews, which creates the adapter, a spacing decoration and a
 * horizontal layout manager. setData replaces the adapter's data and scrolls back to the first
 * item. Any item tap runs the one Runnable given to setItemClickAction, which is not told which
 * tag was tapped.
 */
package com.fendevan.account.ui.profile;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.DeviceUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendevan.account.R;

import java.util.List;

public class ProfileTagListRecyclerView extends RecyclerView {
    private ProfileTagAdapter adapter;
    /**
     * Runs on a tap of any item; while it is null, taps do nothing.
     */
    private Runnable itemClickAction;

    public ProfileTagListRecyclerView(Context context) {
        this(context, null);
    }

    public ProfileTagListRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileTagListRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        adapter = new ProfileTagAdapter();
        setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemClickAction != null) {
                    itemClickAction.run();
                }
            }
        });

        // The 10dp gap is converted to pixels once and captured by the decoration below.
        final int spacing = DeviceUtils.dpToPx(getContext(), 10.0F);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                final int count = parent.getAdapter().getItemCount();
                final int position = parent.getChildAdapterPosition(view);
                // Every item except the last gets a right gap, so the row has no trailing space;
                // with 3 items, positions 0 and 1 get the gap and 2 does not. A view with no
                // adapter position reports -1 and also gets the gap.
                if (position < count - 1) {
                    outRect.right = spacing;
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // With stackFromEnd on a horizontal list, items that don't fill the width are placed
        // against the end edge.
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
    }

    public void setData(List<String> tagList) {
        adapter.setNewData(tagList);
        // Returns to the first tag so a new list doesn't keep the previous scroll offset.
        scrollToPosition(0);
    }

    public void setItemClickAction(Runnable itemClickAction) {
        this.itemClickAction = itemClickAction;
    }

    private class ProfileTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ProfileTagAdapter() {
            // Rows use the same item layout as ProfileTagFlowLayout; convert only fills its tvTag
            // text.
            super(R.layout.frv_profile_tag_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvTag, item);
        }
    }
}
