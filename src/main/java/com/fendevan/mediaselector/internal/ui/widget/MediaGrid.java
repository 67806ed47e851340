/*
 * Draws one cell of a media picker grid: a thumbnail, a GIF badge, a video duration, a check box
 * with an optional number, a selection cover, an imported label and a preview icon. setOptions
 * must be called before bind, setChecked or setCheckedNum, since all three read the shared
 * GridOptions. bind stores the Item and then refreshes the badges, check box, image and duration.
 * Taps on the preview icon go to onPreviewClick; taps on the thumbnail or check box go to
 * onCheckClick, together with the options' ViewHolder.
 */
package com.fendevan.mediaselector.internal.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fendevan.mediaselector.R;
import com.fendevan.mediaselector.internal.entity.Item;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.facebook.imagepipeline.common.ResizeOptions;

import com.facebook.drawee.drawable.ScalingUtils;

public class MediaGrid extends ConstraintLayout implements View.OnClickListener {

    protected SimpleDraweeView thumbnail;
    protected CheckView checkView;
    protected View coverView;

    private ImageView gifView;
    private TextView durationView;
    private TextView importedView;
    private ImageView previewView;

    /**
     * Set by bind; the update helpers read it, so they must not run before the first bind.
     */
    protected Item media;
    protected GridOptions options;

    protected OnMediaGridClickListener clickListener;
    protected boolean checked;
    /**
     * A non-null value counts as selected for the cover, even when checked is false.
     */
    protected String checkedNum = null;

    public MediaGrid(Context context) {
        super(context);
        initViews(context);
    }

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void updateGifVisibility() {
        gifView.setVisibility(media.isGif() ? View.VISIBLE : View.GONE);
    }

    private void updateDuration() {
        if (media.isVideo()) {
            durationView.setVisibility(View.VISIBLE);
            // Milliseconds become whole seconds for the formatter, so 75000 ms shows as 01:15.
            durationView.setText(DateUtils.formatElapsedTime(media.durationMs / 1000));
        } else {
            durationView.setVisibility(View.GONE);
        }
    }

    private void setImage(RequestBuilder<Drawable> requestBuilder) {
        // The tag is set only on the GIF path, so only a repeat bind of the same GIF is skipped
        // and its running animation is kept.
        if (media.getContentUri().equals(thumbnail.getTag())) {
            return;
        }

        if (!media.isGif()) {
            // Clearing the tag makes a later bind of a GIF with this URI load again instead of
            // being skipped.
            thumbnail.setTag(null);
            // The shared builder is cloned so this cell's size, placeholder and crop settings
            // don't change the builder other cells use.
            requestBuilder.clone().load(media.getContentUri())
                    .override(options.imageSize, options.imageSize)
                    .placeholder(options.placeholder)
                    .centerCrop()
                    .into(thumbnail);
        } else {
            // GIFs go through the drawee pipeline so they can be shown animated
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(media.getContentUri())
                    .setResizeOptions(ResizeOptions.forDimensions(options.imageSize, options.imageSize))
                    .build();
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(thumbnail.getResources())
                    .setPlaceholderImage(options.placeholder)
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .build();
            // Passing the old controller lets the drawee view reuse it where it can, and
            // tap-to-retry is off so a tap still reaches this view's click handler.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setOldController(thumbnail.getController()).setTapToRetryEnabled(false).build();

            thumbnail.setHierarchy(hierarchy);
            thumbnail.setController(controller);
            thumbnail.setTag(media.getContentUri());
        }
    }

    public void bind(Item media, RequestBuilder<Drawable> requestBuilder) {
        this.media = media;
        updateGifVisibility();
        updateCheckView();
        setImage(requestBuilder);
        updateDuration();
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so cells line up
        // whether or not previews are on.
        previewView.setVisibility(options.previewable ? View.VISIBLE : View.INVISIBLE);
    }

    protected void inflateContent(Context context){
        LayoutInflater.from(context).inflate(R.layout.media_grid_content, this, true);
    }

    public Item getMedia() {
        return media;
    }


    /**
     * Every view lookup follows inflation, and the three click listeners all route to onClick.
     */
    protected void initViews(Context context) {
        inflateContent(context);
        thumbnail = findViewById(R.id.media_thumbnail);
        checkView = findViewById(R.id.check_view);
        gifView = findViewById(R.id.gif);
        durationView = findViewById(R.id.video_duration);
        coverView = findViewById(R.id.vCover);
        importedView = findViewById(R.id.tvImported);
        previewView = findViewById(R.id.ivPreview);

        thumbnail.setOnClickListener(this);
        checkView.setOnClickListener(this);
        previewView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (clickListener != null) {
            if (v == previewView) {
                clickListener.onPreviewClick(previewView, media, options.viewHolder);
            } else if (v == checkView || v == thumbnail) {
                clickListener.onCheckClick(checkView, media, options.viewHolder);
            }
        }
    }

    protected void updateCheckView() {
        checkView.setVisibility(options.checkable ? View.VISIBLE : View.GONE);
        // Called from bind, so a cell reused under different options picks up the new checkable
        // and countable settings.
        checkView.setCountable(options.countable);
    }

    public void setOptions(GridOptions options) {
        this.options = options;
    }

    public void setCheckEnabled(boolean enabled) {
        checkView.setEnabled(enabled);
    }

    public void setChecked(boolean checked) {
        checkView.setChecked(checked);
        this.checked = checked;
        updateCoverVisibility();
    }

    public void setCheckedNum(String checkedNum) {
        checkView.setCheckedNum(checkedNum);
        this.checkedNum = checkedNum;
        updateCoverVisibility();
    }

    public void setImported(boolean imported) {
        importedView.setVisibility(imported ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnMediaGridClickListener(OnMediaGridClickListener clickListener) {
        this.clickListener = clickListener;
    }

    protected void updateCoverVisibility() {
        // The cover shows only when the grid is checkable and the cell is checked or has a number;
        // in other cases it stays INVISIBLE so the layout does not shift.
        coverView.setVisibility(options.checkable && (checked || checkedNum != null) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Holds per-grid settings that a cell reads while binding and when it handles clicks.
     */
    public static class GridOptions {
        public boolean countable;
        public boolean checkable;
        public boolean previewable;
        public int imageSize;
        public Drawable placeholder;
        public RecyclerView.ViewHolder viewHolder;

        public GridOptions(int imageSize, Drawable placeholder, boolean countable, boolean checkable, boolean previewable, RecyclerView.ViewHolder viewHolder) {
            this.imageSize = imageSize;
            this.placeholder = placeholder;
            this.countable = countable;
            this.previewable = previewable;
            this.checkable = checkable;
            this.viewHolder = viewHolder;
        }
    }

    public interface OnMediaGridClickListener {
        void onPreviewClick(ImageView preview, Item item, RecyclerView.ViewHolder holder);
        void onCheckClick(CheckView checkView, Item item, RecyclerView.ViewHolder holder);
    }
}
