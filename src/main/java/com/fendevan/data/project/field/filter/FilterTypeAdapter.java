/*
 * Maps a filter's type between FilterInfo and a numeric JSON code. Reading turns the codes 2000,
 * 3000 and 4000 into types 2, 3 and 4, and anything else into 0. Writing looks the filter up in
 * FilterManager by the info's id and emits that filter's type, so writing depends on the manager
 * knowing the filter while reading does not touch it.
 */
package com.fendevan.data.project.field.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.FilterInfo;
import com.fendevan.data.bean.filter.Filter;
import com.fendevan.data.project.field.FieldAdapter;
import com.fendevan.videogenerator.filter.FilterManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FilterTypeAdapter extends FieldAdapter<FilterInfo> {

    public static final int UNIVERSAL_ORIGINAL = 0;
    public static final int UNIVERSAL_COLOR_CUBE = 2000;
    public static final int UNIVERSAL_COLOR_CUBE_LOCAL = 3000;
    public static final int UNIVERSAL_COLOR_CUBE_LOCAL_CUSTOM = 4000;

    @Override
    public void deserialize(FilterInfo instance, JsonElement element, @Nullable String version) {
        // Example: 3000 sets type 3, while 0, 1 or any other unlisted code sets 0.
        switch (element.getAsInt()) {
            case UNIVERSAL_COLOR_CUBE:
                instance.setType((byte) 2);
                break;
            case UNIVERSAL_COLOR_CUBE_LOCAL:
                instance.setType((byte) 3);
                break;
            case UNIVERSAL_COLOR_CUBE_LOCAL_CUSTOM:
                instance.setType((byte) 4);
                break;
            default:
                instance.setType((byte) 0);
        }
    }

    @Override
    public void serialize(@NonNull FilterInfo instance, @NonNull JsonObject obj, @NonNull String name, @Nullable String version) {
        // The lookup goes through the FilterManager singleton by id, so an id it cannot resolve is
        // written as 0.
        Filter filter = FilterManager.Companion.getInstance().getFilterById(instance.getId());
        short type;
        if (filter == null) {
            //empty filter is original filter
            type = 0;
        } else {
            type = filter.getFilterType();
        }
        // Type 1 is written the same as no filter (0). Every other type is written as its raw
        // value.
        type = type == 1 ? 0 : type;
        obj.addProperty(name, (int) type);
    }
}
