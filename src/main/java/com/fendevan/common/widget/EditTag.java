package com.fendevan.common.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.common.R;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A tag field: the tags as chips, wrapped line after line, followed by an input. The typed text
 * becomes a tag on the keyboard's done/enter; a tap on a chip or a delete in the empty input removes
 * a tag. At most {@link #MAX_TAGS} tags, each once.
 */
public class EditTag extends FlexboxLayout {

    public static final int MAX_TAGS = 10;

    /** Told after a tag is added; false takes it back out. */
    public interface TagAddCallBack {
        boolean onTagAdd(String tag);
    }

    /** Told after a tag is removed. */
    public interface TagDeletedCallback {
        void onTagDeleted(String tag);
    }

    private final ArrayList<String> tags = new ArrayList<>();
    private final EditText input;
    @Nullable
    private TagAddCallBack tagAddCallBack;
    @Nullable
    private TagDeletedCallback tagDeletedCallback;

    public EditTag(@NonNull Context context) {
        this(context, null);
    }

    public EditTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
        input = new EditText(context);
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setMinWidth(dp(80));
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                commitPendingInput();
                return true;
            }
            return false;
        });
        input.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && input.getText().length() == 0 && !tags.isEmpty()) {
                removeTag(tags.get(tags.size() - 1));
                return true;
            }
            return false;
        });
        addView(input);
    }

    public void setTagAddCallBack(@Nullable TagAddCallBack callBack) {
        this.tagAddCallBack = callBack;
    }

    public void setTagDeletedCallback(@Nullable TagDeletedCallback callback) {
        this.tagDeletedCallback = callback;
    }

    /** Shows these tags in place of the current ones; no callback is told. */
    public void setTagList(@Nullable List<String> tagList) {
        tags.clear();
        removeViews(0, getChildCount() - 1);
        if (tagList != null) {
            for (String tag : tagList) {
                String text = tag == null ? "" : tag.trim();
                if (!text.isEmpty() && !tags.contains(text) && tags.size() < MAX_TAGS) {
                    insertChip(text);
                }
            }
        }
    }

    /** A copy of the tags, in order. */
    public ArrayList<String> getTagList() {
        return new ArrayList<>(tags);
    }

    /** Adds a tag; false when it is blank, already there, the field is full, or the callback refuses it. */
    public boolean addTag(@Nullable String tag) {
        String text = tag == null ? "" : tag.trim();
        if (text.isEmpty() || tags.contains(text) || tags.size() >= MAX_TAGS) {
            return false;
        }
        insertChip(text);
        if (tagAddCallBack != null && !tagAddCallBack.onTagAdd(text)) {
            int index = tags.indexOf(text);
            tags.remove(index);
            removeViewAt(index);
            return false;
        }
        return true;
    }

    public void removeTag(@Nullable String tag) {
        int index = tags.indexOf(tag);
        if (index < 0) {
            return;
        }
        tags.remove(index);
        removeViewAt(index);
        if (tagDeletedCallback != null) {
            tagDeletedCallback.onTagDeleted(tag);
        }
    }

    /** Turns the typed text into a tag; it stays typed when it can't be added. */
    public void commitPendingInput() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || addTag(text)) {
            input.setText("");
        }
    }

    private void insertChip(String text) {
        TextView chip = new TextView(getContext());
        chip.setText(text);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        chip.setTextColor(0xFFFFFFFF);
        chip.setBackgroundResource(R.drawable.bg_input_tag_chip);
        chip.setPadding(dp(10), dp(4), dp(10), dp(4));
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dp(4), dp(8), dp(4));
        chip.setLayoutParams(params);
        chip.setOnClickListener(v -> removeTag(text));
        addView(chip, tags.size());
        tags.add(text);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
