/*
 * Dialog that shows a progress layout with an optional message and does not close on an outside
 * touch. setMessage toggles the text view and resets the container padding, choosing a separate
 * horizontal padding dimension when text is present.
 */
package ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevan.widgets.dialogs.R;

/**
 * Description: Dialog for displaying a progress message.
 *
 */

public class ProgressDialog extends MustardDialogBase {

    private TextView messageView;
    private LinearLayout container;

    public ProgressDialog(Context context) {
        super(context);
        // The base constructor has already inflated and bound the views, so only the outside-touch
        // behaviour is set here.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mustard_progress_dialog;
    }

    @Override
    public void bindViews() {
        // Both views must exist in the layout, because setMessage uses them without null checks.
        messageView = findViewOf(R.id.tvMessage);
        container = findViewOf(R.id.llMustardProgressDialogContainer);
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        boolean isEmptyMessage = TextUtils.isEmpty(message);
        if (isEmptyMessage) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
        }
        // Vertical padding is fixed. Only the horizontal dimension switches with whether a message
        // is shown, and the same value is applied to both left and right.
        int paddingVertical = getContext().getResources().getDimensionPixelSize(R.dimen.fr_progress_dialog_padding_vertical);
        int paddingHorizontal = getContext().getResources().getDimensionPixelSize(
                isEmptyMessage ? R.dimen.fr_progress_dialog_padding_horizontal : R.dimen.fr_progress_dialog_padding_horizontal_with_text
        );
        container.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
    }

}
