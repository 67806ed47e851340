/*
 * Base activity for a swipeable media preview with a check control and an add card. onCreate gates
 * on the shared config's autoPlay flag, builds the views and restores the selection from the
 * intent's default bundle or from saved state. Tapping the check view toggles the current page's
 * item, and the add card goes through onAddClicked, which subclasses can point at
 * confirmSelection(true). Page changes free the previous page's fragment and resync the check
 * view. Confirming returns RESULT_OK with the selection bundle, while back returns
 * RESULT_CANCELED.
 */
package com.fendevan.mediaselector.internal.ui;

import collection.AlbumQuery;
import app.mediagroup.Notice;
import app.mediagroup.SelectionConfig;
import app.mediaselector.adapter.ItemPagerAdapter;
import app.preview.PreviewItemFragment;
import app.permission.DeviceUtils;
import app.util.BaseActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.fendevan.mediaselector.R;
import com.fendevan.mediaselector.internal.entity.MediaResource;
import com.fendevan.mediaselector.internal.ui.widget.CheckView;

public abstract class BasePreviewActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    protected ViewPager pager;
    /**
     * The fragment adapter.
     */
    protected ItemPagerAdapter previewAdapter;

    /**
     * Label of the add button.
     */
    protected TextView addContentText;
    protected CardView addCard;
    /**
     * Checked image view
     */
    protected CheckView checkView;
    /**
     * Selection and configuration.
     */
    protected AlbumQuery selectionManager;
    protected SelectionConfig spec;
    /**
     * Stays -1 until the first onPageSelected call, and later holds the page being left so that
     * its fragment can be released.
     */
    protected int lastPosition = -1;
    /**
     * Set by confirmSelection just before the OK result is delivered.
     */
    protected boolean resultConfirmed = false;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated layout and the
        // attribute read below use the configured theme.
        setTheme(SelectionConfig.getInstance().themeRes);
        super.onCreate(savedInstanceState);

        // With autoPlay off the screen cancels and closes before inflating anything, so subclasses
        // that keep going after super.onCreate must repeat this check.
        if (!SelectionConfig.getInstance().autoPlay) {
            setResultCode(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        setContentView(R.layout.activity_media_preview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        selectionManager = new AlbumQuery(this);
        spec = SelectionConfig.getInstance();
        // A fresh launch takes the starting selection from the intent, and a recreated activity
        // uses what onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            selectionManager.restoreState(getIntent().getBundleExtra("extra_default_bundle"));
        } else {
            selectionManager.restoreState(savedInstanceState);
        }

        findViewById(R.id.ivBack).setOnClickListener(this);

        pager = findViewById(R.id.pager);
        pager.addOnPageChangeListener(this);
        previewAdapter = new ItemPagerAdapter(getSupportFragmentManager(), null);
        pager.setAdapter(previewAdapter);

        addCard = (CardView) findViewById(R.id.tvAdd);
        addContentText = (TextView) findViewById(R.id.tvAddContent);
        final boolean canAddItem = getIntent().getBooleanExtra("extra_can_add_item", false);
        if (canAddItem || spec.previewEnabled) {
            // The 55dp bottom padding keeps pages clear of the add card. It uses the system
            // display metrics, so at density 2.0 it is 110 px.
            pager.setPadding(0, 0, 0,
                    (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            55,
                            Resources.getSystem().getDisplayMetrics()));
            addCard.setVisibility(View.VISIBLE);
        } else {
            pager.setPadding(0, 0, 0, 0);
            addCard.setVisibility(View.GONE);
        }

        checkView = findViewById(R.id.check_view);
        // Countable mode means the check shows a number (setCheckedNum) rather than a tick
        // (setChecked), and each update path below branches on it.
        checkView.setVisibility(spec.previewEnabled ? View.VISIBLE : View.GONE);
        checkView.setCountable(spec.singleSelectionMode);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up at click time from the page being shown, and
                // toggleResource ignores a null item.
                MediaResource resource = previewAdapter.getItemAt(pager.getCurrentItem());
                toggleResource(resource);
            }
        });

        TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.item_checkCircle_backgroundColor});
        @ColorInt
        int color = typedArray.getColor(0, ResourcesCompat.getColor(getResources(), R.color.zhihu_item_checkCircle_backgroundColor, getTheme()));
        typedArray.recycle();
        addContentText.setBackgroundColor(color);

        addCard.setOnClickListener(this::onAddViewClick);

        // The bottom margin becomes the navigation bar inset plus 15dp: a 48 px bar at density 3
        // gives 48 + 45 = 93 px. Returning the insets unchanged leaves them available to other
        // views.
        ViewCompat.setOnApplyWindowInsetsListener(addCard, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                layoutParams.bottomMargin = navigationInsets.bottom + DeviceUtils.dpToPx(BasePreviewActivity.this, 15);
                v.setLayoutParams(layoutParams);
                return insets;
            }
        });

    }

    private void onAddViewClick(View view) {
        onAddClicked();
    }

    /**
     * When asked, adds the current page's item only if it is not yet selected and passes the limit
     * check. It then finishes with RESULT_OK whether or not the add happened.
     */
    void confirmSelection(boolean addItemIntoSelection) {
        if (addItemIntoSelection) {
            MediaResource currentResource = previewAdapter.getItemAt(pager.getCurrentItem());
            if (currentResource != null) {
                if (!selectionManager.isSelected(currentResource) && canAddResource(currentResource)) {
                    selectionManager.add(currentResource);
                    if (spec.singleSelectionMode) {
                        checkView.setCheckedNum(selectionManager.getCheckedNum(currentResource));
                    } else {
                        checkView.setChecked(true);
                    }
                }
            }
        }

        resultConfirmed = true;
        setResultAndFinish(true);
    }

    protected boolean canAddResource(MediaResource resource) {
        // A null notice means the item fits within the limits. The notice is handed to
        // Notice.show2 before the result is decided.
        Notice notice = selectionManager.checkLimit(resource);
        Notice.show2(this, notice);
        if (notice == null) {
            return true;
        }
        return false;
    }

    protected void onAddClicked() {
        confirmSelection(false);
    }

    /**
     * A selected item is removed and its mark cleared. An unselected one is added only if
     * canAddResource allows it, and a null item changes nothing.
     */
    protected void toggleResource(MediaResource resource) {
        if (resource != null) {
            if (selectionManager.isSelected(resource)) {
                selectionManager.remove(resource);
                if (spec.singleSelectionMode) {
                    checkView.clearCheckedNum();
                } else {
                    checkView.setChecked(false);
                }
            } else {
                if (canAddResource(resource)) {
                    selectionManager.add(resource);
                    if (spec.singleSelectionMode) {
                        checkView.setCheckedNum(selectionManager.getCheckedNum(resource));
                    } else {
                        checkView.setChecked(true);
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The selection is written into outState so onCreate can restore it after recreation.
        selectionManager.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * A false result only sets RESULT_CANCELED and does not finish; onBackPressed relies on
     * super.onBackPressed for closing. A true result packs the selected bundle plus the apply flag
     * and finishes.
     */
    protected void setResultAndFinish(boolean result) {
        if (!result) {
            setResultCode(Activity.RESULT_CANCELED);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("extra_result_bundle", selectionManager.getSelectedBundle());
        intent.putExtra("extra_result_apply", true);
        setResultWithIntent(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The canceled result is set before the superclass finishes the activity, so the caller
        // receives it.
        setResultAndFinish(false);
        super.onBackPressed();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ItemPagerAdapter adapter = (ItemPagerAdapter) this.pager.getAdapter();
        // The very first selection and a repeat of the same position only record the position,
        // without releasing or resyncing anything.
        if (lastPosition != -1 && lastPosition != position) {
            // Asks the adapter for the fragment at the page being left so its resources are freed.
            PreviewItemFragment old = (PreviewItemFragment) adapter.instantiateItem(this.pager, lastPosition);
            old.releaseResources();
            final MediaResource resource = adapter.getItemAt(position);
            if (resource != null) {
                // A checked-number string exists only for selected items. Unselected items stay
                // tappable only while the selection is not full, so a full selection can still be
                // unchecked but not extended.
                if (spec.singleSelectionMode) {
                    String checkedNumStr = selectionManager.getCheckedNum(resource);
                    if (checkedNumStr != null) {
                        checkView.setCheckedNum(checkedNumStr);
                        checkView.setEnabled(true);
                    } else {
                        checkView.setCheckedNum(checkedNumStr);
                        checkView.setEnabled(!selectionManager.isFull());
                    }
                } else {
                    boolean selected = selectionManager.isSelected(resource);
                    checkView.setChecked(selected);
                    if (selected) {
                        checkView.setEnabled(true);
                    } else {
                        checkView.setEnabled(!selectionManager.isFull());
                    }
                }
            }
        }
        // Updated on every call, including the skipped first one.
        this.lastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
