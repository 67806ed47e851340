/*
 * Builds and holds the list of text colour themes shown to the user, in the order add item, mute
 * item, user-saved themes, then presets. On construction it reads saved themes from disk. Before
 * that it migrates any old-format file by scaling its stroke width fractions and rewriting the
 * data at the V2 path. themes is the displayed list. savedThemes mirrors only user themes and is
 * the list addTheme and removeTheme write back as JSON. presetThemes lets callers tell built-in
 * entries apart.
 */
package com.fendevan.editorwidget.subtitle.textstyle;

import androidx.annotation.NonNull;

import app.core.MediaApplication;
import media.FileUtils;
import app.media2.TextColorThemes;

import com.fendevan.data.bean.subtitle.TextColorTheme;
import com.fendevan.videogenerator.subtitle.LabelStyled;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 管理文字色彩主题
 */
public class TextColorThemeManager {

    /**
     * Display list; its fixed layout puts the add item at 0 and the mute item at 1.
     */
    private final List<TextColorThemeItem> themes = new ArrayList<>();
    /**
     * User-added themes only, newest first; the whole list is serialised after each add or remove,
     * so it must stay in step with themes.
     */
    private final List<TextColorThemeItem> savedThemes = new ArrayList<>();
    /**
     * HashSet membership follows TextColorTheme's equals and hashCode, so isPresetTheme depends on
     * how those compare.
     */
    private final Set<TextColorThemeItem> presetThemes = new HashSet<>();

    /** 添加自定义主题 */
    private TextColorThemeItem addItem;

    public TextColorThemeManager() {
        init();
    }

    /**
     * The call order fixes the list layout: saved themes start at index 2 and presets come last,
     * and addTheme relies on index 2 being the first slot after mute.
     */
    private void init() {
        addItem = new TextColorThemeItem();
        addItem.setAddItem(true);

        themes.add(addItem);
        themes.add(new TextColorThemeItem(false, false, true, false));
        loadSavedThemes();
        addPresetThemes();
    }

