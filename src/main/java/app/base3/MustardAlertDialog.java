/*
 * Two-button alert dialog: setContent or the individual setters fill the title, message and button
 * texts and store one Runnable per button, show recomputes the divider from the buttons'
 * visibility, and onClick runs the matching action before dismissing.
 */
package app.base3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendevan.widgets.dialogs.R;

public class MustardAlertDialog extends BaseDialog implements View.OnClickListener {

    private TextView titleView;
    private TextView messageView;
    private TextView okButton;
    private TextView cancelButton;
    /**
     * Either action may stay null; onClick then only dismisses.
     */
    private Runnable cancelAction;
    private Runnable okAction;
    private View divider;

    public MustardAlertDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mustard_alert_dialog;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tvTitle);
        messageView = findViewById(R.id.tvMessage);
        okButton = findViewById(R.id.tvBtnOk);
        cancelButton = findViewById(R.id.tvBtnCancel);
        divider = findViewById(R.id.vSpliter);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public int getContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getContentWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    // The divider is only shown when both buttons are visible.
    public void updateDividerVisibility() {
        if (okButton.getVisibility() == View.VISIBLE && cancelButton.getVisibility() == View.VISIBLE) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null text hides the button, but the action is still stored; the divider is not
     * updated here, only in show.
     */
    public void setCancelButton(CharSequence text, Runnable clickAction) {
        cancelButton.setText(text);
        cancelButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        cancelAction = clickAction;
    }

    public void setOkButton(CharSequence text, Runnable clickAction) {
        okAction = clickAction;
        okButton.setText(text);
        okButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Buttons are told apart by id; the action runs before dismiss, so it still sees the dialog
     * showing, and a click from any other view is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvBtnOk) {
            if (okAction != null) {
                okAction.run();
            }
            dismiss();
        } else if (id == R.id.tvBtnCancel) {
            if (cancelAction != null) {
                cancelAction.run();
            }
            dismiss();
        }
    }

    /**
     * The title is checked first, so an empty title throws before any view changes. The button
     * texts go through the button setters, so an empty one hides that button: okText "OK" with
     * cancelText "" leaves only OK visible, and show then hides the divider.
     */
    public void setContent(CharSequence title, CharSequence message, String okText, Runnable okClickAction, String cancelText,
                           Runnable cancelClickAction) {
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Title should not be empty");
        } else {
            setTitle(title);
            setMessage(message);
            setOkButton(okText, okClickAction);
            setCancelButton(cancelText, cancelClickAction);
        }
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * Unlike setMessage, this never hides the title view, even for empty text.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * The divider is refreshed here so it matches whatever button setters ran since construction,
     * before the window appears.
     */
    @Override
    public void show() {
        updateDividerVisibility();
        super.show();
    }
}
