/*
 * Shows a QR code bitmap in a bottom sheet that opens fully expanded, with save, share and cancel
 * buttons. Save asks for storage read and write permissions. Only once they are granted does it
 * log an event, write the bitmap as a PNG, toast the result and close. Share logs an event, hands
 * the bitmap to ShareUtils and closes. Both show overloads log a generate event first. The bitmap
 * lives only in a field, so a sheet rebuilt from saved state has none and closes itself in
 * onCreate. An optional dark theme swaps the background, icons and text colors.
 */
package share2;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fendevan.common.R;
import com.fendevan.common.utils.ShareUtils;
import com.fendevan.common.utils.BottomSheetUtilsKt;
import com.fendevan.core.util.PhotoUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.anim.PermissionHelper;
import app.permission.ToastHelper;
import app.common.CommonApplication;

import app.callback.OneArgFunction;

import kotlin.Unit;

public class QrCodeDialogFragment extends BottomSheetDialogFragment {

    /**
     * Read only in initViews, so it has effect only when set through the constructor.
     */
    private boolean darkTheme = false;
    private Bitmap qrBitmap;
    private ImageView qrImageView;
    private final int mode;
    /**
     * Created in onCreate; the save callback uses it, so saving depends on onCreate having run.
     */
    private ToastHelper tracker;

    /**
     * For the framework re-creating the sheet: the bitmap is not kept, so that sheet closes itself.
     */
    public QrCodeDialogFragment() {
        this.mode = 0;
    }

    public QrCodeDialogFragment(@NonNull Bitmap qrBitmap, int mode) {
        // Both bitmap constructors set the same style; keep them in step when changing it.
        setStyle(STYLE_NO_TITLE, R.style.TranBottomSheet);
        this.qrBitmap = qrBitmap;
        this.mode = mode;
    }

    public QrCodeDialogFragment(@NonNull Bitmap qrBitmap, int mode, boolean darkTheme) {
        setStyle(STYLE_NO_TITLE, R.style.TranBottomSheet);
        this.qrBitmap = qrBitmap;
        this.mode = mode;
        this.darkTheme = darkTheme;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = new ToastHelper(requireContext());
        // A non-null savedInstanceState is what marks a restore. A sheet created fresh with the
        // no-arg constructor also has a null bitmap, but it is not closed here.
        if (savedInstanceState != null && qrBitmap == null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Expansion waits for the show callback. onDialogShow casts the dialog to
        // BottomSheetDialog, which holds because BottomSheetDialogFragment's onCreateDialog
        // returns one.
        dialog.setOnShowListener((d) -> {
            onDialogShow(d);
        });

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_qr_code, null);
        initViews(view);
        return view;
    }

    private void initViews(View rootView) {
        LinearLayout llSave = rootView.findViewById(R.id.llSave);
        LinearLayout llShare = rootView.findViewById(R.id.llShare);
        TextView tvCancel = rootView.findViewById(R.id.tvCancel);
        qrImageView = rootView.findViewById(R.id.ivQRCode);

        // With the no-arg constructor qrBitmap is null, and the image view is then left without an
        // image.
        qrImageView.setImageBitmap(qrBitmap);

        tvCancel.setOnClickListener(this::onCancelClick);
        // A tap on the root outside the buttons closes the sheet, the same as cancel; the buttons
        // handle their own clicks.
        rootView.setOnClickListener(this::onRootClick);
        llSave.setOnClickListener(this::onSaveClick);
        llShare.setOnClickListener(this::onShareClick);

        // Only these views are recolored; the QR image and layout stay the same in both themes.
        if (darkTheme) {
            ConstraintLayout clContent = rootView.findViewById(R.id.clContent);
            ImageView ivSave = rootView.findViewById(R.id.ivSave);
            ImageView ivShare = rootView.findViewById(R.id.ivShare);
            TextView tvSave = rootView.findViewById(R.id.tvSave);
            TextView tvShare = rootView.findViewById(R.id.tvShare);
            View division = rootView.findViewById(R.id.division);
            clContent.setBackgroundResource(R.drawable.frv_share_qr_code_dialog_black_bg);
            ivSave.setImageResource(R.drawable.frv_ic_share_qr_code_save_black);
            ivShare.setImageResource(R.drawable.frv_ic_share_qr_code_share_black);
            tvSave.setTextColor(Color.WHITE);
            tvShare.setTextColor(Color.WHITE);
            division.setBackgroundColor(Color.parseColor("#2D2F33"));
            tvCancel.setTextColor(Color.WHITE);
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onRootClick(View view) {
        dismiss();
    }

    private void onSaveClick(View view) {
        checkPermissionsAndSave();
    }

    private void onShareClick(View view) {
        // Logged before sharing. The sheet then closes without waiting on the share result.
        CommonApplication.Companion.getAppComponent(requireContext()).getAnalytics().logEvent("ShareQRCode", "More", getSourceLabel());
        ShareUtils.shareBitmap(qrBitmap, getContext());
        dismiss();
    }

    private void onDialogShow(DialogInterface dialogInterface) {
        setupBottomSheet((BottomSheetDialog) dialogInterface);
    }

    private void setupBottomSheet(BottomSheetDialog dialog) {
        BottomSheetUtilsKt.expandDialog(dialog);
    }

    /**
     * 来源埋点
     */
    private String getSourceLabel() {
        // Every analytics event in this class passes this value as its third argument.
        return "";
    }
    /**
     * The permission result comes back later through the callback. If the permissions are denied,
     * nothing is saved and the sheet stays open. If granted, it logs the event, saves, shows one
     * of two toasts and closes.
     */
    void checkPermissionsAndSave() {
        final ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionHelper.requestPermissions(requireContext(), permissions, new OneArgFunction<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean granted) {
                if (granted) {
                    CommonApplication.Companion.getAppComponent(requireContext()).getAnalytics().logEvent("ShareQRCode", "SaveToAlbum", getSourceLabel());
                    // The first element of the pair returned by saveBitmapAsPng, cast to Boolean,
                    // decides between the success and failure toast.
                    if ((Boolean) PhotoUtils.INSTANCE.saveBitmapAsPng(getContext(), qrBitmap, "VN_Code_").getFirst()) {
                        tracker.showToast(
                                R.string.frv_common_save_successfully);
                    } else {
                        tracker.showToast(
                                R.string.frv_common_save_failed);
                    }
                    dismiss();
                }
                // The callback is a Kotlin function returning Unit; returning null meets the Java
                // signature.
                return null;
            }
        });
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        // Same generate event as the FragmentManager overload below, taken from the running
        // application rather than from this fragment's context.
        CommonApplication.Companion.getAppComponent(app.core.MediaApplication.getApplication()).getAnalytics().logEvent("QRCodeGenerate", "Generate", getSourceLabel());
        return super.show(transaction, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Not attached yet: the running application gives the component.
        CommonApplication.Companion.getAppComponent(app.core.MediaApplication.getApplication()).getAnalytics().logEvent("QRCodeGenerate", "Generate", getSourceLabel());
        super.show(manager, tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view reference is dropped so the destroyed fragment no longer holds the image view.
        this.qrImageView = null;
    }
}
