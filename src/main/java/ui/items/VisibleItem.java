package ui.items;

import android.view.View;

import java.util.Objects;

/**
 * One candidate of the visibility tracker: the adapter index, its view and its item, and whether it
 * waits to be reported as visible. Two candidates are equal when index and view are the same.
 */
public class VisibleItem {
    private int index = -1;
    private View view;
    private ItemInfo item;
    private boolean visible;

    public VisibleItem set(int index, View view, ItemInfo item) {
        this.index = index;
        this.view = view;
        this.item = item;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public View getView() {
        return view;
    }

    public ItemInfo getItem() {
        return item;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Set to a real position. */
    public boolean isValid() {
        return index >= 0;
    }

    /** Set to a real position with a view to measure. */
    public boolean isAvailable() {
        return index >= 0 && view != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VisibleItem)) return false;
        VisibleItem that = (VisibleItem) o;
        return index == that.index && view == that.view;
    }

    @Override
    public int hashCode() {
        return Objects.hash(index, System.identityHashCode(view));
    }
}
