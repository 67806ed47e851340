/*
 * A text field that reports editing events to an optional `SubtitleInputManager`. Key-ups that
 * move the cursor or selection trigger `notifyChanged`. A delete key-up triggers `dismissPopups`.
 * Select-all, copy, paste and cut context actions trigger both. The manager is set through
 * `setSubtitleInputManager`; while it is null, events only reach the normal `EditText` handling.
 */
package com.fendevan.videogenerator.subtitle.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class SubtitleInputEditView extends AppCompatEditText {
    private SubtitleInputManager inputManager;

    public SubtitleInputEditView(Context context) {
        super(context);
    }

    public SubtitleInputEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleInputEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Arrow, left-shift, center, home and end key-ups can change the cursor or selection, so
        // the manager is told to refresh.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_SHIFT_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_MOVE_HOME
                || keyCode == KeyEvent.KEYCODE_MOVE_END) {
            if (inputManager != null) {
                inputManager.notifyChanged();
            }
        }

        // Deleting text closes any popups the manager has open.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (inputManager != null) {
                inputManager.dismissPopups();
            }
        }
        // The event is always passed on, so normal key handling is kept whether or not the manager
        // reacted.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // These actions can change the text or selection, so popups are closed before the manager
        // is notified.
        if (id == android.R.id.selectAll
                || id == android.R.id.copy
                || id == android.R.id.paste
                || id == android.R.id.cut) {
            if (this.inputManager != null) {
                this.inputManager.dismissPopups();
                this.inputManager.notifyChanged();
            }
        }
        // The menu action still runs through the superclass after the manager is notified.
        return super.onTextContextMenuItem(id);
    }


    /**
     * Passing null stops all notifications; callbacks are checked for null before use.
     */
    public void setSubtitleInputManager(SubtitleInputManager inputManager) {
        this.inputManager = inputManager;
    }
}
