/*
 * Static helpers that look up subtitle fonts through the FontManager singleton and the
 * CompositionCache TrueType loader, either by PostScript name or by font file path. Name and file
 * lookups prefer a non-empty name and fall back to parsing the font file at the given path, and a
 * parse failure is logged and yields null. Styled variants (Regular, Bold, Italic, Bold Italic)
 * are found by first turning the input into a family name, either through getElegantName or by
 * reading the family from the parsed file, and then asking FontManager for that family and style
 * pair. The SubtitleTextStyle overloads only pull the font name and path out of the style.
 * mapFontName stands apart and translates display names into fixed identifiers.
 */
package com.fendevan.videogenerator.font;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle;

import java.util.ArrayList;
import java.util.List;

import org.apache.fontbox.ttf.TrueTypeFont;

import media.FileUtils;
import app.media2.CompositionCache;
import com.fendevan.core.font.FontTypeface;

import app.core.MediaApplication;

import logging.Logger;

@SuppressLint("LogNotTimber")
public class FontHelper {

    /**
     * Evaluated once during class initialization from the imported-fonts directory that FileUtils
     * reports for the application instance, so it does not follow later changes.
     */
    public static final String defaultFont = FileUtils.getImportedFontsDirExternal(MediaApplication.getInstance2());

    public static void selectFont(String fontName) {
        FontManager.Companion.getInstance().removeImportedFont(fontName);
    }

    public static FontInfo getFontInfo(String fontName) {
        return FontManager.Companion.getInstance().getFontFileState(fontName);
    }


    /**
     * Plain mutable holder; FontHelper never fills it, and getFontInfo only returns what
     * FontManager builds.
     */
    public static class FontInfo {
        public boolean exists;
        public String path;
    }

    public static String getBoldFont(SubtitleTextStyle params) {
        return resolveStyledFont(params, "Bold");
    }

    public static String getBoldFont(String postScriptName, String fontFilePath) {
        return resolveStyledFont(postScriptName, fontFilePath, "Bold");
    }

    public static String getBoldItalicFont(SubtitleTextStyle params) {
        return resolveStyledFont(params, "Bold Italic");
    }

    public static String getBoldItalicFont(String postScriptName, String fontFilePath) {
        return resolveStyledFont(postScriptName, fontFilePath, "Bold Italic");
    }

    /**
     * The first argument is a family name: resolveStyledFont passes either the elegant name or the
     * family read from the font file, together with a style string such as "Bold".
     */
    public static String resolveFontPath(String postScriptName, String style) {
        return FontManager.Companion.getInstance().getPostScriptNameByFamilyStyle(postScriptName, style);
    }

    /**
     * Returns the name unchanged when it is non-empty and FontManager already holds it; otherwise
     * parses the file at fontFilePath and returns the font's internal name. The result is null
     * when both inputs are empty, when the name is unknown and the path is empty, or when loading
     * throws.
     */
    @Nullable
    public static String resolveFontName(String postScriptName, String fontFilePath) {
        try {
            if (!TextUtils.isEmpty(postScriptName) && isFontCached(postScriptName)) {
                return postScriptName;
            } else if (!TextUtils.isEmpty(fontFilePath)) {
                TrueTypeFont file = CompositionCache.INSTANCE.loadFromPath(fontFilePath);
                return file.getName();
            }
        } catch (Exception e) {
            Logger.getInstance().error(e, "error while parse font");
        }
        return null;
    }

    /**
     * A non-empty name wins over the path even when FontManager does not hold it, unlike
     * resolveFontName, which checks isFontCached first. Example: with an empty name, a path to a
     * file whose family is X, and the style "Bold", the result is FontManager's answer for (X,
     * "Bold"). The result is null when both inputs are empty or parsing fails.
     */
    public static String resolveStyledFont(String postScriptName, String fontFilePath,
                                           String style) {
        String path = null;
        if (!TextUtils.isEmpty(postScriptName)) {
            // Reassigning the parameter affects only this call; the elegant name becomes the
            // family key for the style lookup.
            postScriptName =
                    FontManager.Companion.getInstance().getElegantName(postScriptName);
            path = resolveFontPath(postScriptName, style);
        } else if (!TextUtils.isEmpty(fontFilePath)) {
            try {
                TrueTypeFont composition =
                        CompositionCache.INSTANCE.loadFromPath(fontFilePath);
                // The file path itself is never returned; only the family name from the font's
                // naming table drives the lookup.
                path = resolveFontPath(composition.getNaming().getFontFamily(), style);
            } catch (Exception e) {
                Logger.getInstance().error(e, "error while parse font");
            }
        }
        return path;
    }

    @Nullable
    public static String resolveFontName(SubtitleTextStyle params) {
        return resolveFontName(params.getFontName(), params.getFontPath());
    }

    public static String resolveStyledFont(SubtitleTextStyle params, String style) {
        return resolveStyledFont(params.getFontName(), params.getFontPath(), style);
    }

