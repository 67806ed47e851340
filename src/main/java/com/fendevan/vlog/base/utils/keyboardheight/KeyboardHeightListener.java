/*
 * Receives the keyboard height and a Configuration orientation; KeyboardHeightPopup passes 0 when
 * the keyboard is hidden.
 */
package com.fendevan.vlog.base.utils.keyboardheight;

public interface KeyboardHeightListener {
    void onHeightChanged(int keyboardHeight, int orientation);
}
