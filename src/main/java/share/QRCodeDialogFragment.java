/*
 * Bottom sheet that shows a given QR bitmap and lets the user save it to the gallery or share it;
 * cancel or a tap on the sheet background closes it. The bitmap is held only in a field set by the
 * two-argument constructor, so a sheet rebuilt from saved state closes itself in onCreate. Showing
 * the sheet, sharing and a permitted save each record an analytics event tagged by getSourceTag. A
 * show listener on the dialog stretches the sheet to full height.
 */
package share;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.MediaApplication;
import app.permission.PermissionUtils;
import app.permission.ToastHelper;

import com.fendevan.common.R;
import com.fendevan.common.utils.BottomSheetExtensionsKt;
import com.fendevan.common.utils.ShareUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.media2.PhotoUtils;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class QRCodeDialogFragment extends BottomSheetDialogFragment {
    private final int qrSize;
    private Bitmap qrBitmap;
    private ImageView qrImageView;
    /**
     * Set in onCreate, so it is in place before the save callback shows its result toast.
     */
    private ToastHelper toaster;

    /**
     * For the framework re-creating the sheet: the bitmap is not kept, so that sheet closes itself.
     */
    public QRCodeDialogFragment() {
        this.qrSize = 0;
    }

    public QRCodeDialogFragment(@NonNull Bitmap qrBitmap, int qrSize) {
        super();
        // STYLE_NO_TITLE drops the dialog title, and the TranBottomSheet style resource supplies
        // the theme.
        this.setStyle(STYLE_NO_TITLE, R.style.TranBottomSheet);
        this.qrBitmap = qrBitmap;
        this.qrSize = qrSize;
    }

    private String getSourceTag() {
        return "";
    }

    /**
     * The ids must exist in the dialog_share_qr_code layout; this also puts qrBitmap into the
     * image view and wires the four click handlers.
     */
    private void bindViews(View view) {
        LinearLayout save = view.findViewById(R.id.llSave);
        LinearLayout share = view.findViewById(R.id.llShare);
        TextView cancel = view.findViewById(R.id.tvCancel);
        qrImageView = view.findViewById(R.id.ivQRCode);
        qrImageView.setImageBitmap(qrBitmap);
        cancel.setOnClickListener(this::onCancelClick);
        // A click on the root view, outside the buttons, counts as a background tap and closes the
        // sheet.
        view.setOnClickListener(this::onBackgroundClick);
        save.setOnClickListener(this::onSaveClick);
        share.setOnClickListener(this::onShareClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onBackgroundClick(View view) {
        dismiss();
    }

    private void onSaveClick(View view) {
        saveToAlbum();
    }

    private void onShareClick(View view) {
        MediaApplication.getInstance2().getAppModule().trackEvent("ShareQRCode", "More", getSourceTag());
        ShareUtils.shareBitmap(qrBitmap, getContext());
        // The sheet closes as soon as the share is handed off, without waiting for a result.
        dismiss();
    }

    private void onShow(DialogInterface dialog) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog, and
        // onCreateDialog here returns the dialog from super.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        setupBottomSheet(bottomSheetDialog);
    }

    private void setupBottomSheet(BottomSheetDialog bottomSheetDialog) {
        BottomSheetExtensionsKt.setFullHeight(bottomSheetDialog);
    }
    /** Save Bitmap(QRCode) to Album (Gallery..) */
    void saveToAlbum() {
        // Both storage permissions are requested together, and the callback gets one Boolean for
        // the whole request.
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionUtils.requestPermissions(requireContext(), permissions, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean result) {
                // On refusal nothing is tracked or saved and the sheet stays open.
                if (result) {
                    MediaApplication.getInstance2().getAppModule().trackEvent("ShareQRCode", "SaveToAlbum", getSourceTag());
                    // The first element of the save result is cast to Boolean and picks the
                    // success or failure toast.
                    if ((Boolean) PhotoUtils.instance.saveBitmapToAlbum(getContext(), qrBitmap, "VN_Code_").getFirst()) {
                        toaster.showToast(R.string.frv_common_save_successfully);
                    } else {
                        toaster.showToast(R.string.frv_common_save_failed);
                    }
                    // Runs after either toast, so a failed save also closes the sheet.
                    dismiss();
                }
                // Function1 must return a Unit, and null is returned in its place.
                return null;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.toaster = MediaApplication.getInstance2().getAppToast();
        // Saved state with no bitmap means a re-created instance with nothing to show, so it
        // closes at once.
        if (savedInstanceState != null && qrBitmap == null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Full height is applied on show, once the bottom sheet views exist.
        dialog.setOnShowListener(this::onShow);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment context and no parent, leaving the given inflater and
        // container unused.
        View fragmentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_qr_code, null);
        bindViews(fragmentView);
        return fragmentView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the image view reference, which holds the bitmap, when the fragment is destroyed.
        qrImageView = null;
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        // Both show overloads record the same generate event before showing, so either way of
        // showing counts once.
        MediaApplication.getInstance2().getAppModule().trackEvent("QRCodeGenerate", "Generate",getSourceTag());
        return super.show(transaction, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        MediaApplication.getInstance2().getAppModule().trackEvent("QRCodeGenerate", "Generate",getSourceTag());
        super.show(manager, tag);
    }
}