    public static double getFontScale(String postScriptName) {
        return FontManager.Companion.getInstance().getPrice(postScriptName);
    }

    public static String getItalicFont(SubtitleTextStyle params) {
        return resolveStyledFont(params, "Italic");
    }

    public static String getItalicFont(String postScriptName, String fontFilePath) {
        return resolveStyledFont(postScriptName, fontFilePath, "Italic");
    }

    public static Typeface getTypeface(String filePath) {
        return FontManager.Companion.getInstance().getTypefaceFromPath(filePath);
    }

    /**
     * Uses the same precedence as resolveFontName but returns the font object: FontManager's
     * stored font for a known name, otherwise a load through CompositionCache. The result is null
     * on empty inputs or after a logged failure.
     */
    @Nullable
    public static TrueTypeFont getFontResource(String postScriptFontName, String fontFilePath) {
        try {
            if (!TextUtils.isEmpty(postScriptFontName) && isFontCached(postScriptFontName)) {
                return FontManager.Companion.getInstance().getFontFileInfo(postScriptFontName);
            } else if (!TextUtils.isEmpty(fontFilePath)) {
                return CompositionCache.INSTANCE.loadFromPath(fontFilePath);
            }
        } catch (Exception e) {
            Logger.getInstance().error(e, "error while parse font");
        }
        return null;
    }

    @Nullable
    public static TrueTypeFont getFontResource(SubtitleTextStyle params) {
        return getFontResource(params.getFontName(), params.getFontPath());
    }

    public static String getRegularFont(SubtitleTextStyle params) {
        return resolveStyledFont(params, "Regular");
    }

    public static String getRegularFont(String postScriptName, String fontFilePath) {
        return resolveStyledFont(postScriptName, fontFilePath, "Regular");
    }

    @Nullable
    public static Typeface getCachedTypeface(String postScriptName) {
        return FontManager.Companion.getInstance().getTypeface(postScriptName);
    }

    @Nullable
    public static FontTypeface getFontDetail(String postScriptName) {
        return FontManager.Companion.getInstance().getTypefaceWrapper(postScriptName);
    }

    public static String getFontFilePath(String postScriptName) {
        return FontManager.Companion.getInstance().getFilePath2(postScriptName);
    }

    /**
     * Wraps the single path in a one-element list so that both overloads share importFontFiles;
     * numLines is passed through unchanged.
     */
    public static FontBounds getFontBounds(String fontFilePath, int numLines) {
        ArrayList<String> list = new ArrayList<>();
        list.add(fontFilePath);
        return getFontBounds(list, numLines);
    }

    public static FontBounds getFontBounds(List<String> fontFilePaths, int numLines) {
        return FontManager.Companion.getInstance().importFontFiles(fontFilePaths, numLines);
    }

    /**
     * The argument may be a family name or a font file name; resolveFontName and getFontResource
     * use this check as the gate before accepting a name as is.
     */
    public static boolean isFontCached(String familyNameOrFontFileName) {
        return FontManager.Companion.getInstance().containsFont(familyNameOrFontFileName);
    }


    public static synchronized void clearFontCache() {
        FontManager.Companion.getInstance().loadLibraryLastDownloadedTypefaces();
    }

    /**
     * Matching is exact and case-sensitive, so "PACIFICO" becomes "Pacifico" while "Pacifico"
     * passes through untouched. Names that are not listed come back as given.
     */
    public static String mapFontName(String oldName) {
        // This guard must run before the switch, because switching on a null String throws
        // NullPointerException; null and empty input are returned as given.
        if (TextUtils.isEmpty(oldName))
            return oldName;

        switch (oldName) {
            case "Source Han Serif CN":
                return "SourceHanSerifCN-Medium";
            case "站酷小薇LOGO体":
                return "xiaowei";
            case "站酷文艺体":
                return "zcoolwenyiti";
            case "Rude":
                return "Rude-Rude";
            case "Alex Brush":
                return "AlexBrush-Regular";
            // This name maps to itself, which gives the same result as the fall-through return.
            case "Muyao-Softbrush":
                return "Muyao-Softbrush";
            case "PACIFICO":
                return "Pacifico";
            case "Open Sans Condensed":
                return "OpenSans-CondensedBold";
            case "庞门正道标题体":
                return "PangMenZhengDao";
            case "杨任东竹石体-Semibold":
                return "YRDZST-Semibold";
            case "BEBAS":
                return "Bebas";
            case "Poetsen One":
                return "PoetsenOne-Regular";
            case "Literata Book":
                return "LiterataBook-Regular";
            case "Reey":
                return "Reey-Regular";
            case "BRIG":
                return "Brig";
        }
        return oldName;
    }

    /**
     * Mutable result of importFontFiles; FontManager fills the fields, not this class.
     */
    public static class FontBounds {
        public int maxLines;
        public int width;
        public int height;
    }
}
