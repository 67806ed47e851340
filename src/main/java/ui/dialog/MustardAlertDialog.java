/*
 * Alert dialog with a required title, an optional message and up to two buttons, built on
 * MustardDialog. bindViews looks up the views and wires both buttons to this click listener. The
 * setters then fill in text and hide empty parts. show() sets the divider just before display.
 * Each button runs its stored action, if one is set, and then dismisses the dialog.
 */
package ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendevan.widgets.dialogs.R;

/**
 * Description: Dialog for displaying an alert.
 *
 */

public class MustardAlertDialog extends MustardDialog implements View.OnClickListener {

    private TextView titleView;
    private TextView messageView;
    private TextView confirmButton;
    private TextView cancelButton;
    private View divider;

    /**
     * Either action may be null; a click then only dismisses the dialog.
     */
    private Runnable confirmAction;
    private Runnable cancelAction;

    public MustardAlertDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mustard_alert_dialog;
    }

    @Override
    public void bindViews() {
        titleView = findViewById(R.id.tvTitle);
        messageView = findViewById(R.id.tvMessage);
        confirmButton = findViewById(R.id.tvBtnOk);
        cancelButton = findViewById(R.id.tvBtnCancel);
        divider = findViewById(R.id.vSpliter);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The action runs first, and the dialog is dismissed whether or not an action was set.
        if (id == R.id.tvBtnOk) {
            if (confirmAction != null) {
                confirmAction.run();
            }
            dismiss();
        } else if (id == R.id.tvBtnCancel) {
            if (cancelAction != null) {
                cancelAction.run();
            }
            dismiss();
        }
    }

    public void updateDividerVisibility() {
        // The divider shows only when both buttons are visible. For example, an empty cancel text
        // hides that button and, with it, the divider.
        if (confirmButton.getVisibility() == View.VISIBLE && cancelButton.getVisibility() == View.VISIBLE) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    public void setCancelButton(CharSequence text, Runnable runnable) {
        cancelButton.setText(text);
        // Null or empty text hides the button with GONE, but the runnable is still stored.
        cancelButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        cancelAction = runnable;
    }

    public void setConfirmButton(CharSequence text, Runnable runnable) {
        confirmAction = runnable;
        confirmButton.setText(text);
        confirmButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setDialogContent(
            CharSequence title,
            CharSequence message,
            String okBtnText,
            Runnable okAction,
            String cancelBtnText,
            Runnable cancelAction
    ) {
        // The title is the only required part. An empty message or button text just hides the
        // matching view.
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Title should not be empty");
        }
        setTitle(title);
        setMessage(message);
        setConfirmButton(okBtnText, okAction);
        setCancelButton(cancelBtnText, cancelAction);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void show() {
        // The divider is recomputed here from the current button visibility. Button setters called
        // after show() do not update it unless updateDividerVisibility is called again.
        updateDividerVisibility();
        super.show();
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        // A null or empty message collapses the view so it takes no space.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

}
