/*
 * Hosts a two-page background editor inside a ViewFlipper: one page for solid or gradient colour,
 * one for an image, each with a tab and an indicator. onFinishInflate finds the child views and
 * registers their callbacks, so it must run before setCurrentVideoSlice or any setter reaches the
 * pages. Each user edit from a page callback, the colour picker or setBackgroundImage updates the
 * cached colour, gradient, blur radius or image path. It then replaces backgroundInfo with a new
 * object whose type follows that edit: 0 for a colour, 1 for a gradient, 2 for the image page with
 * no path and 3 with a path.
 */
package com.fendevan.editorwidget.background;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendevan.data.bean.BackgroundGradientColor;
import com.fendevan.data.bean.BackgroundInfo;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.color.ColorPickerConstraintLayout;

public class BackgroundLayout extends ConstraintLayout implements View.OnClickListener,
        ColorPickerConstraintLayout.CallerListener {

    private ViewFlipper backgroundFlipper;
    private ImageBackgroundLayout imageBackgroundLayout;
    private ColorBackgroundLayout colorBackgroundLayout;
    private TextView imageTab;
    private TextView colorTab;
    private View imageIndicator;
    private View colorIndicator;
    /**
     * Recomputed by updateTabs from the flipper after every page switch; setBackgroundInfo sets it
     * only just before calling switchPage.
     */
    private boolean imageShown;
    private BackgroundGradientColor gradientColor;
    /**
     * Starts at 0, which equals Color.TRANSPARENT, and switchPage treats that value as no solid
     * colour chosen.
     */
    private int color;
    private int blurRadius;
    private String imagePath;
    /**
     * Each edit assigns a new instance instead of changing the previous one, so it holds only the
     * latest kind of background and the fields that kind uses.
     */
    private BackgroundInfo backgroundInfo;
    private ImageView cancelButton;
    private TextView applyToAllView;
    private FrameLayout menuLayout;

    public BackgroundLayout(Context context) {
        super(context);
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackgroundLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnBackgroundChangeListener(OnBackgroundChangeListener onBackgroundChangeListener) {
    }

    /**
     * Loads a saved background into both pages and opens the matching page without animation.
     * backgroundInfo must be non-null and the pages already inflated. Every field goes to both
     * pages, so a later tab switch still shows the saved colour, gradient, image and blur.
     */
    private void setBackgroundInfo(BackgroundInfo backgroundInfo) {
        this.backgroundInfo = backgroundInfo;
        int type = this.backgroundInfo.getType();
        color = this.backgroundInfo.getColor();
        gradientColor = this.backgroundInfo.getGradientColor();
        blurRadius = this.backgroundInfo.getBlurRadius();
        imagePath = this.backgroundInfo.getImagePath();
        imageBackgroundLayout.setBackgroundImage(imagePath);
        imageBackgroundLayout.setBlurRadius(blurRadius);
        colorBackgroundLayout.selectColor(color, false);
        colorBackgroundLayout.setGradientColor(gradientColor);
        // Types 2 and 3 are shown on the image page
        boolean showImagePage = type == 2
                || type == 3;
        this.imageShown = showImagePage;
        switchPage(showImagePage, false, backgroundInfo.getType());
    }

    /**
     * The slice's background is applied first, then the slice itself is handed to the image page.
     */
    public void setCurrentVideoSlice(VideoSlice videoSlice) {
        final BackgroundInfo background = videoSlice.getBackground();
        setBackgroundInfo(background);
        imageBackgroundLayout.setVideoSlice(videoSlice);
    }

    /**
     * Shows the page chosen by toImage, re-syncs the tabs and, on the colour page, re-selects the
     * cached colour or gradient named by bgType. Despite the names, sourceChild is the index of
     * the page to show and targetChild is the index now displayed.
     */
    private void switchPage(boolean toImage, boolean animate, int bgType) {
        final BackgroundInfo bgInfo;
        View subPage = toImage ? imageBackgroundLayout : colorBackgroundLayout;
        final int sourceChild = backgroundFlipper.indexOfChild(subPage);
        final int targetChild = backgroundFlipper.getDisplayedChild();
        if (animate) {
            Context context = getContext();
            // Direction follows index order: with the current page at index 1 and the requested
            // page at 0, the new page enters from the left. Equal indices clear the animations, so
            // tapping the open tab does not animate.
            if (targetChild > sourceChild) {
                backgroundFlipper.setInAnimation(context, R.anim.slide_in_from_left);
                backgroundFlipper.setOutAnimation(context, R.anim.slide_out_to_right);
            } else if (targetChild < sourceChild) {
                backgroundFlipper.setInAnimation(context, R.anim.slide_in_from_right);
                backgroundFlipper.setOutAnimation(context, R.anim.slide_out_to_left);
            } else {
                backgroundFlipper.setInAnimation(null);
                backgroundFlipper.setOutAnimation(null);
            }
        } else {
            // The flipper keeps the last animations set on it, so they are cleared here or a
            // non-animated switch would replay them.
            backgroundFlipper.setInAnimation(null);
            backgroundFlipper.setOutAnimation(null);
        }
        backgroundFlipper.setDisplayedChild(sourceChild);
        // updateTabs reads the flipper's displayed child, so it must run after setDisplayedChild.
        updateTabs();
        bgInfo = new BackgroundInfo();
        if (toImage) {
            // TextUtils.isEmpty counts both null and "" as empty, so either gives type 2 and any
            // other path gives 3.
            if (TextUtils.isEmpty(imagePath)) {
                bgInfo.setType(2);
            } else {
                bgInfo.setType(3);
            }
            bgInfo.setBlurRadius(blurRadius);
            bgInfo.setImagePath(imagePath);
        } else if (color != Color.TRANSPARENT && bgType == 0) {
            // Reached only for a non-transparent colour with bgType 0. With colour 0, as after
            // inflation, and no gradient, neither colour branch runs and nothing is re-selected.
            bgInfo.setType(0);
            bgInfo.setColor(color);
            colorBackgroundLayout.selectColor(color, true);
        } else if (gradientColor != null && bgType == 1) {
            bgInfo.setType(1);
            bgInfo.setGradientColor(gradientColor);
            colorBackgroundLayout.setGradientColor(gradientColor);
        }
    }

    /**
     * Takes imageShown from the flipper, not from the caller's flag. It dims the inactive tab to
     * half alpha and hides its indicator with INVISIBLE, so the tab row keeps its layout.
     */
    private void updateTabs() {
        final int currentChild = backgroundFlipper.getDisplayedChild();
        final int imageChild = backgroundFlipper.indexOfChild(imageBackgroundLayout);
        imageShown = currentChild == imageChild;
        imageTab.setAlpha(imageShown ? 1f : 0.5f);
        colorTab.setAlpha(imageShown ? 0.5f : 1f);
        imageIndicator.setVisibility(imageShown ? View.VISIBLE : View.INVISIBLE);
        colorIndicator.setVisibility(imageShown ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Live picker updates pass changedByUser true; the final value from onColorChangeFinished
     * passes false.
     */
    @Override
    public void onColorChanged(int color) {
        setColor(color, true);
    }

    /**
     * The cached gradient, image path and blur stay as they were but are left out of the new type
     * 0 backgroundInfo.
     */
    public void setColor(int color, boolean changedByUser) {
        this.color = color;
        colorBackgroundLayout.selectColor(color, changedByUser);
        backgroundInfo = new BackgroundInfo();
        backgroundInfo.setType(0);
        backgroundInfo.setColor(color);
    }

    @Override
    public void onColorChangeFinished(int color) {
        setColor(color, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBackgroundConfirm || id == R.id.tvBackgroundApplyToAll || id
                == R.id.ivBackgroundCancel) {
            return;
        }
        // The colour tab passes bgType 0, so only a solid colour is re-selected; the image branch
        // never reads bgType.
        if (id == R.id.tvColor) {
            switchPage(false, true, 0);
            return;
        }
        if (id == R.id.tvImage) {
            switchPage(true, true, 2);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menuLayout = findViewById(R.id.flMenu);
        colorBackgroundLayout = findViewById(R.id.colorBackground);
        imageBackgroundLayout = findViewById(R.id.imageBackground);
        backgroundFlipper = findViewById(R.id.vfBackground);
        cancelButton = findViewById(R.id.ivBackgroundCancel);
        cancelButton.setOnClickListener(this);
        findViewById(R.id.ivBackgroundConfirm).setOnClickListener(this);
        applyToAllView = findViewById(R.id.tvBackgroundApplyToAll);
        applyToAllView.setOnClickListener(this);
        imageTab = findViewById(R.id.tvImage);
        imageTab.setOnClickListener(this);
        colorTab = findViewById(R.id.tvColor);
        colorTab.setOnClickListener(this);
        imageIndicator = findViewById(R.id.vImageIndicator);
        colorIndicator = findViewById(R.id.vColorIndicator);
        // These three start hidden.
        applyToAllView.setVisibility(GONE);
        menuLayout.setVisibility(GONE);
        imageBackgroundLayout.setVisibility(GONE);
        // The page callbacks only update the cached values and backgroundInfo; they do not switch
        // pages.
        colorBackgroundLayout.setCallback(new ColorBackgroundLayout.ColorBackgroundCallback() {
            @Override
            public void onColorChosen(int color) {
                BackgroundLayout.this.color = color;
                BackgroundLayout.this.backgroundInfo = new BackgroundInfo();
                BackgroundLayout.this.backgroundInfo.setType(0);
                BackgroundLayout.this.backgroundInfo.setColor(color);
            }

            @Override
            public void onColorCleared(boolean clicked) {
            }

            @Override
            public void onGradientChosen(BackgroundGradientColor gradientColor) {
                BackgroundLayout.this.gradientColor = gradientColor;
                BackgroundLayout.this.backgroundInfo = new BackgroundInfo();
                BackgroundLayout.this.backgroundInfo.setType(1);
                BackgroundLayout.this.backgroundInfo.setGradientColor(gradientColor);
            }
        });
        imageBackgroundLayout.setCallback(new ImageBackgroundLayout.Callback() {
            @Override
            public void onImageSelected(String path) {
                // An empty or null path still yields an image background, type 2, which keeps the
                // current blur radius.
                BackgroundLayout.this.imagePath = path;
                BackgroundLayout.this.backgroundInfo = new BackgroundInfo();
                if (TextUtils.isEmpty(path)) {
                    BackgroundLayout.this.backgroundInfo.setType(2);
                } else {
                    BackgroundLayout.this.backgroundInfo.setType(3);
                }
                BackgroundLayout.this.backgroundInfo.setBlurRadius(BackgroundLayout.this.blurRadius);
                BackgroundLayout.this.backgroundInfo.setImagePath(path);
            }

            @Override
            public void onProgressChanged2(int progress) {
                // The type is derived again from the cached path, so a blur change keeps the image
                // choice: an empty path gives 2, any other gives 3.
                BackgroundLayout.this.blurRadius = progress;
                BackgroundLayout.this.backgroundInfo = new BackgroundInfo();
                if (TextUtils.isEmpty(BackgroundLayout.this.imagePath)) {
                    BackgroundLayout.this.backgroundInfo.setType(2);
                } else {
                    BackgroundLayout.this.backgroundInfo.setType(3);
                }
                BackgroundLayout.this.backgroundInfo.setBlurRadius(blurRadius);
                BackgroundLayout.this.backgroundInfo.setImagePath(BackgroundLayout.this.imagePath);
            }

            @Override
            public void onCancel() {
            }
        });
        // imageShown can only be set after the pages are inflated, so it is still false here and
        // the colour page opens without animation.
        switchPage(imageShown, false, 0);
    }

    /**
     * Records type 3 with the current blur radius for any path, including an empty one.
     */
    public void setBackgroundImage(String coverPath) {
        imageBackgroundLayout.setBackgroundImage(coverPath);
        imagePath = coverPath;
        backgroundInfo = new BackgroundInfo();
        backgroundInfo.setType(3);
        backgroundInfo.setBlurRadius(blurRadius);
        backgroundInfo.setImagePath(coverPath);
    }

    public interface OnBackgroundChangeListener {
    }

}