    /**
     * The migration and the V2 read share one try block. Any exception is printed and swallowed,
     * and a failure during migration also skips loading the V2 themes.
     */
    private void loadSavedThemes () {
        try {
            // 将旧版的 JMV 转换成 V2 版本的 JMV
            File oldFile = new File(FileUtils.getAddedTextColorThemePath(MediaApplication.getInstance2()));
            if (oldFile.exists()) {
                List<TextColorThemeItem> oldThemes;
                try (FileReader reader = new FileReader(oldFile)) {
                    oldThemes = new Gson().fromJson(reader, new TypeToken<List<TextColorThemeItem>>() {}.getType());
                }
                if (oldThemes != null && !oldThemes.isEmpty()) {
                    for (TextColorTheme theme : oldThemes) {
                        // Scales each stroke width fraction by 0.05; for example, 20 becomes 1.0.
                        theme.setStrokeWidthFraction(theme.getStrokeWidthFraction() * 0.05F);
                    }
                    // If the old file is empty or parses to null, no V2 file is written here, but
                    // the old file is still deleted.
                    FileUtils.writeTextFileAtomic(FileUtils.getAddedTextColorThemeV2Path(MediaApplication.getInstance2()),
                            new Gson().toJson(oldThemes));
                }
                // 删除旧版的JMV
                FileUtils.deleteRecursively(oldFile);
            }

            // 读入 V2 的 JMV
            File file = new File(FileUtils.getAddedTextColorThemeV2Path(MediaApplication.getInstance2()));
            if (file.exists()) {
                List<TextColorThemeItem> jmv;
                try (FileReader reader = new FileReader(file)) {
                    jmv = new Gson().fromJson(reader, new TypeToken<List<TextColorThemeItem>>() {
                    }.getType());
                }
                // The same parsed objects go into both lists, so removeTheme can drop one instance
                // from each; their UI flags are false because they are transient.
                if (jmv != null && !jmv.isEmpty()) {
                    themes.addAll(jmv);
                    savedThemes.addAll(jmv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first thirteen presets set text and stroke colours with the shared constant as label
     * colour. The last eight pass the constant as stroke colour and set a label colour.
     */
    private void addPresetThemes() {
        int strokeWidth = 67082; // 0x0001060A, alpha 0
        addPresetTheme(0xFFFFFFFF, 0xFF000000, strokeWidth);
        addPresetTheme(0xFF000000, 0xFFFFFFFF, strokeWidth);
        addPresetTheme(0xFFDF3B3B, 0xFFFFFFFF, strokeWidth);
        addPresetTheme(0xFFF2C94C, 0xFF000000, strokeWidth);
        addPresetTheme(0xFFC9EFF3, 0xFF367AF5, strokeWidth);
        addPresetTheme(0xFF2FBC9E, 0xFFFFFFFF, strokeWidth);
        addPresetTheme(0xFFFFE1EE, 0xFFF0689C, strokeWidth);
        addPresetTheme(0xFF6DE5B9, 0xFF000000, strokeWidth);
        addPresetTheme(0xFFFFEEB9, 0xFF604436, strokeWidth);
        addPresetTheme(0xFFFFFE9C, 0xFFA1815C, strokeWidth);
        addPresetTheme(0xFFCBE079, 0xFF396635, strokeWidth);
        addPresetTheme(0xFFFFFDF2, 0xFFEA3A40, strokeWidth);
        addPresetTheme(0xFFFFFFFF, 0xFFBB6BD9, strokeWidth);
        addPresetTheme(0xFFFFFFFF, strokeWidth, 0xFF000000);
        addPresetTheme(0xFF000000, strokeWidth, 0xFFFFFFFF);
        addPresetTheme(0xFFFFFFFF, strokeWidth, 0xFFC82F2F);
        addPresetTheme(0xFFFFE1EE, strokeWidth, 0xFFF0689C);
        addPresetTheme(0xFF000000, strokeWidth, 0xFFF2C94C);
        addPresetTheme(0xFFF5C2C6, strokeWidth, 0xFF040D7D);
        addPresetTheme(0xFFFFEEB9, strokeWidth, 0xFF604436);
        addPresetTheme(0xFF6DE5B9, strokeWidth, 0xFF000000);
    }

    /**
     * Each preset goes into both the display list and presetThemes; any field not set here keeps
     * the value given by the no-arg constructor.
     */
    private void addPresetTheme(int textColor, int strokeColor, int labelColor) {
        TextColorThemeItem theme = new TextColorThemeItem();
        theme.setTextColor(textColor);
        theme.setStrokeColor(strokeColor);
        theme.setLabelColor(labelColor);
        themes.add(theme);
        presetThemes.add(theme);
    }

    /**
     * Fills a new item from the subtitle model via TextColorThemes.copyFromSubtitle; the item is
     * not added to any list.
     */
    public static TextColorThemeItem createThemeItem(@NonNull LabelStyled model) {
        TextColorThemeItem theme = new TextColorThemeItem();
        TextColorThemes.copyFromSubtitle(theme, model);
        return theme;
    }

    /**
     * Returns the live list, so changes made by addTheme and removeTheme show up for holders, and
     * edits by holders change this manager's list.
     */
    @NonNull
    public List<TextColorThemeItem> getThemes() {
        return themes;
    }

    @NonNull
    public TextColorThemeItem getAddItem() {
        return addItem;
    }

    public boolean isPresetTheme(TextColorTheme theme) {
        return presetThemes.contains(theme);
    }

    /**
     * List.remove(Object) drops the first equal element from each list. For a preset or the add
     * item only themes changes, but the file is still rewritten.
     */
    public void removeTheme(TextColorThemeItem theme) {
        themes.remove(theme);
        savedThemes.remove(theme);
        FileUtils.writeTextFileAtomic(FileUtils.getAddedTextColorThemeV2Path(MediaApplication.getInstance2()), new Gson().toJson(savedThemes));
    }

    /**
     * Shown at index 2, right after the mute item, and saved at the front so the file stays newest
     * first.
     */
    public void addTheme(TextColorThemeItem theme) {
        // Needs at least two items in themes, which init always provides with the add and mute
        // entries.
        themes.add(2, theme);
        savedThemes.add(0, theme);
        FileUtils.writeTextFileAtomic(FileUtils.getAddedTextColorThemeV2Path(MediaApplication.getInstance2()), new Gson().toJson(savedThemes));
    }
}
