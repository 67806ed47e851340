/*
 * Converts a draft's frame type between the small index held by Draft and the numeric id stored in
 * project JSON. Writing maps indexes 1 to 10 onto ids through a switch. Reading maps those ids
 * back through parseFrameType, which is static and so needs no adapter instance. Anything outside
 * the known pairs falls to the original frame: it is written as 2000 and read back as 0.
 */
package com.fendevan.data.project.field.draft;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.Draft;
import com.fendevan.data.project.field.FieldAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DraftFrameTypeAdapter extends FieldAdapter<Draft> {

    private final static int UNIVERSAL_ORIGINAL = 2000;
    private final static int UNIVERSAL_16X9 = 2001;
    private final static int UNIVERSAL_1X1 = 2002;
    private final static int UNIVERSAL_CIRCLE = 2003;
    private final static int UNIVERSAL_9X16 = 2004;

    private final static int UNIVERSAL_4X3 = 2005;
    private final static int UNIVERSAL_3X4 = 2006;
    private final static int UNIVERSAL_239X100 = 2007;

    private final static int UNIVERSAL_FRONTROWBLACK = 2008;
    private final static int UNIVERSAL_FRONTROWROSE = 2009;
    private final static int UNIVERSAL_SIDEKICK = 2010;

    private final static int UNIVERSAL_4X5 = 2011;
    private final static int UNIVERSAL_2X3 = 2012;
    private final static int UNIVERSAL_3X2 = 2013;

    @Override
    public void deserialize(@NonNull Draft instance, @NonNull JsonElement element, @Nullable String version) {
        // Gson's getAsInt throws if the element cannot be read as an int; any readable id without
        // a case in parseFrameType becomes 0.
        instance.setFrameType(parseFrameType(element.getAsInt()));
    }

    @Override
    public void serialize(@NonNull Draft instance, @NonNull JsonObject obj, @NonNull String name, @Nullable String version) {
        int id;
        // Example: frame type 8 writes 2011, and parseFrameType(2011) gives 8 back; index 0 or any
        // value above 10 writes 2000.
        switch (instance.getFrameType()) {
            case 1:
                id = UNIVERSAL_16X9;
                break;
            case 2:
                id = UNIVERSAL_1X1;
                break;
            case 3:
                id = UNIVERSAL_CIRCLE;
                break;
            case 4:
                id = UNIVERSAL_9X16;
                break;
            case 5:
                id = UNIVERSAL_4X3;
                break;
            case 6:
                id = UNIVERSAL_3X4;
                break;
            case 7:
                id = UNIVERSAL_239X100;
                break;
            case 8:
                id = UNIVERSAL_4X5;
                break;
            case 9:
                id = UNIVERSAL_2X3;
                break;
            case 10:
                id = UNIVERSAL_3X2;
                break;
            default:
                id = UNIVERSAL_ORIGINAL;
        }
        // The id is added as a JSON number under the caller's property name, replacing any
        // property already there.
        obj.addProperty(name, id);
    }

    public static int parseFrameType(int id) {
        switch (id) {
            case UNIVERSAL_16X9:
                return 1;
            case UNIVERSAL_1X1:
                return 2;
            case UNIVERSAL_CIRCLE:
                return 3;
            case UNIVERSAL_9X16:
                return 4;
            case UNIVERSAL_4X3:
                return 5;
            case UNIVERSAL_3X4:
                return 6;
            case UNIVERSAL_239X100:
                return 7;
            case UNIVERSAL_4X5:
                return 8;
            case UNIVERSAL_2X3:
                return 9;
            case UNIVERSAL_3X2:
                return 10;
            default:
                // 2000 and every other id without a case land here, so such a file id reads as the
                // original frame.
                return 0;
        }
    }
}
