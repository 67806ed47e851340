/*
 * Mutable holder for one resource entry: a name, drawable and string resource ids, integer order,
 * type and flag values, and a visibility switch, all public fields.
 */
package app.resource;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class ResourceItem {

    public String name;

    @DrawableRes
    public int iconRes;

    @StringRes
    public int titleRes;

    public int order;

    public int type;

    public int flags;

    public boolean visible;

    /**
     * visible is not set here, so it starts false.
     */
    public ResourceItem(String name, @DrawableRes int iconRes, @StringRes int titleRes, int order, int type, int flags) {
        this.name = name;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.order = order;
        this.type = type;
        this.flags = flags;
    }

    /**
     * Leaves name null, every int zero and visible false until fields are assigned directly.
     */
    public ResourceItem() {

    }

}
