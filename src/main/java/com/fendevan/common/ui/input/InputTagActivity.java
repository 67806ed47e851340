/*
 * Runs a tag editor screen that takes a starting tag list through EXTRA_TAGS, shows it in the
 * etContent editor, and returns the edited list to the caller. The presenter supplies suggestion
 * labels through showTags, and the two widgets are kept in step: selecting a label adds its tag,
 * deselecting removes it, and deleting a tag in the editor deselects the matching labels. The
 * remaining count is recomputed after each add or delete. Complete returns the list with
 * RESULT_OK, while cancel only finishes, so TagsResultContract then yields null.
 */
package com.fendevan.common.ui.input;

import app.permission.KeyboardUtils;
import app.binding2.InputTagBinding;
import app.splash.tags.InputTagPresenter;
import app.splash.tags.InputTagView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.common.R;
import com.fendevan.common.utils.ThemeUtils;
import com.fendevan.common.widget.EditTag;
import com.fendevan.common.widget.LabelsView;

import dagger.android.AndroidInjection;

import mvp.MvpBindingActivity;

import java.util.ArrayList;
import java.util.List;

public class InputTagActivity extends MvpBindingActivity<InputTagBinding, InputTagPresenter> implements InputTagView {

    /**
     * One key carries both the list passed in by start and the list passed back by
     * tvCompleteClick.
     */
    public static final String EXTRA_TAGS = "extra_tags";
    /**
     * Holds the starting tags and is non-null after onCreate. showTags reads it to decide which
     * suggestions start out selected.
     */
    private ArrayList<String> tags;

    /**
     * A launcher built from TagsResultContract fits here, because its createIntent hands this
     * intent on unchanged.
     */
    public static void start(Activity activity, ArrayList<String> tags, ActivityResultLauncher<Intent> activityResultLauncher) {
        Intent intent = new Intent(activity, InputTagActivity.class);
        intent.putExtra(EXTRA_TAGS, tags);
        activityResultLauncher.launch(intent);
    }

    public static class TagsResultContract extends ActivityResultContract<Intent, ArrayList<String>> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Intent input) {
            return input;
        }

        @Override
        public ArrayList<String> parseResult(int resultCode, @Nullable Intent intent) {
            // Gives null when the screen is cancelled, when no data intent comes back, or when the
            // extra is absent; otherwise it gives the edited list.
            return resultCode == RESULT_OK && intent != null ? intent.getStringArrayListExtra(InputTagActivity.EXTRA_TAGS) : null;
        }
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        AndroidInjection.inject(this);
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    @NonNull
    @Override
    protected InputTagBinding createBinding(@NonNull LayoutInflater inflater) {
        return InputTagBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate because Android applies setTheme only to views
        // created after the call.
        setTheme(R.style.AppTheme_InputTag_Dark);
        ThemeUtils.applyThemePreference("dark", this);
        super.onCreate(savedInstanceState);

        tags = getIntent().getStringArrayListExtra(EXTRA_TAGS);
        // A missing extra becomes an empty list, so setTagList and the contains check in showTags
        // never see null.
        if (tags == null) {
            tags = new ArrayList<>();
        }
        getBinding().etContent.setTagList(tags);
        getBinding().etContent.setTagAddCallBack(new EditTag.TagAddCallBack() {
            @Override
            public boolean onTagAdd(String tag) {
                updateRemainingCount();
                return true;
            }
        });
        getBinding().etContent.setTagDeletedCallback(new EditTag.TagDeletedCallback() {
            @Override
            public void onTagDeleted(String tag) {
                updateRemainingCount();
                // Checks every label, so each one whose text equals the deleted tag is deselected,
                // including duplicates.
                for (int i = 0; i < getBinding().labels.getLabels().size(); i++) {
                    if (getBinding().labels.getLabels().get(i).equals(tag)) {
                        getBinding().labels.setLabelSelected(i, false);
                    }
                }
            }
        });
        // Shows the count for the preloaded tags before the user makes any change.
        updateRemainingCount();
        getBinding().tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboardAndFinish();
            }
        });
        getBinding().tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCompleteClick();
            }
        });
    }

    @Override
    public void showTags(List<String> tags) {
        // Suggestions already in the starting list are preselected. For example, with starting
        // tags ["a","c"] and suggestions ["a","b","c"], selectedPos becomes [0,2].
        getBinding().labels.setLabels(tags);
        List<Integer> selectedPos = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            String categoryString = tags.get(i);
            if (this.tags.contains(categoryString)) {
                selectedPos.add(i);
            }
        }
        getBinding().labels.setSelects(selectedPos);
        getBinding().labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(View label, String labelText, boolean selected, int position) {
                if (selected) {
                    // Undo the selection when the tag cannot be added
                    if (!getBinding().etContent.addTag(labelText)) {
                        label.setSelected(false);
                    }
                } else {
                    getBinding().etContent.removeTag(labelText);
                }
            }
        });
    }

    void tvCompleteClick() {
        // Turns any text still being typed into a tag first, so the returned list includes it.
        getBinding().etContent.commitPendingInput();
        KeyboardUtils.hideKeyboard(this, getBinding().etContent);
        Intent data = new Intent();
        data.putExtra(EXTRA_TAGS, getBinding().etContent.getTagList());
        // TagsResultContract.parseResult reads this RESULT_OK intent and its EXTRA_TAGS list.
        setActivityResult(RESULT_OK, data);
        finish();
    }

    void closeKeyboardAndFinish() {
        KeyboardUtils.hideKeyboard(this, getBinding().etContent);
        finish();
    }

    private void updateRemainingCount() {
        int selectedSize = getBinding().etContent.getTagList().size();
        // The count is 10 minus the number of tags in the editor. For example, 3 tags show 7.
        getBinding().tvRemain.setText(getString(R.string.frv_tag_input_remain, 10 - selectedSize));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
