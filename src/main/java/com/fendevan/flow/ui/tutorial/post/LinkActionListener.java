/*
 * Callbacks that receive a link's numeric type, its matched text and the view that was touched.
 */
package com.fendevan.flow.ui.tutorial.post;

import android.view.View;

public interface LinkActionListener {
    void onLinkLongPress(int linkType, String url, View view);

    void onLinkClick(int linkType, String url, View view);
}
