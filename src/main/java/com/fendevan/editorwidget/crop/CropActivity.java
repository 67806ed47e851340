/*
 * Screen for cropping, rotating, mirroring and flipping one video slice passed in the intent, with
 * a horizontal strip of aspect-ratio presets. onCreate runs four steps in a fixed order:
 * initRatios reads the extras and builds the presets and adapter, bindViews finds the views,
 * setupViews styles the overlay and applies the starting ratio, and setListeners wires playback
 * and preset callbacks. Ratio, rotation and playback changes all go through the shared crop
 * texture view. On done, applyResult reads its angle and crop back into the slice and returns it
 * as the activity result.
 */
package com.fendevan.editorwidget.crop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.crop.view.OverlayView;
import com.fendevan.vlog.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.media2.CanvasScaleUtils;
import app.media2.SliceHelper;

import app.permission.DeviceUtils;
import app.player.SliceState;

import logging.Logger;

public class CropActivity extends BaseActivity {
  private List<RatioItem> ratioItems;
  private RatioAdapter ratioAdapter;
  /**
   * Ratio locked by the caller. -1, which is also the default when the extra is absent, means no
   * lock, and the code treats values above 0 as a lock.
   */
  private float fixedRatio = -1;
  /**
   * The source's own width-to-height ratio, applied when the first preset is chosen and on reset.
   */
  private float originalRatio;
  private RecyclerView ratioList;
  private FRCropView cropView;
  private CropDalnoRelTextureView videoTexture;
  private TextView rotateView;
  private ImageView playButton;
  private OverlayView overlayView;
  private VideoSlice videoSlice;
  /**
   * Playback start position in microseconds, handed to the texture view before it receives the
   * slice.
   */
  private long startTimeUs;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_crop);
    initRatios();
    bindViews();
    setupViews();
    setListeners();
  }

  /**
   * Starts the screen for a result that arrives in onActivityResult under requestCode. The three
   * extras use the same keys that initRatios reads back.
   */
  public static void start(
      Activity context, VideoSlice videoSlice, long startTimeUs, int requestCode, float fixedRatio) {
    Intent intent = new Intent(context, CropActivity.class);
    intent.putExtra("extra_data_video_slice", videoSlice);
    intent.putExtra("extra_data_start_time_us", startTimeUs);
    intent.putExtra("extra_data_fixed_ratio", fixedRatio);
    context.startActivityForResult(intent, requestCode);
  }

  /** As start, with the result going to the launcher. */
  public static void startWithFixedRatio(Activity context, VideoSlice videoSlice, long startTimeUs,
      float fixedRatio, ActivityResultLauncher<Intent> launcher) {
    Intent intent = new Intent(context, CropActivity.class);
    intent.putExtra("extra_data_video_slice", videoSlice);
    intent.putExtra("extra_data_start_time_us", startTimeUs);
    intent.putExtra("extra_data_fixed_ratio", fixedRatio);
    launcher.launch(intent);
  }

  private void applyResult() {
    int angle = Math.round(videoTexture.getCurrentAngle());
    // Maps a negative angle into 0..359: for example, -90 becomes 270. That value is stored on the
    // slice and returned.
    angle = (angle + 360) % 360;
    // The slice's own crop rect object is passed in, and that same object is then logged and
    // returned under extra_data_rect together with the slice.
    videoTexture.getNormalizedCropRect(videoSlice.getCropRectF());
    Logger.info("applyResult cropRectF=%s", videoSlice.getCropRectF());
    videoSlice.setRotation(angle);
    Intent intent = new Intent();

    intent.putExtra("extra_data_rect", videoSlice.getCropRectF());
    intent.putExtra("extra_data_rotate", angle);
    intent.putExtra("extra_data_video_slice", videoSlice);
    setResultWithIntent(RESULT_OK, intent);
    finish();
  }

  private int findRatioIndex(VideoSlice videoSlice, float cropAspectRatio) {
    // A crop rect of about 1 by 1, within 0.001 in each direction, selects the first preset, which
    // is the source's own ratio.
    if (Math.abs(videoSlice.getCropRectF().width() - 1.0f) < 0.001f
        && Math.abs(videoSlice.getCropRectF().height() - 1.0f) < 0.001f) { // 第一项永远是原图比例
      return 0;
    }
    // The search starts at 2 with a 0.01 tolerance and falls back to 1. The free item at index 1
    // is skipped, so a square crop matches the 1:1 item.
    for (int i = 2; i < ratioItems.size(); i++) {
      // A content ratio of 0.5625 returns 2, the 9:16 preset. A ratio such as 1.3 is more than
      // 0.01 from every preset, so it falls back to the free preset.
      if (Math.abs(ratioItems.get(i).targetAspectRatio - cropAspectRatio) < 0.01f) {
        return i;
      }
    }
    return 1;
  }

  private void initRatios() {
    // The slice extra must be present, because every later step dereferences videoSlice without a
    // null check.
    videoSlice = getIntent().getParcelableExtra("extra_data_video_slice");
    startTimeUs = getIntent().getLongExtra("extra_data_start_time_us", 0);
    fixedRatio = getIntent().getFloatExtra("extra_data_fixed_ratio", -1);
    // The list order is a contract: index 0 is the source ratio and index 1 is free mode.
    // findRatioIndex, the item click handler, selectIndex and reset all test these by position.
    ratioItems = new ArrayList<>();
    // 设置裁剪比例时，第一项是素材的原始比例
    originalRatio = CanvasScaleUtils.getOriginalAspectRatio(videoSlice);
    // Here aspectRatio 1 only gives the tile a square shape; the crop target is originalRatio. The
    // free preset that follows uses 1 for both values.
    ratioItems.add(
        new RatioItem(
            1, originalRatio, getString(R.string.editor_frame_type_original),
            new int[] {R.drawable.ic_frame_type_original_default, R.drawable.ic_frame_type_original_selected}));
    // 自由比例
    ratioItems.add(
        new RatioItem(
            1, 1, getString(R.string.editor_frame_type_free),
            new int[] {R.drawable.ic_frame_type_free_default, R.drawable.ic_frame_type_free_selected}));
    // 抖音9:16
    ratioItems.add(
        new RatioItem(
            9f / 16f, "9:16",
            new int[] {R.drawable.ic_frame_type_tiktok_default, R.drawable.ic_frame_type_tiktok_selected}));
    // ins1:1
    ratioItems.add(
        new RatioItem(
            1f, "1:1",
            new int[] {
              R.drawable.ic_frame_type_instagram_default, R.drawable.ic_frame_type_instagram_selected
            }));
    // youtube16:9
    ratioItems.add(
        new RatioItem(
            16f / 9f, "16:9",
            new int[] {R.drawable.ic_frame_type_youtube_default, R.drawable.ic_frame_type_youtube_selected}));

    // ins4:5
    ratioItems.add(
        new RatioItem(
            4f / 5f, "4:5",
            new int[] {
              R.drawable.ic_frame_type_instagram_default, R.drawable.ic_frame_type_instagram_selected
            }));

    // 2:3
    ratioItems.add(new RatioItem((2f / 3f), "2:3", null));

    // 3:4
    ratioItems.add(new RatioItem((3f / 4f), "3:4", null));

    // 4:3
    ratioItems.add(new RatioItem((4f / 3f), "4:3", null));

    // 3:2
    ratioItems.add(new RatioItem((3f / 2f), "3:2", null));

    // 21:9
    ratioItems.add(new RatioItem((21f / 9f), "21:9", null));

    // 1.85:1
    ratioItems.add(new RatioItem(1.85f, "1.85:1", null));

    // 2.35:1
    ratioItems.add(new RatioItem(2.35f, "2.35:1", null));

    // 2:1
    ratioItems.add(new RatioItem(2, "2:1", null));

    // 1:2
    ratioItems.add(new RatioItem(1 / 2f, "1:2", null));

    // apple5.8寸
    ratioItems.add(
        new RatioItem(
            0.46153846f, "5.8”",
            new int[] {R.drawable.ic_frame_type_apple_default, R.drawable.ic_frame_type_apple_selected}));
    // Click positions from the adapter index ratioItems directly, so the two must keep the same
    // order.
    ratioAdapter = new RatioAdapter(ratioItems);
    // Paired with SliceState.reset in onDestroy.
    SliceState.applySlice(videoSlice, false);
  }

  private void setListeners() {
    videoTexture.setCropVideoSliceListener(
        new CropDalnoRelTextureView.CropVideoSliceListener() {

          @Override
          public void onStateChanged(int state) {
            // State codes come from the texture view. 12 shows the button with the play icon, 10
            // hides it with the pause icon, and 11 only switches back to the play icon without
            // changing visibility.
            if (state == 12) {
              playButton.setVisibility(View.VISIBLE);
              playButton.setImageResource(R.drawable.ic_video_play);
            } else if (state == 10) {
              playButton.setVisibility(View.GONE);
              playButton.setImageResource(R.drawable.ic_video_pause);
            } else if (state == 11) {
              playButton.setImageResource(R.drawable.ic_video_play);
            }
          }

          @Override
          public void onPositionChanged(long timeUs) {

          }

          @Override
          public void onClick(View view) {
            // A tap on the video toggles the play button only for video slices of at least 300,000
            // µs (0.3 s), the same threshold setupViews uses to hide the button at start.
            if (videoSlice.isVideo() && videoSlice.getDurationUs() >= 300_000) {
              playButton.setVisibility(playButton.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
            }
          }
        });
    ratioAdapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Tapping the preset that is already selected does nothing.
            if (ratioAdapter.getSelectedIndex() != position) {
              ratioAdapter.selectIndex(position);
              RatioItem ratioItem = ratioItems.get(position);
              if (position == 0) { // 选中了第一项原始比例
                videoTexture.setTargetAspectRatio(originalRatio);
                // Choosing the source ratio also undoes any rotation by rotating back by the
                // current angle.
                videoTexture.postRotate(-videoTexture.getCurrentAngle());
              } else if (position != 1) {
                videoTexture.setTargetAspectRatio(ratioItem.targetAspectRatio);
              }
            }
          }
        });
  }

  /**
   * One preset in the strip: aspectRatio sizes its tile, targetAspectRatio is applied to the crop,
   * and iconIds holds the default and selected drawables, or null for text-only presets.
   */
  static class RatioItem {
    public final float aspectRatio;
    public final float targetAspectRatio;
    public final String label;
    public final int[] iconIds;

    /**
     * Uses a single ratio for both the tile shape and the crop target.
     */
    RatioItem(float ratio, String label, int[] iconIds) {
      this(ratio, ratio, label, iconIds);
    }

    RatioItem(float aspectRatio, float targetAspectRatio, String label, int[] iconIds) {
      this.aspectRatio = aspectRatio;
      this.targetAspectRatio = targetAspectRatio;
      this.label = label;
      this.iconIds = iconIds;
    }
  }

  private void bindViews() {
    ratioList = findViewById(R.id.recyclerView_ratio_choose);
    cropView = findViewById(R.id.cropView);
    playButton = findViewById(R.id.imageView_crop_play);
    rotateView = findViewById(R.id.ivRotate);
    // The texture and overlay views are taken from the crop view, so cropView has to be found
    // first.
    videoTexture = cropView.getCropVideoTextureView();
    overlayView = cropView.getOverlayView();
    findViewById(R.id.ivMirror)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                videoTexture.mirrorImage();
              }
            });
    findViewById(R.id.ivFlip)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                videoTexture.flipImage();
              }
            });
  }

  private void setupViews() {
    ratioList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    ratioList.setAdapter(ratioAdapter);
    overlayView.setFreestyleCropMode(1);
    overlayView.setDimmedColor(getResources().getColor(R.color.color_default_dimmed));
    overlayView.setCircleDimmedLayer(false);
    overlayView.setShowCropFrame(true);
    overlayView.setCropFrameColor(getResources().getColor(R.color.editor_crop_frame_color));
    overlayView.setCropFrameStrokeWidth(2);
    overlayView.setShowCropGrid(true);
    overlayView.setCropGridRowCount(2);
    overlayView.setCropGridColumnCount(2);
    overlayView.setCropGridColor(getResources().getColor(R.color.color_default_crop_grid));
    overlayView.setCropGridStrokeWidth(
        getResources().getDimensionPixelSize(R.dimen.default_crop_grid_stoke_width));

    // The starting crop ratio is the slice's content ratio unless a positive fixed ratio overrides
    // it. Only the unlocked case selects a preset, found by matching that ratio.
    float aspectRatio = SliceHelper.INSTANCE.contentRatio(videoSlice, true);
    if (fixedRatio > 0f) {
      videoTexture.setTargetAspectRatio(fixedRatio);
    } else {
      videoTexture.setTargetAspectRatio(aspectRatio);
      int index = findRatioIndex(videoSlice, aspectRatio);
      ratioAdapter.selectIndex(index);
      // Posted so the scroll runs on a later pass of the main thread, after onCreate has returned.
      ratioList.post(
          new Runnable() {
            @Override
            public void run() {
              ratioList.scrollToPosition(index);
            }
          });
    }

    // Images, and clips shorter than 0.3 s, get no play button.
    if (!videoSlice.isVideo() || videoSlice.getDurationUs() < 300_000) {
      playButton.setVisibility(View.GONE);
    }
    videoTexture.setStartTimeUs(startTimeUs);
    videoTexture.setVideoSlice(videoSlice);
    // With a locked ratio the user can neither pick a preset nor rotate, because rotating would
    // invert the target ratio.
    if (fixedRatio > 0) {
      ratioList.setVisibility(View.GONE);
      rotateView.setVisibility(View.GONE);
    }
  }

  public void onClick(View v) {
    final int id = v.getId();
    if (id == R.id.imageView_crop_cancel) {
      finish();
    } else if (id == R.id.ivRotate) {
      videoTexture.postRotate(-90);
      // A quarter turn swaps width and height, so the target ratio is inverted: for example, 9:16
      // (0.5625) becomes about 1.778.
      float ratio = 1f / videoTexture.getTargetAspectRatio();
      videoTexture.setTargetAspectRatio(ratio);
    } else if (id == R.id.imageView_crop_done) {
      applyResult();
    } else if (id == R.id.imageView_crop_play) {
      if (videoTexture.isPlaying() == false) {
        // After the texture view reports state 12, playback restarts from the slice's begin
        // instead of resuming where it stopped.
        if (videoTexture.getState() == 12) {
          videoTexture.seekTo(videoSlice.getBegin());
        }
        videoTexture.resumePlayback();
        playButton.setImageResource(R.drawable.ic_video_pause);
        // The button hides during playback; tapping the video shows it again so playback can be
        // stopped.
        playButton.setVisibility(View.GONE);
      } else {
        videoTexture.stopPlayback();
        playButton.setImageResource(R.drawable.ic_video_play);
      }
    } else if (id == R.id.imageView_crop_reset) {
      if (fixedRatio > 0) {
        videoTexture.setTargetAspectRatio(fixedRatio);
      } else {
        videoTexture.setTargetAspectRatio(originalRatio);
      }
      // Rotating by the negative of the current angle brings the angle back to 0 before the
      // transform is reset.
      videoTexture.postRotate(-videoTexture.getCurrentAngle());
      videoTexture.resetTransform();
      // Only the unlocked case moves the preset selection back to the source ratio, because the
      // list is hidden when the ratio is locked.
      if (fixedRatio < 0) {
        ratioAdapter.selectIndex(0);
        ratioList.scrollToPosition(0);
      }
    }
  }

  /**
   * Draws the preset strip and keeps its own selection state. All binding happens in
   * onBindViewHolder, and convert is left empty.
   */
  class RatioAdapter extends BaseQuickAdapter<RatioItem, BaseViewHolder> {

    private int selectedIndex = 0;

    RatioAdapter(List<RatioItem> data) {
      super(R.layout.item_ratio_choose, data);
    }

    /**
     * Rebinds both the old and the new row, so going from 0 to 3 refreshes rows 0 and 3. The
     * overlay allows free stretching only for index 1. Because this reads overlayView, it must not
     * run before bindViews.
     */
    void selectIndex(int index) {
      int i = selectedIndex;
      selectedIndex = index;
      notifyItemChanged(i);
      notifyItemChanged(selectedIndex);
      overlayView.setFreeTensile(index == 1);
    }

    public int getSelectedIndex() {
      return selectedIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, RatioItem item) {}

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
      // Selection sets the tile's selected state and the label color: opaque black when selected,
      // white otherwise.
      boolean selected = position == selectedIndex;
      boolean lastItem = position == mData.size() - 1;
      holder.getView(R.id.layoutFrameType).setSelected(selected);
      holder.setTextColor(R.id.tvFrameTypeName, selected ? 0xff000000 : 0xffffffff);
      RatioItem item = mData.get(position);
      if (item.iconIds != null) {
        holder.setVisible(R.id.ivFrameTYpeIcon, true);
        // iconIds[0] is the default drawable and iconIds[1] the selected one.
        holder.setImageResource(R.id.ivFrameTYpeIcon, selected ? item.iconIds[1] : item.iconIds[0]);
      } else {
        holder.setGone(R.id.ivFrameTYpeIcon, false);
      }

      holder.setText(R.id.tvFrameTypeName, item.label);
      FrameLayout.LayoutParams layoutParams =
          (FrameLayout.LayoutParams) holder.getView(R.id.layoutFrameType).getLayoutParams();
      // Tiles keep the preset's shape inside a fixed box. Wide presets above 1.77 fix the width
      // (70 dp with an icon, 63 without), tall ones below 0.57 fix the height at 70 dp, and the
      // rest fix the longer side at 60 dp. Where 1 dp is 1 px, 16:9 gets 70 by 39 and 4:5 gets 48
      // by 60.
      if (item.aspectRatio > 1.77f && item.iconIds != null) {
        layoutParams.width = DeviceUtils.dpToPx(mContext, 70);
        layoutParams.height = Math.round(layoutParams.width / item.aspectRatio);
      } else if (item.aspectRatio > 1.77f && item.iconIds == null) {
        layoutParams.width = DeviceUtils.dpToPx(mContext, 63);
        layoutParams.height = Math.round(layoutParams.width / item.aspectRatio);
      } else if (item.aspectRatio < 0.57f) {
        layoutParams.height = DeviceUtils.dpToPx(mContext, 70);
        layoutParams.width = Math.round(layoutParams.height * item.aspectRatio);
      } else if (item.aspectRatio >= 1) {
        layoutParams.width = DeviceUtils.dpToPx(mContext, 60);
        layoutParams.height = Math.round(layoutParams.width / item.aspectRatio);
      } else {
        layoutParams.height = DeviceUtils.dpToPx(mContext, 60);
        layoutParams.width = Math.round(layoutParams.height * item.aspectRatio);
      }
      // Only the last tile gets a 10 dp end margin. Other tiles are set back to 0 because row
      // views are reused.
      layoutParams.setMarginEnd(lastItem ? DeviceUtils.dpToPx(mContext, 10) : 0);
      holder.getView(R.id.layoutFrameType).requestLayout();
      super.onBindViewHolder(holder, position);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the state applied in initRatios and frees the texture view. The null check covers an
    // activity destroyed before bindViews ran.
    SliceState.reset();
    if (videoTexture != null) {
      videoTexture.release();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Restarts playback only when the view reports being paused, which pairs with pausePlayback in
    // onStop.
    if (videoTexture != null && videoTexture.isPaused()) {
      videoTexture.play();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (videoTexture != null) {
      videoTexture.pausePlayback();
    }
  }
}
