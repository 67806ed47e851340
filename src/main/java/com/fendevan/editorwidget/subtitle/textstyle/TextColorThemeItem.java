/*
 * Theme list entry that adds four UI flags to TextColorTheme: selected, add button, mute entry and
 * add-enabled. The flags are transient, so Gson skips them when themes are saved or loaded, and
 * items read back from disk have all four false.
 */
package com.fendevan.editorwidget.subtitle.textstyle;

import com.fendevan.data.bean.subtitle.TextColorTheme;

/**
 * 文字色彩主题列表 item
 */
public class TextColorThemeItem extends TextColorTheme {

    private transient boolean isSelected;
    private transient boolean isAddItem;
    private transient boolean isMuteThemeItem;
    /** 是否允许添加主题 */
    private transient boolean isAddItemEnabled;
    
    /**
     * Leaves every flag false; the manager uses it for the add item and for presets.
     */
    public TextColorThemeItem() {
        this.isMuteThemeItem = false;
    }

    /**
     * Argument order is selected, add, mute, add-enabled; the manager's mute entry passes (false,
     * false, true, false).
     */
    public TextColorThemeItem(boolean isSelected, boolean isAddItem, boolean isMuteThemeItem, boolean isAddItemEnabled) {
        this.isSelected = isSelected;
        this.isAddItem = isAddItem;
        this.isMuteThemeItem = isMuteThemeItem;
        this.isAddItemEnabled = isAddItemEnabled;
    }

    public boolean isAddItem() {
        return isAddItem;
    }

    public void setAddItem(boolean addItem) {
        isAddItem = addItem;
    }

    public boolean isAddItemEnabled() {
        return isAddItemEnabled;
    }

    public void setAddItemEnabled(boolean addItemEnabled) {
        isAddItemEnabled = addItemEnabled;
    }

    public boolean isMuteThemeItem() {
        return isMuteThemeItem;
    }

    public void setMuteThemeItem(boolean muteThemeItem) {
        isMuteThemeItem = muteThemeItem;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
