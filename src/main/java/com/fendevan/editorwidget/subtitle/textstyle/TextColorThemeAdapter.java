/*
 * Binds TextColorThemeItem entries to item_text_color_theme rows in one of three looks: the add
 * button, the mute entry, or a colour preview of the theme. Each branch makes exactly one of
 * ivAdd, ivMute and textColorThemeView visible. The rlSelected overlay follows the item's
 * selection only for mute and theme rows and is always hidden on the add row.
 */
package com.fendevan.editorwidget.subtitle.textstyle;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendevan.editorwidget.R;

import java.util.List;

public class TextColorThemeAdapter extends BaseQuickAdapter<TextColorThemeItem, BaseViewHolder> {

    public TextColorThemeAdapter(@Nullable List<TextColorThemeItem> data) {
        super(R.layout.item_text_color_theme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextColorThemeItem item) {
        // The add flag is tested first, so an item flagged as both add and mute renders as the add
        // button.
        if (item.isAddItem()) {
            helper.setGone(R.id.ivAdd, true);
            helper.setGone(R.id.textColorThemeView, false);
            helper.setGone(R.id.ivMute, false);
            helper.setGone(R.id.rlSelected, false);
            // A disabled add button stays visible but is drawn at 0.3 alpha instead of being
            // hidden.
            helper.setAlpha(R.id.ivAdd, item.isAddItemEnabled() ? 1.0f : 0.3f);
        } else if (item.isMuteThemeItem()) {
            helper.setGone(R.id.ivMute, true);
            helper.setGone(R.id.ivAdd, false);
            helper.setGone(R.id.textColorThemeView, false);
            helper.setGone(R.id.rlSelected, item.isSelected());
        } else {
            // The preview view is shown directly and then given the item's colours, since the item
            // itself is a TextColorTheme.
            TextColorThemeView view = helper.getView(R.id.textColorThemeView);
            view.setVisibility(View.VISIBLE);
            helper.setGone(R.id.ivAdd, false);
            helper.setGone(R.id.ivMute, false);
            view.setTextColorTheme(item);
            helper.setGone(R.id.rlSelected, item.isSelected());
        }
    }
}
