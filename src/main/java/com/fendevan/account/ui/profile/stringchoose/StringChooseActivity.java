/*
 * Shows a list of strings that can be picked one at a time or, in multi mode, several at a time up
 * to a maximum. launch passes the items, the preselected values, the mode, the maximum and the
 * title as extras. onCreate merges the preselected values into the list and fills the
 * RecyclerView. A tap in single mode returns that item at once; in multi mode, taps toggle items
 * and the complete button returns the selection. The search box re-filters the list 250 ms after
 * the last edit. Either path finishes with RESULT_OK and the chosen strings under "strings".
 */
package com.fendevan.account.ui.profile.stringchoose;

import app.account.di.ApplicationComponentProvider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendevan.account.R;
import com.fendevan.vlog.base.PlainBaseActivity;

import app.permission.SimpleTextWatcher;

import app.permission.KeyboardUtils;
import app.permission.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class StringChooseActivity extends PlainBaseActivity {
    /**
     * Longer search text typed into the focused box is cut to 20 characters, and a toast reports
     * the limit.
     */
    private static final int MAX_KEYWORD_LENGTH = 20;

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(R.id.ivClear)
    ImageView ivClear;

    ToastHelper toaster;

    private boolean multiSelect;
    /**
     * The full list, with preselected values that were not in it added at the front; every search
     * filters from this list.
     */
    private ArrayList<String> items;
    /**
     * The current selection; rows use it to show their check mark, and returnResult sends it back
     * as the result.
     */
    private final ArrayList<String> selectedItems = new ArrayList<>();
    private SelectionAdapter adapter;
    /**
     * Runs the debounced search on the main thread, where the adapter and views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * When the extra is absent, the default of Integer.MAX_VALUE leaves multi-select effectively
     * unlimited.
     */
    private int maxCount;

    private class SelectionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SelectionAdapter() {
            super(R.layout.frv_string_choose_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            helper.setText(R.id.tvName, item);
            // setGone shows ivSelected when its flag is true and hides it otherwise, so only
            // selected rows show the mark.
            helper.setGone(R.id.ivSelected, selectedItems.contains(item));
        }
    }

    public static void launch(Activity activity, ArrayList<String> items,
                              ArrayList<String> selectedItems,
                              boolean multiSelect,
                              int maxSelectionCount,
                              String title,
                              int requestCode) {
        Intent intent = new Intent(activity, StringChooseActivity.class);
        intent.putStringArrayListExtra("strings", items);
        intent.putStringArrayListExtra("strings_selected", selectedItems);
        intent.putExtra("support_multi", multiSelect);
        intent.putExtra("title", title);
        intent.putExtra("max_item_count", maxSelectionCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        ApplicationComponentProvider.INSTANCE.injectActivity(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Without extras or a non-empty list there is nothing to show; the activity finishes with
        // no result and skips the rest of setup.
        if (bundle == null) {
            finish();
            return;
        }
        items = bundle.getStringArrayList("strings");
        if (items == null || items.isEmpty()) {
            finish();
            return;
        }

        ArrayList<String> selectedItems = bundle.getStringArrayList("strings_selected");
        if (selectedItems != null) {
            // Walking backwards keeps inserted values in their original order: with selected [a,
            // b] and items [x], b goes in first and then a, giving [a, b, x]. Empty strings are
            // skipped and duplicates are added once; selectedItems ends up in reverse order, [b,
            // a].
            for (int i = selectedItems.size() - 1; i >= 0; i--) {
                String current = selectedItems.get(i);
                if (!TextUtils.isEmpty(current)) {
                    if (!items.contains(current)) {
                        items.add(0, current);
                    }
                    if (!this.selectedItems.contains(current)) {
                        this.selectedItems.add(current);
                    }
                }
            }
        }

        maxCount = bundle.getInt("max_item_count", Integer.MAX_VALUE);
        tvTitle.setText(bundle.getString("title", ""));
        multiSelect = bundle.getBoolean("support_multi", false);

        // Only multi mode needs the complete button, because single mode returns on the first tap.
        tvComplete.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        adapter = new SelectionAdapter();

        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));

        DividerItemDecoration decoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        // If the divider drawable cannot be loaded, the decoration keeps its default divider.
        Drawable divider = getDrawable(R.drawable.frv_profile_list_divider);
        if (divider != null) {
            decoration.setDrawable(divider);
        }
        rvList.addItemDecoration(decoration);

        adapter.setNewData(items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads the adapter's current data, not items, because position indexes the
                // filtered list on screen.
                String clickedItem = StringChooseActivity.this.adapter.getData().get(position);

                if (multiSelect) {
                    if (StringChooseActivity.this.selectedItems.contains(clickedItem)) {
                        StringChooseActivity.this.selectedItems.remove(clickedItem);
                    } else {
                        // With maxCount 3 and three items selected, a fourth tap only shows a
                        // toast; deselecting always works.
                        if (StringChooseActivity.this.selectedItems.size() >= maxCount) {
                            toaster.showToast(getString(R.string.frv_profile_max_item_reached_template, maxCount));
                            return;
                        }
                        StringChooseActivity.this.selectedItems.add(clickedItem);
                    }
                    StringChooseActivity.this.adapter.notifyItemChanged(position);
                } else {
                    // Single mode replaces any preselection with the tapped item and returns
                    // immediately.
                    StringChooseActivity.this.selectedItems.clear();
                    StringChooseActivity.this.selectedItems.add(clickedItem);
                    returnResult();
                }
            }
        });

        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the layout does not
                // shift.
                ivClear.setVisibility(TextUtils.isEmpty(editable) ? View.INVISIBLE : View.VISIBLE);
                scheduleSearch();

                // setText calls this watcher again with 20 characters, which passes the check and
                // reschedules the search; setSelection moves the cursor back to the end.
                if (etSearch.isFocused() && editable.length() > MAX_KEYWORD_LENGTH) {
                    etSearch.setText(editable.subSequence(0, MAX_KEYWORD_LENGTH));
                    etSearch.setSelection(etSearch.length());
                    toaster.showToast(getString(R.string.frv_input_limit_template, MAX_KEYWORD_LENGTH));
                }
            }
        });
    }

    /**
     * The selection goes back under "strings", the same key launch uses for the input list.
     */
    private void returnResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra("strings", selectedItems);
        setResultWithIntent(RESULT_OK, data);
        finish();
    }

    @OnClick
    void backClicked() {
        onBackPressed();
    }

    @OnClick
    void clearClicked() {
        // Clearing the text triggers the watcher, which hides the clear icon and schedules a
        // search that restores the full list.
        etSearch.setText("");
    }

    @OnClick
    void completeClicked() {
        returnResult();
    }

    // Filters the items by the keyword; when nothing matches, the keyword itself is offered
    private final Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            // The task is posted with a delay and can run after the activity is destroyed, so it
            // stops before touching views.
            if (isDestroyed()) {
                return;
            }

            String keyword = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                adapter.setNewData(items);
            } else {
                List<String> result = new ArrayList<>();
                for (String item : items) {
                    // The match is a case-sensitive substring test: "an" matches "Banana" but not
                    // "AN".
                    if (item.contains(keyword)) {
                        result.add(item);
                    }
                }
                if (result.isEmpty()) {
                    result.add(keyword);
                }
                adapter.setNewData(result);
            }
        }
    };

    private void scheduleSearch() {
        // Each edit cancels the pending run, so the search runs once, 250 ms after the last
        // change.
        handler.removeCallbacks(searchTask);
        long delay = 250;
        handler.postDelayed(searchTask, delay);
    }

    @Override
    protected boolean isFullscreen() {
        return true;
    }

    @Override
    public void finish() {
        // Hides the keyboard before the activity closes, including when a tap in single mode
        // finishes it.
        KeyboardUtils.hideKeyboard(this, etSearch);
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_string_choose;
    }
}
