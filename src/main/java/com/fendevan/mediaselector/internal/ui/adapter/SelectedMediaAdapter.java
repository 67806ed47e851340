/*
 * Binds each VideoSlice into a grid cell that shows its one-based position, a thumbnail and, for
 * video cells, a duration label. Taps on the cell and on its delete icon are passed to an
 * ItemActionListener set through setListener; the cell's own click does nothing until one is set.
 */
package com.fendevan.mediaselector.internal.ui.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.mediaselector.R;

import app.permission.TimeFormat;

import java.io.File;
import java.util.List;

public class SelectedMediaAdapter extends BaseQuickAdapter<VideoSlice, BaseViewHolder> {

    public interface ItemActionListener {
        void onItemClick(VideoSlice slice, int position);

        void onDeleteClick(VideoSlice slice);
    }

    private ItemActionListener listener;

    private final int spanCount;

    public SelectedMediaAdapter(@Nullable List<VideoSlice> data,int spanCount) {
        super(R.layout.item_grid_video_slice, data);
        this.spanCount = spanCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoSlice item) {
        // The index label is the bound position plus one, so the first cell reads 1.
        helper.setText(R.id.tvIndex, String.valueOf(helper.getBindingAdapterPosition()+1));

        // Type 2 slices with an image path show the picture itself; everything else shows the video and its duration
        if (item.getType() == 2 &&!TextUtils.isEmpty(item.getImagePath())) {
            // Image cells hide the duration label, so no value from an earlier binding stays
            // visible.
            helper.setGone(R.id.video_duration, false);
            Glide.with(helper.itemView).load(item.getImagePath()).into((ImageView) helper.getView(R.id.media_thumbnail));
        } else {
            helper.setVisible(R.id.video_duration, true);
            // The speed-adjusted duration is divided by 1000 before formatting, so 2,500,000
            // becomes 2500.
            helper.setText(R.id.video_duration, TimeFormat.formatDurationWithHundredths(item.getDurationUsWithSpeed() / 1000));
            Glide.with(helper.itemView).load(Uri.fromFile(new File(item.getVideoInfo().getVideoPath()))).into((ImageView) helper.getView(R.id.media_thumbnail));
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                    listener.onItemClick(item, helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.ivDelete).setOnClickListener(v -> deleteSlice(item, v));
    }

    private void deleteSlice(VideoSlice item, View view) {
        listener.onDeleteClick(item);
    }

    public void setListener(ItemActionListener listener){
        this.listener = listener;
    }
}
