/*
 * Pairs a message text with a display mode and shows it as a toast, as an alert dialog or not at
 * all. showMessage switches on the type, any unknown code falls back to a toast, and a null
 * message shows nothing.
 */
package mediaselector.config;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.album.ui.MessageDialog;

/**
 * 消息提示类。
 */
public class MessageDisplay {

    /**
     * 0  用TOAST显示
     * 1  用ALERT显示
     * 2  不显示
     */
    private int type = 0;
    private final String text;
    private String title; //显示ALERT时的标题,可以为空.

    public MessageDisplay(String text) {
        this.text = text;
    }

    /*
     * 根据类型显示消息提示.
     */
    public static void showMessage(Context context, MessageDisplay messageDisplay) {
        if (messageDisplay == null) {
            return;
        }
        switch (messageDisplay.type) {
            case 0:
            default:
                Toast.makeText(context, messageDisplay.text, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                MessageDialog alertDialogFragment = MessageDialog.newInstance(messageDisplay.title, messageDisplay.text);
                // Mode 1 casts the context, so it must be a FragmentActivity or a
                // ClassCastException is thrown.
                alertDialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), MessageDialog.class.getName());
                break;
            case 2:
                break;
        }
    }
}
