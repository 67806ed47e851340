/*
 * Bottom-sheet chooser with a close button and two actions. The QR code button hands off to
 * ShareActions.onShowQrCode. The second button either shares a file or copies the share link to
 * the clipboard and shows a toast. isShareFile and isMyCode are fixed at construction: isShareFile
 * sets the second button's label and behavior, and isMyCode picks between two labels for the QR
 * button. Each button closes the dialog, so each choice is made once per showing.
 */
package share2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fendevan.common.CommonApplication;
import com.fendevan.common.R;

import app.anim.ToastHelper;

import app.base.CustomBottomSheetDialog;

public class ShareCodeDialog extends CustomBottomSheetDialog {

    private ImageView closeButton;
    private TextView qrCodeButton;
    private TextView copyButton;
    private final ToastHelper toaster;
    private final ClipboardManager clipboard;
    private final ShareActions listener;
    /**
     * Also decides at click time whether onCopyClick shares a file or copies the link.
     */
    private final boolean isShareFile;
    private final boolean isMyCode;

    public ShareCodeDialog(@NonNull Context context, @NonNull ShareActions listener, boolean isShareFile, boolean isMyCode) {
        super(context, -1, false, true, 0);
        this.listener = listener;
        this.isShareFile = isShareFile;
        this.isMyCode = isMyCode;
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        toaster = ((CommonApplication) context.getApplicationContext()).getToastHelper();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_common_choose, null);
        setContentView(view);
        ViewParent viewParent = view.getParent();
        // Clears the background of the container around the content view, so only the layout's own
        // background shows.
        if (viewParent instanceof View) {
            ((View) viewParent).setBackgroundColor(Color.TRANSPARENT);
        }
        bindViews(view);
    }

    private void bindViews(View rootView) {
        closeButton = rootView.findViewById(R.id.ivClose);
        qrCodeButton = rootView.findViewById(R.id.tvQRCode);
        copyButton = rootView.findViewById(R.id.tvCopyLinkOrShareFile);

        // Without isShareFile, the second button keeps the label set in the layout.
        if (isShareFile) {
            copyButton.setText(R.string.frv_share_file);
        }

        if (isMyCode) {
            qrCodeButton.setText(R.string.common_share_my_vn_flow_code);
        } else {
            qrCodeButton.setText(R.string.common_share_vn_flow_code);
        }

        closeButton.setOnClickListener(this::onCloseClick);
        qrCodeButton.setOnClickListener(this::onQrCodeClick);
        copyButton.setOnClickListener(this::onCopyClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onQrCodeClick(View view) {
        // The chooser is closed first, and only then is the listener told.
        dismiss();
        listener.onShowQrCode();
    }

    private void onCopyClick(View view) {
        if (isShareFile) {
            listener.onShareFile();
        } else {
            String link = listener.getShareLink();
            // The clip is set only when both the clipboard service and a link are present.
            if (clipboard != null && link != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("vn_clip_label_copy_link_jump", link));
            }
            toaster.showToast(R.string.frv_share_copy_successfully
            );
        }
        dismiss();
    }
}
