/*
 * Remembers the value from the last onSelected call, starting at 1, and ignores the other
 * arguments.
 */
package app.colors;

import app.selection.OnSelectedListener;

public class IndexHolder implements OnSelectedListener {
    private int index = 1;

    @Override
    public void onSelected(String packs, int value, boolean flag, String subCodes) {
        this.index = value;
    }

    public int getIndex() {
        return index;
    }
}
