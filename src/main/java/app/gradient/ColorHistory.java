/*
 * Keeps a list of colors the user has added, stored in a JSON file, next to a fixed palette chosen
 * at construction. The history is read from the file once in the constructor, and new entries go
 * to the front. Each add or remove rewrites the whole list to the file and forwards the change to
 * every registered ColorChooseView. isSelected treats a color as known when it appears in either
 * the palette or the history.
 */
package app.gradient;

import android.graphics.Color;

import androidx.annotation.NonNull;

import app.core.MediaApplication;
import com.fendevan.editorwidget.color.ColorChooseView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import media.FileUtils;

public class ColorHistory {

    /**
     * Newest first. It can hold duplicates, because addHistory inserts without checking.
     */
    private List<Integer> history;
    private final List<ColorChooseView> views;
    /**
     * Palette passed to the constructor; getColors returns this same array, and containsColor
     * scans it linearly.
     */
    private int[] colors;

    public final static int[] presetColors = new int[]{
            0xffffffff,
            0xff000000,
            0xff444444,
            0xff888888,
            0xffBBBBBB,
            0xffE9E9E9,
            0xffFF2626,
            0xffF04F89,
            0xffED65CF,
            0xff8A60F8,
            0xff5B0DFF,
            0xFF0000FF,
            0xff00AE50,
            0xff0AD768,
            0xff45F5A1,
            0xff19F1FF,
            0xff46C7FD,
            0xff006FFF,
            0xffBFE041,
            0xffFFDB1A,
            0xffFFD98C,
            0xffFFB978,
            0xffF97800,
            0xffE1522F};
    public final static int[] basicColors = new int[]{Color.BLACK, 0xFF555555, 0xFF9E9E9E, 0xFFDBDBDB, Color.WHITE,
            0xFFB53A3A, 0xFFFD8728, 0xFFFCD635, 0xFFFFD2D3,
            0xFFED858E, 0xFFFF59B9, 0xFFBE71DF, 0xFF804EF8,
            0xFF4869F8, 0xFF32AEFA, 0xFF6DE5B9, 0xFF2FBC9E, 0xFF43959C,
            0xFF70C050, 0xFFCBE078, 0xFFD28E46, 0xFF604436, 0xFF432323, 0xFF1C4A29};
    public final static int[] materialColors = new int[]{Color.WHITE, Color.BLACK, 0xFF424242,
            0xFFFAF5F0, 0xFFDAD1CA, 0xFFCBD4C2, 0xFFEDD4CF,
            0xFFB0E1D5, 0xFFC29995, 0xFF98BC99, 0xFFCBE078,
            0xFFFEEDB0, 0xFFF9DE7D, 0xFFEBD4FA, 0xFFBAE6FF, 0xFFFAB371, 0xFF5893F7,
            0xFF20469B, 0xFFA54877, 0xFFA03530, 0xFF75312F, 0xFF9E6248, 0xFF9C8057,
            0xFF6E845C, 0xFF2F5245, 0xFF36507D, 0xFF4D2561};

    public ColorHistory(int[] colors) {
        this.colors = colors;
        // loadHistory runs before views is assigned, and it only touches history.
        loadHistory();
        views = new ArrayList<>();
    }

    private void loadHistory() {
        history = new ArrayList<>();
        // Any failure to read or parse the file is caught and printed. history then stays the
        // empty list created above, since addAll only runs after a full parse.
        try {
            File f = new File(FileUtils.getAddedColorJsonPath(MediaApplication.getInstance2()));
            if (f.exists()) {
                try (FileReader reader = new FileReader(f)) {
                    Gson gson = new Gson();
                    List<Integer> savedHistory = gson.fromJson(reader, new TypeToken<List<Integer>>() {}.getType());
                    // A file that parses to null or to an empty array also leaves the list empty.
                    if (savedHistory != null && !savedHistory.isEmpty()) {
                        history.addAll(savedHistory);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean containsColor(int color) {
        for (int presetColor : colors) {
            if (presetColor == color) {
                return true;
            }
        }
        return false;
    }

    public void addHistory(int color) {
        // Inserting at index 0 keeps the newest color first; a color that is already present is
        // stored a second time.
        history.add(0, color);
        for (ColorChooseView view : views) {
            view.addColor(color);
        }

        // The whole list is serialized again and written atomically after the views are updated,
        // so the file holds the full current list.
        FileUtils.writeTextFileAtomic(FileUtils.getAddedColorJsonPath(MediaApplication.getInstance2()), new Gson().toJson(history));
    }
    public void addView(@NonNull ColorChooseView view) {
        views.add(view);
    }
    public List<Integer> getHistory() {
        return history;
    }

    public int[] getColors() {
        return colors;
    }

    public boolean isSelected(int color) {
        return containsColor(color) || containsInHistory(color);
    }

    public boolean containsInHistory(int color) {
        // An empty history answers false without searching.
        if (history == null || history.isEmpty()) {
            return false;
        }

        return history.contains(color);
    }

    public void removeHistory(int color){
        // The Integer cast selects remove(Object), which deletes the first matching color;
        // remove(int) would treat the color as an index. If the color is absent, the list is
        // unchanged, but the file is still rewritten and the views are still told to remove it.
        history.remove((Integer)color);
        FileUtils.writeTextFileAtomic(FileUtils.getAddedColorJsonPath(MediaApplication.getInstance2()), new Gson().toJson(history));
        for (ColorChooseView view : views) {
            view.removeColor(color);
        }
    }
}
