/*
 * Holds one shared list of overlay masks, parsed by Gson from data.json in the transitions
 * directory, and answers lookups against it. init must run first: until it finds the file the list
 * stays null, and findMask and loadOverlayMask return null.
 */
package app.video.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fendevan.core.util.StoragePathUtils;
import com.fendevan.data.bean.OverlayMask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.core.MediaApplication;
import app.prefs2.VideoEditorPrefs;

import java.io.File;
import java.util.List;

/**
 * OverlayMask 全局单例,从 data.json 加载遮罩列表
 */
public class OverlayMaskManager {
    private static OverlayMaskManager instance;
    private VideoEditorPrefs maskSource;
    private List<OverlayMask> masks;
    private String cacheDir;
    private Gson gson;
    private String dataFilePath;

    private OverlayMaskManager() {
        masks = null;
    }

    public static OverlayMaskManager getInstance() {
        if (instance == null) {
            synchronized (OverlayMaskManager.class) { //两次判定保证不会在null的时候冲突
                if (instance == null) {
                    instance = new OverlayMaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Linear scan that returns the first mask whose uuid equals the argument; masks with a null
     * uuid never match.
     */
    public OverlayMask findMask(String uuid) {
        if (masks == null || uuid == null) {
            return null;
        }
        for (OverlayMask mask : masks) {
            if (uuid.equals(mask.getUuid())) {
                return mask;
            }
        }
        return null;
    }

    /**
     * The loaded mask kept in the given directory, matched by the directory's name; null before
     * data.json has been loaded or when no mask lives there.
     */
    public OverlayMask loadOverlayMask(String directory) {
        if (masks == null || directory == null) {
            return null;
        }
        // Only the last path segment is compared, so a mask whose dirPath is /a/masks/star matches
        // the directory /b/star; the first such mask wins.
        String name = new File(directory).getName();
        for (OverlayMask mask : masks) {
            if (mask.getDirPath() != null && name.equals(new File(mask.getDirPath()).getName())) {
                return mask;
            }
        }
        return null;
    }

    /**
     * 初始化部分
     */

    public void init(Gson gson, @NonNull Context ac) {
        this.gson = gson;
        this.cacheDir = StoragePathUtils.getTransitionsDir(ac);
        // The context must be a MediaApplication; any other Context throws ClassCastException
        // here.
        this.maskSource = ((MediaApplication) ac).getCacheManager();
        // If data.json is missing, masks keeps its previous value, so a repeated init without the
        // file leaves earlier results in place.
        dataFilePath = cacheDir + File.separator + "data.json";
        if (StoragePathUtils.fileExists(dataFilePath)) {
            masks = gson.fromJson(StoragePathUtils.readFileContent(dataFilePath),
                    new TypeToken<List<OverlayMask>>() {
                    }.getType());
        }
    }


}
