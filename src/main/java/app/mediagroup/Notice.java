/*
 * Carries a user message with a display type and shows it either as a dialog or as a toast.
 */
package app.mediagroup;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.album.ui.MessageDialog;

public class Notice {
    private int type;
    private String title;
    private final String message;

    public Notice(int type, String title, String message) {
        this.type = type;
        this.title = title;
        this.message = message;
    }

    public Notice(String message) {
        this.type = 0;
        this.message = message;
    }

    /**
     * Type 1 opens a MessageDialog and needs context to be a FragmentActivity for the cast to
     * succeed. Type 2 shows nothing. Any other type, including the 0 set by the message-only
     * constructor, shows a short toast.
     */
    public static void show2(Context context, Notice notice) {
        if (notice != null) {
            int i = notice.type;
            if (i == 1) {
                MessageDialog.newInstance(notice.title, notice.message).show(((FragmentActivity) context).getSupportFragmentManager(), MessageDialog.class.getName());
            } else if (i != 2) {
                Toast.makeText(context, notice.message, 0).show();
            }
        }
    }
}
