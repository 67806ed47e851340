/*
 * Shows a reused dialog describing a shared resource and downloads it on request. The handler
 * calls showWithResource to store the type number, type name and URL and fill the title, icon and
 * label, then calls show, which re-enables the buttons. The download button checks storage
 * permission, disables both buttons while ZipDownloader runs, and on success dismisses, notifies
 * the optional callback and logs a download event. On failure, if the dialog is still visible, it
 * shows a toast and re-enables the buttons.
 */
package com.fendevan.common.component.command;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.fendevan.common.R;

import app.core.MediaApplication;
import app.download.DownloadListener;
import app.download.ZipDownloader;
import app.permission.PermissionUtils;
import app.permission.ToastHelper;
import app.permission.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import app.common.CommonApplication;

import ui.dialog.MustardDialogBase;

public class CommandDownloadDialog extends MustardDialogBase implements View.OnClickListener {

    private ImageView thumbnailView;

    private TextView titleView;
    private TextView typeView;
    private TextView downloadButton;
    private TextView cancelButton;
    /**
     * Set by showWithResource: url is the restored link given to the downloader, type the name
     * logged as Type_Android, and resourceType the number used by the downloader and by the icon
     * and text switches.
     */
    private String url;
    private String type;
    private int resourceType;
    private @Nullable
    final DownloadCallback callback;

    private final AnalyticsTracker tracker;

    public CommandDownloadDialog(Context context, @Nullable DownloadCallback callback, DownloadListener listener) {
        super(context);
        this.callback = callback;

        // Taken from the application instance rather than the dialog's context.
        tracker = CommonApplication.getAppComponent(MediaApplication.getInstance2()).getNetworkMonitor();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_vn_command_download;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Both buttons route to onClick below.
     */
    @Override
    public void bindViews() {
        titleView = findViewById(R.id.tvTitle);
        typeView = findViewById(R.id.tvType);
        downloadButton = findViewById(R.id.tvBtnDownload);
        cancelButton = findViewById(R.id.tvBtnCancel);
        thumbnailView = findViewById(R.id.ivThumbnail);
        downloadButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvBtnDownload) {
            // Without both storage permissions no download is attempted; the message is a literal
            // string rather than a resource.
            if (!PermissionUtils.hasPermissionsIgnoringLegacyStorage(getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                ToastHelper.from(getContext()).showToast("No permission to access the external storage space of the device.");
                return;
            }
            downloadButton.setText(R.string.frv_command_download_preparing);
            // Disabling both buttons while preparing blocks a second download or a cancel
            // mid-download.
            ViewUtils.setEnabledWithAlpha(downloadButton, false);
            ViewUtils.setEnabledWithAlpha(cancelButton, false);
            // Results come back on the main thread because both handlers touch views and the
            // dialog.
            ZipDownloader.INSTANCE.createDownloadCompletable(getContext(), url, resourceType).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            // The dialog may already be gone when the download ends, hence the
                            // isShowing check before dismiss; the callback and event still run
                            // either way.
                            if (isShowing()) {
                                dismiss();
                            }
                            if (callback != null) {
                                callback.onDownloaded();
                            }
                            HashMap<String, String> map = new HashMap<>();
                            map.put("Type_Android", type);
                            tracker.logEventInternal("VNLink", "Download", url, map);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // If the dialog was closed meanwhile, a failure is dropped without a
                            // toast.
                            if (isShowing()) {
                                ToastHelper.from(getContext()).showToast(R.string.exo_download_failed);
                                resetButtons();
                            }
                        }
                    });
        } else if (id == R.id.tvBtnCancel) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // The reset must follow super.show because the same instance is reused, and a finished or
        // failed download leaves the buttons changed.
        super.show();
        resetButtons();
    }

    private void resetButtons() {
        downloadButton.setText(R.string.draft_action_download);
        ViewUtils.setEnabledWithAlpha(downloadButton, true);
        ViewUtils.setEnabledWithAlpha(cancelButton, true);
    }

    /**
     * Calls updateContent at once, so the views must already be bound; the three values are kept
     * for the next download click.
     */
    public void showWithResource(int resourceType, String type, String url) {
        this.resourceType = resourceType;
        this.url = url;
        this.type = type;
        updateContent();
    }

    private void updateContent() {
        this.titleView.setText(getDownloadTextRes());
        this.thumbnailView.setImageResource(getTypeIconRes());
        this.typeView.setText(getTypeTitleRes());
    }

    private @DrawableRes
    int getTypeIconRes() {
        // Types 1 and 2 share the music icon, 3 and 6 the filter icon, and 8 uses the font icon;
        // unknown types such as -1 fall back to the template icon. For example, type 6 (LUT) gets
        // the filter icon, the filter pack label and the filter download title.
        switch (resourceType) {
            case 1:
            case 2:
                return R.drawable.frv_command_type_music;
            case 4:
                return R.drawable.frv_command_type_font;
            case 3:
            case 6:
                return R.drawable.frv_command_type_filter;
            case 0:
                return R.drawable.frv_command_type_template;
            case 5:
                return R.drawable.frv_command_type_sticker;
            case 7:
                return R.drawable.frv_command_type_material;
            case 8:
                return R.drawable.frv_command_type_font;
            default:
                return R.drawable.frv_command_type_template;
        }
    }

    private @StringRes
    int getTypeTitleRes() {
        // Type 8 and unknown types have no label of their own and show the generic download text.
        switch (resourceType) {
            case 1:
            case 2:
                return R.string.frv_command_type_music_pack;
            case 4:
                return R.string.frv_command_type_font_pack;
            case 3:
            case 6:
                return R.string.frv_command_type_filter_pack;
            case 0:
                return R.string.frv_command_type_template_pack;
            case 5:
                return R.string.frv_command_type_sticker_pack;
            case 7:
                return R.string.frv_command_type_material_pack;
            default:
                return R.string.draft_action_download;
        }

    }

    private @StringRes
    int getDownloadTextRes() {
        // Only music, filter, LUT and template get a specific title; type 2 shares the music icon
        // and label but gets the generic title.
        switch (resourceType) {
            case 1:
                return R.string.frv_command_download_music;
            case 3:
            case 6:
                return R.string.frv_command_download_filter;
            case 0:
                return R.string.frv_command_download_template;
            default:
                return R.string.draft_action_download;
        }
    }

    /**
     * Optional; called only after a successful download, after the dialog has been dismissed.
     */
    public interface DownloadCallback {

        void onDownloaded();
    }
}
