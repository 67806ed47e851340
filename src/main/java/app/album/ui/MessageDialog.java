/*
 * Shows a title and a message in an AlertDialog hosted by a DialogFragment. newInstance stores
 * both in the fragment arguments, and onCreateDialog reads them back.
 */
package app.album.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog with a title, a message and an OK button, shown for a picker notice of type 1.
 */
public class MessageDialog extends DialogFragment {
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_MESSAGE = "extra_message";

    /**
     * Keeping the text in the arguments bundle rather than in fields lets it survive the fragment
     * being recreated, for example after rotation.
     */
    public static MessageDialog newInstance(String title, String message) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments, so newInstance is the way to build this dialog.
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(EXTRA_TITLE))
                .setMessage(args.getString(EXTRA_MESSAGE))
                .setPositiveButton(android.R.string.ok, (d, which) -> dismiss())
                .create();
    }
}
