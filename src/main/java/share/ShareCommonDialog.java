/*
 * Bottom sheet offering a QR code action, a copy-link or share-file action, and a close button,
 * each of which dismisses the sheet. Two flags fixed at construction set the button labels and
 * decide whether the second action copies the listener's link to the clipboard or asks the
 * listener to share a file. Views are inflated and wired in the constructor, so the dialog is
 * ready to show once built.
 */
package share;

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

import app.common.CommonApplication;
import app.permission.ToastHelper;

import com.fendevan.common.R;

import ui.sheet.PeekBottomSheetDialog;

public class ShareCommonDialog extends PeekBottomSheetDialog {

    @NonNull
    private final ShareListener listener;

    private final ClipboardManager clipboard;
    private final ToastHelper toaster;
    private final boolean shareFile;
    private final boolean showMyCode;
    private ImageView closeButton;
    private TextView qrCodeButton;
    private TextView copyLinkButton;

    public ShareCommonDialog(@NonNull Context context, @NonNull ShareListener listener, boolean shareFile, boolean showMyCode) {
        super(context, -1, false, true, 0, true);
        this.listener = listener;
        this.shareFile = shareFile;
        this.showMyCode = showMyCode;
        // getSystemService can return null, so onCopyLinkClick checks the clipboard before
        // copying.
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        toaster = ToastHelper.from(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_common_choose, null);
        this.setContentView(view);
        // After setContentView the view has a parent container; making it transparent lets the
        // layout's own background show.
        ViewParent myParent = view.getParent();
        if (myParent instanceof View) {
            ((View) myParent).setBackgroundColor(Color.TRANSPARENT);
        }
        bindViews(view);
    }

    private void bindViews(View contentView) {
        closeButton = contentView.findViewById(R.id.ivClose);
        qrCodeButton = contentView.findViewById(R.id.tvQRCode);
        copyLinkButton = contentView.findViewById(R.id.tvCopyLinkOrShareFile);
        // The same button either shares a file or copies a link, depending on shareFile, and
        // onCopyLinkClick branches on the same flag.
        if (shareFile) {
            copyLinkButton.setText(R.string.frv_share_file);
        }
        if (showMyCode) {
            qrCodeButton.setText(R.string.common_my_code);
        }
        closeButton.setOnClickListener(this::onCloseClick);
        qrCodeButton.setOnClickListener(this::onQrCodeClick);
        copyLinkButton.setOnClickListener(this::onCopyLinkClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onQrCodeClick(View view) {
        dismiss();
        listener.onQrClick();
    }

    private void onCopyLinkClick(View view) {
        if (shareFile) {
            listener.onShareFile();
        } else {
            String link = listener.getShareLink();
            // A missing clipboard or a null link skips the copy.
            if (clipboard != null && link != null) {
                // The label is the clip's description for the system, not part of the copied text.
                ClipData clip = ClipData.newPlainText("vn_clip_label_copy_link_jump", link);
                clipboard.setPrimaryClip(clip);
            }
            toaster.showToast(R.string.frv_share_copy_successfully);
        }
        dismiss();
    }
}
