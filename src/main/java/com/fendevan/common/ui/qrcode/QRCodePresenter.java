/*
 * Turns a QR code, read from an image file or passed to checkResult as text, into a command for
 * the handler built in the constructor. Image files are decoded in a Single, with a retry on the
 * lower half of the picture, and the text then goes to checkResult. The parsing flag is set there
 * and cleared by the handler's listener, so only one result is in flight at a time. The listener
 * logs analytics and finishes the view once a command is handled.
 */
package com.fendevan.common.ui.qrcode;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.fendevan.common.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import app.anim.ToastHelper;
import toolkit.ViewLifecycleBinder;
import app.command.DownloadDialogLauncher;
import app.command.TaldaLiaHandler;
import app.core.MediaApplication;
import analytics.EventTracker;
import router.ServiceLocator;
import decoder.QRCodeDecoder;
import logging.Logger;
import presenter.BasePresenter;

public class QRCodePresenter extends BasePresenter<QRCodeView> {

    private final TaldaLiaHandler scanner;

    /**
     * Package-visible so QRCodePresenterInjector can set it. It is used without a null check, so
     * it must be set before any result or decode error arrives.
     */
    ToastHelper toaster;

    /**
     * True from the moment checkResult hands text to the scanner until the listener reports
     * success or failure.
     */
    private boolean parsing;

    public QRCodePresenter(QRCodeView presenterView) {
        super(presenterView);
        // The handler comes from the DownloadDialogLauncher found through ServiceLocator, and it
        // reports back through the listener below and through finishOnUiThread.
        scanner = ((DownloadDialogLauncher) ServiceLocator.of(DownloadDialogLauncher.class).get()).createDownloadDialog(
                presenterView.getSource(),
                3,
                new TaldaLiaHandler.CommandListener() {
                    @Override
                    public void onCommandHandled(
                            String command,
                            String commandName,
                            boolean handled,
                            int commandSource) {
                        parsing = false;
                        // Posted to the UI thread because reportResult reads the view and may
                        // finish it.
                        runOnUiThread(() -> reportResult(commandName, command, handled));
                    }

                    @Override
                    public void onCommandFailed() {
                        parsing = false;
                    }

                    private void reportResult(String commandName, String command,
                                              boolean handled) {
                        EventTracker tracker = MediaApplication.getApplication().getEventTracker();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("Type_Android", commandName);
                        if (view.isFromCamera()) {
                            tracker.logEvent("QRCodeDetect", "Camera", command, map);
                        } else {
                            tracker.logEvent("QRCodeDetect", "Photos", command, map);
                        }
                        tracker.logEvent("VNLink", "Show", command, map);
                        // An unhandled command is still logged but leaves the screen open.
                        if (handled) {
                            view.finish();
                        }
                    }
                },
                this::finishOnUiThread,
                null);
    }

    private void finishActivity() {
        view.finish();
    }

    private void finishOnUiThread() {
        runOnUiThread(this::finishActivity);
    }

    private void onParsed(String result) throws Exception {
        checkResult(result, true);
    }

    private void onParseError(Throwable e) throws Exception {
        toaster.showToast(R.string.frv_invalid_vn_qr_code);
    }

    /**
     * Returns true only when the text was handed over and accepted. Empty text returns false and,
     * if asked, shows the invalid-code toast; while another result is in flight it returns false
     * without a toast.
     */
    public boolean checkResult(String result, boolean showInvalidPrompt) {
        if (TextUtils.isEmpty(result)) {
            if (showInvalidPrompt) {
                toaster.showToast(R.string.frv_invalid_vn_qr_code);
            }
            return false;
        }
        // A result is already being handled
        if (parsing) {
            return false;
        }
        parsing = true;
        // On acceptance the flag stays set, and the listener clears it later.
        if (scanner.handleCommand(result)) {
            return true;
        }
        if (showInvalidPrompt) {
            toaster.showToast(R.string.frv_invalid_vn_qr_code);
        }
        // Cleared here so a rejected code does not block the next scan.
        parsing = false;
        return false;
    }

    /**
     * The decode result goes to onParsed, which shows the invalid-code toast for an empty string.
     * Errors from the decode step go to onParseError, which shows the same toast.
     */
    @SuppressLint("CheckResult")
    public void parseImageFile(final String filePath) {
        Single.h(emitter -> {
            String result = QRCodeDecoder.decodeFile(filePath);
            Logger.d("parseQRCode:" + result);
            if (result == null) {
                // Retry on the lower half of the image
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                // For a 1000x800 image this crop starts at row 399 and is 400 rows tall, so it
                // ends at row 798.
                result = QRCodeDecoder.decodeBitmap(Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 2 - 1,
                        bitmap.getWidth(), bitmap.getHeight() / 2));
                Logger.d("parseQRCode second:" + result);
            }
            // A missing result becomes an empty string so that checkResult's empty branch reports
            // it.
            emitter.onSuccess(result == null ? "" : result);
        })
                .z(Schedulers.c())
                .u(AndroidSchedulers.mainThread())
                .d(ViewLifecycleBinder.bindUntilDestroy(view))
                .subscribe(this::onParsed, this::onParseError);
    }
}
