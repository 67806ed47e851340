package com.fendevan.core.subtitle.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that reports cursor moves and clipboard actions to its SubtitleInputManager, if one is
 * set.
 */
public class SubtitleInputEditView extends AppCompatEditText {

    private SubtitleInputManager manager;

    public SubtitleInputEditView(Context context) {
        super(context);
    }

    public SubtitleInputEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SubtitleInputEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // cursor movement keys
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SHIFT_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_MOVE_HOME || keyCode == KeyEvent.KEYCODE_MOVE_END) {

            // The cursor may have moved without the text changing, so the helper is notified.
            // Nothing happens until setSubtitleInputManager is called.
            TextEditHelper helper = manager;
            if (helper != null) {
                helper.notifyChanged();
            }
        }

        if (keyCode == KeyEvent.KEYCODE_DEL) {
            TextEditHelper helper = manager;
            if (helper != null) {
                // Delete dismisses popups but sends no change notice here.
                helper.dismissPopups();
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.selectAll || id == android.R.id.copy || id == android.R.id.paste
                || id == android.R.id.cut) {

            TextEditHelper helper = manager;
            if (helper != null) {
                // Clipboard and select-all actions may change the text or selection. Popups are
                // closed first, then the change is reported. The default handling still runs
                // afterwards.
                helper.dismissPopups();
                helper.notifyChanged();
            }
        }
        return super.onTextContextMenuItem(id);
    }

    public void setSubtitleInputManager(SubtitleInputManager manager) {
        this.manager = manager;
    }
}
