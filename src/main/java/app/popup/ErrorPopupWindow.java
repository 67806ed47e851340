/*
 * Shows an error message in a small popup placed next to a given anchor view.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fendevan.account.R;

import popup.AnchoredPopupWindow;

public class ErrorPopupWindow extends AnchoredPopupWindow {
    private final TextView messageView;

    public ErrorPopupWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.input_error_card_popup_window, null);
        messageView = view.findViewById(R.id.text);

        setContentView(view);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // On older Android versions, PopupWindow needs a background drawable before an outside
        // touch will dismiss it; an empty BitmapDrawable supplies one with nothing drawn.
        setBackgroundDrawable(new BitmapDrawable());
    }

    public void showError(@NonNull View anchorView, String error) {
        // The text is set before showing, so the wrap-content size fits the new message.
        messageView.setText(error);
        super.showAtAnchor(anchorView, 1, 4);
    }
}
