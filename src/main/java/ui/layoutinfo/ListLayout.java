package ui.layoutinfo;

import android.view.View;

/**
 * What the visibility tracker reads of a list: the adapter positions of the first and last visible
 * items and the attached child views.
 */
public interface ListLayout {

    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    View getChildAt(int index);

    int getChildCount();

    int indexOfChild(View view);
}
