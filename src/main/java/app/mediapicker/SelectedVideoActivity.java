/*
 * Adds a horizontal strip of the selected slices, a count label and a next button to the base
 * picker screen. Each selection change, removal or refresh runs refreshList and updateNextButton,
 * so the strip, label and button follow the presenter's selected slices. The next button sends the
 * presenter's media and slices through processSelection.
 */
package app.mediapicker;

import app.mediagroup.SelectionConfig;

import event.SelectionDoneEvent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dallator.DallaTorService;
import app.anim.DensityUtils2;

import com.fendevan.data.bean.VideoSlice;
import com.fendevan.mediaselector.R;
import com.fendevan.mediaselector.internal.entity.MediaResource;
import com.fendevan.mediaselector.internal.ui.adapter.SelectedMediaAdapter;

import java.util.ArrayList;

import router.ServiceLocator;

public abstract class SelectedVideoActivity extends MediaSelectionActivity implements SelectedMediaAdapter.OnMediaActionListener {
    protected RelativeLayout selectedContainer;
    private RecyclerView selectedVideoList;
    protected SelectedMediaAdapter selectedAdapter;
    private TextView nextButton;
    private TextView countText;

    @Override
    public void onItemClick(VideoSlice slice, int pos) {

    }

    private void updateNextButton() {
        // While nothing is selected, the button is disabled and dimmed to half opacity.
        boolean enabled = selectedAdapter.getItemCount() > 0;
        nextButton.setEnabled(enabled);
        nextButton.setAlpha(enabled ? 1F : 0.5F);
    }

    @SuppressLint("StringFormatMatches")
    private void updateCountText() {
        int maxCount = mediaPresenter.getLimit();
        // When getLimit returns Integer.MAX_VALUE there is no limit, so the plain label is used.
        // With a limit of 9 and 3 selected, the limited label is formatted with 9, 3, 9.
        if (maxCount != Integer.MAX_VALUE) {
            String titleRes = getString(R.string.media_selector_selected_photos_with_count);
            String countStr = String.format(titleRes, maxCount, selectedAdapter.getItemCount(), maxCount);
            countText.setText(countStr);
        } else {
            String titleRes = getString(R.string.media_selector_selected_photos, selectedAdapter.getItemCount());
            String countStr = String.format(titleRes);
            countText.setText(countStr);
        }
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // Passes false so that a general refresh redraws the strip without scrolling it.
        refreshList(false);
        updateNextButton();
    }

    @NonNull
    protected SelectedMediaAdapter createAdapter() {
        // The adapter is built from the presenter's selected slices, with 8 dp converted to
        // pixels.
        return new SelectedMediaAdapter(mediaPresenter.getSelectedSlices(), DensityUtils2.dpToPx(this, 8.0F));
    }

    public void removeSlice(VideoSlice slice) {
        // Finds the selected entry by the slice's media path, then redraws the strip and runs
        // refreshContent so the content fragment refreshes too.
        mediaPresenter.remove(mediaPresenter.findSlice(slice.getMediaPath()));
        selectedAdapter.notifyDataSetChanged();
        refreshContent();
    }

    protected void confirmSelection() {
        ArrayList<MediaResource> media = mediaPresenter.getSelectedMedia();
        ArrayList<VideoSlice> slices = mediaPresenter.getSelectedSlices();
        processSelection(media, slices);
        Ph.c_2.c().l(new SelectionDoneEvent());
    }

    @SuppressLint("StringFormatMatches")
    public void refreshList(boolean isSelected) {
        updateCountText();
        selectedAdapter.notifyDataSetChanged();
        if (isSelected) {
            // After a new pick, the strip scrolls to its last item.
            selectedVideoList.scrollToPosition(selectedAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onDelete(VideoSlice slice) {
        removeSlice(slice);
    }

    @Override
    public void onSelectionChanged(MediaResource mediaItem, boolean isSelected) {
        refreshList(isSelected);
        updateNextButton();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back) {
            onBackPressed();
        } else if (viewId == R.id.tvSelectedVideoNext) {
            confirmSelection();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This check is repeated because the base onCreate finishing early does not stop this
        // method; without the return, the views below would be looked up on a screen that never
        // set its layout.
        if (!SelectionConfig.getInstance().autoPlay) {
            setResultCode(RESULT_CANCELED);
            finish();
            return;
        }

        // The strip is shown only when preview is on and spanCount is at least 1.
        boolean previewEnabled = config.previewEnabled && config.spanCount >= 1;
        selectedContainer = findViewById(R.id.rlSelectedVideo);
        selectedContainer.setVisibility(previewEnabled ? View.VISIBLE : View.GONE);

        selectedVideoList = findViewById(R.id.selectedVideoRecyclerView);
        nextButton = findViewById(R.id.tvSelectedVideoNext);
        nextButton.setOnClickListener(this);
        countText = findViewById(R.id.tvSelectedCount);

        selectedVideoList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        selectedAdapter = createAdapter();
        selectedVideoList.setAdapter(selectedAdapter);
        selectedAdapter.setListener(this);

        updateCountText();
        updateNextButton();
        // A non-empty captureDirectory starts the service's launchAIKit with that directory once
        // the screen is set up.
        if (!TextUtils.isEmpty(config.captureDirectory)) {
            DallaTorService dallaTorService = (DallaTorService) ServiceLocator.provider(DallaTorService.class).get();
            dallaTorService.launchAIKit(this, config.captureDirectory, "ImagePicker", null);
        }
    }
}
