/*
 * Turns scanned QR text into an app command. Camera results call handleResult directly. Image
 * paths go through parseAsync, which decodes on an io thread and returns to the main thread before
 * calling handleResult with toasts enabled. The resultPending flag lets one command run at a time.
 * It is set when text is handed to commandHandler, and cleared when the handler reports success or
 * failure or rejects the text. Each handled command is logged to analytics, and a successful one
 * finishes the view.
 */
package com.fendevan.common.ui.qrcode;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.common.CommonApplication;
import app.core.MediaApplication;
import app.permission.LifecycleBinder;
import app.permission.ToastHelper;

import base.BasePresenter;

import com.fendevan.common.R;
import com.fendevan.common.component.command.BasicCommandHandler;
import com.fendevan.common.component.command.CommandHandlerFactory;

import decode.QRCodeDecoder;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import router.Router2;

import app.analytics.AnalyticsTracker;

import log.Logger;

public class ScanQRCodePresenter extends BasePresenter<ScanQRCodeView> {

    /**
     * Set by the members injector after construction. Every toast in this class depends on it.
     */
    ToastHelper toaster;

    private final BasicCommandHandler commandHandler;
    /**
     * Stays true from an accepted handleCommand until the listener reports back, so repeated
     * results are dropped meanwhile.
     */
    private boolean resultPending;

    public ScanQRCodePresenter(ScanQRCodeView view) {
        super(view);
        CommandHandlerFactory factory = (CommandHandlerFactory) Router2.getService(CommandHandlerFactory.class).get();
        commandHandler = factory.createCommandHandler(view.getHost(), 3, new BasicCommandHandler.CommandListener() {
            @Override
            public void onCommandHandled(String label, String type, boolean success, int createdType) {
                resultPending = false;
                runWithView(() -> trackShown(type, label, success));
            }

            @Override
            public void onCommandFailed() {
                resultPending = false;
            }

            // Logs QRCodeDetect under Camera or Photos, depending on the visible fragment, then
            // logs VNLink Show. The view is finished only when the command succeeded.
            private void trackShown(String type, String label, boolean success) {
                AnalyticsTracker tracker = CommonApplication.getAppComponent(MediaApplication.getInstance2()).getNetworkMonitor();
                HashMap<String, String> map = new HashMap<>();
                map.put("Type_Android", type);
                if (ScanQRCodePresenter.this.view.isCameraShown()) {
                    tracker.logEventInternal("QRCodeDetect", "Camera", label, map);
                } else {
                    tracker.logEventInternal("QRCodeDetect", "Photos", label, map);
                }
                tracker.logEventInternal("VNLink", "Show", label, map);
                if (success) {
                    ScanQRCodePresenter.this.view.finish();
                }
            }
        }, () -> ScanQRCodePresenter.this.finishAfterCommand(), null);
    }

    private void finishActivity() {
        view.finish();
    }

    private void finishAfterCommand() {
        runWithView(() -> ScanQRCodePresenter.this.finishActivity());
    }

    /**
     * Returns true only when the handler accepts the text. Examples: "" gives false, with a toast
     * if the flag is set. Any text while a command is pending gives a silent false. Accepted text
     * gives true and leaves resultPending set. Rejected text gives false, shows a toast if the
     * flag is set, and clears resultPending.
     */
    public boolean handleResult(String result, boolean showToastIfFailed) {
        if (TextUtils.isEmpty(result)) {
            if (showToastIfFailed) {
                toaster.showToast(R.string.frv_invalid_vn_qr_code);
            }
            return false;
        }
        if (resultPending) {
            return false;
        }
        resultPending = true;
        if (commandHandler.handleCommand(result)) {
            return true;
        } else {
            if (showToastIfFailed) {
                toaster.showToast(R.string.frv_invalid_vn_qr_code);
            }
            resultPending = false;
            return false;
        }
    }

    @SuppressLint("CheckResult")
    public void parseAsync(String imagePath) {
        Single.<String>create(emitter -> parseQRCode(imagePath, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleBinder.bind(view))
                .subscribe(ScanQRCodePresenter.this::onQRCodeParsed, ScanQRCodePresenter.this::onParseFailed);
    }

    private static void parseQRCode(String imagePath, SingleEmitter emitter) throws Exception {
        String result = QRCodeDecoder.decode(imagePath);
        Logger.d("parseQRCode:" + result);
        // A Single cannot emit null, so a failed decode is sent as an empty string.
        emitter.onSuccess(result == null ? "" : result);
    }

    private void onQRCodeParsed(String result) throws Exception {
        handleResult(result, true);
    }

    /**
     * Shows the same invalid-code toast for any error.
     */
    private void onParseFailed(Throwable e) throws Exception {
        toaster.showToast(R.string.frv_invalid_vn_qr_code);
    }
}
