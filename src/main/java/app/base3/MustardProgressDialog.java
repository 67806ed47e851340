/*
 * Progress dialog with an optional message: setMessage shows or hides the message text and resets
 * the container's padding to match.
 */
package app.base3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevan.widgets.dialogs.R;

public class MustardProgressDialog extends BaseDialog {

    private TextView messageView;
    private LinearLayout container;

    public MustardProgressDialog(Context context) {
        // Touches outside the dialog do not close it; other ways of cancelling, such as the back
        // key, keep Dialog's default.
        super(context);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mustard_progress_dialog;
    }

    @Override
    public void initViews() {
        // findView returns null for a missing id, and setMessage would then fail on these fields.
        messageView = findView(R.id.tvMessage);
        container = findView(R.id.llMustardProgressDialogContainer);
    }

    @Override
    public int getContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getContentWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Until this is called the container keeps the padding from its layout; each call recomputes
     * both values from dimension resources, so repeated calls do not add up.
     */
    public void setMessage(CharSequence message) {
        messageView.setText(message);
        boolean isTextEmpty = TextUtils.isEmpty(message);
        if (isTextEmpty) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
        }
        // Horizontal padding is wider when a message is shown.
        int padding_vertical = getContext().getResources().getDimensionPixelSize(R.dimen.fr_progress_dialog_padding_vertical);
        int padding_horizontal = isTextEmpty ? getContext().getResources().getDimensionPixelSize(R.dimen.fr_progress_dialog_padding_horizontal) : getContext().getResources().getDimensionPixelSize(R.dimen.fr_progress_dialog_padding_horizontal_with_text);
        container.setPadding(padding_horizontal, padding_vertical, padding_horizontal, padding_vertical);
    }
}
