/*
 * Turns shared command text into in-app actions; the text comes from the clipboard, the newest
 * photo's QR code or a direct call. handleCommandWithJump is the entry point. It first runs
 * handleUrl, which tries a fixed series of scheme patterns (collections, search, templates, web
 * pages, AI keys) and then the subclass's handleOtherCommand. Text left unhandled that
 * isOtherCommand accepts goes to handleTaldaLia, which parses a type code and short link and opens
 * a reused download dialog. As a lifecycle observer it reads the clipboard and scans the newest
 * photo on resume when the matching flags are set, and on destroy it dismisses the dialog and
 * drops the listener.
 */
package com.fendevan.common.component.command;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.media3.common.util.Log;

import com.fendevan.basebusiness.TemplateSearchArgument;
import com.fendevan.common.R;
import com.fendevan.common.ui.browser.InternalBrowserActivity;
import com.fendevan.common.utils.NetworkUtils2;
import com.fendevan.vlog.base.BaseActivity;

import app.permission.ClipboardUtils;
import app.permission.LifecycleBinder;
import app.permission.PermissionUtils;
import app.permission.ToastHelper;

import app.prefs.DevicePreferences;

import app.core.MediaApplication;
import app.common.CommonApplication;
import media.FileUtils;
import app.media2.PhotoUtils;
import app.download.DownloadListener;

import router.Router;
import decode.QRCodeDecoder;
import callback.BooleanCallback;
import app.analytics.AnalyticsTracker;
import logging.Logger;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import template.TemplateJumpApi;
import app.dallator.ShareLinkHandler;
import app.dallator.DallaTorService;

import kotlin.Unit;

public abstract class BasicCommandHandler implements LifecycleObserver {
    /**
     * Maps a one-letter code at the start of a shared short link to the base URL it abbreviates;
     * restoreShortUrl swaps the letter for that base.
     */
    private static final Map<String, String> SHORT_LINK_PREFIXES = new HashMap<>();

    static {
        SHORT_LINK_PREFIXES.put("A", "http://t.cn/");
        SHORT_LINK_PREFIXES.put("B", "https://goo.gl/");
        SHORT_LINK_PREFIXES.put("C", "http://bit.ly/");
        SHORT_LINK_PREFIXES.put("D", "http://j.mp/");
        SHORT_LINK_PREFIXES.put("E", "http://dwz.date/");
        SHORT_LINK_PREFIXES.put("F", "http://dwz.win/");
        SHORT_LINK_PREFIXES.put("G", "http://cn.hk.uy/");
        SHORT_LINK_PREFIXES.put("H", "http://tinyurl.com/");
    }

    protected final BaseActivity activity;
    private final CommandDownloadDialog.DownloadCallback dialogCallback;
    // Bit flags: 1 shows progress, 2 shows toasts, 4 reads the clipboard, 8 scans the newest photo for a code
    private final int supportFlags;
    private final DevicePreferences vnStore;
    private final AnalyticsTracker tracker;
    protected CommandListener listener;
    /**
     * Created on first use in showDownloadDialog and reused for every later link; dismissed in
     * onDestroy if still showing.
     */
    private CommandDownloadDialog downloadDialog;
    private final ToastHelper settings;
    private final ClipboardManager clipboardManager;

    /**
     * Registers itself on the activity's lifecycle, so onResume and onDestroy below run without
     * the caller forwarding them. The listener and dialog callback may be null; every use of
     * listener checks for that.
     */
    public BasicCommandHandler(@NonNull final BaseActivity root, int flags, @Nullable CommandListener listener,
                               @Nullable CommandDownloadDialog.DownloadCallback callback, DownloadListener resourceListener
    ) {
        activity = root;
        this.supportFlags = flags;
        dialogCallback = callback;
        this.listener = listener;
        activity.getLifecycle().addObserver(this);
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        settings = ToastHelper.from(activity);
        vnStore = CommonApplication.getInstance().getDevicePreference();
        tracker = CommonApplication.getAppComponent(activity).getNetworkMonitor();
    }

    protected void showProgress() {
        if (hasFlag(1)) {
            activity.showLoading();
        }
    }

    protected void hideProgress() {
        if (hasFlag(1)) {
            activity.dismissLoading();
        }

    }

    /**
     * Requires every bit of flag to be set: with flags 6, hasFlag(2) is true and hasFlag(1) false,
     * so a combined argument such as 3 passes only when both bits are present.
     */
    protected boolean hasFlag(int flag) {
        return (this.supportFlags & flag) == flag;
    }

    protected void showToastResource(@StringRes int string) {
        if (hasFlag(2)) {
            settings.showToast(string);
        }
    }

    /**
     * Used both when the device is offline and when an asynchronous template jump fails; the toast
     * depends on flag 2, but the listener is told regardless.
     */
    protected void onJumpFailed() {
        showToastResource(R.string.common_jump_failed);
        if (listener != null) {
            listener.onCommandFailed();
        }
    }

    /**
     * Called last in handleUrl for text no built-in pattern consumed; returning true stops
     * handleCommandWithJump from trying the short-link path.
     */
    public abstract boolean handleOtherCommand(@NonNull String url, @NonNull int src);

    public abstract boolean isOtherCommand(String url);

    public void handleTaldaLia(String taldaLia, int src) {
        Log.i("TaldaLiaHandler", "handleTaldaLia: " + taldaLia);
        int start = taldaLia.indexOf("//") + 2;
        int end = taldaLia.indexOf("/", start);
        String typeStr = taldaLia.substring(start, end);
        String shortUrl = taldaLia.substring(end + 1);
        String url = restoreShortUrl(shortUrl);
        Logger.d("handleTaldaLia, type: %1$s, url: %2$s, restored: %3$s", typeStr, shortUrl, url);

        int type = parseResourceType(typeStr);

        reportLinkShown(taldaLia, getResourceTypeName(type), false, src);

        showDownloadDialog(type, getResourceTypeName(type), url);
    }

    // Resource types: 0 template, 1 music, 2 sound effect, 3 filter, 4 font, 5 sticker, 6 LUT, 7 material,
    // 8 subtitle template
    private int parseResourceType(@NonNull String typeStr) {
        // Only all-upper or all-lower forms are listed, so mixed case such as "Ae" or "Ttl" falls
        // to -1, which gives an empty type name and the dialog's fallback texts.
        switch (typeStr) {
            case "M":
            case "m":
                return 1;
            case "E":
            case "e":
            case "AE":
            case "ae":
                return 2;
            case "T":
            case "t":
                return 0;
            case "S":
            case "s":
                return 5;
            case "F":
            case "f":
                return 3;
            case "O":
            case "o":
                return 4;
            case "L":
            case "l":
                return 6;
            case "V":
            case "v":
                return 7;
            case "TTL":
            case "ttl":
                return 8;

            default:
                return -1;
        }
    }

    /**
     * Only the first character can match because every key is one letter, so HashMap iteration
     * order never changes the result. replaceFirst treats the key as a regex, which for these
     * plain letters is the letter itself. Text with no known leading letter is returned unchanged.
     */
    private String restoreShortUrl(final String shortUrl) {
        String url = shortUrl;
        for (String prefix : SHORT_LINK_PREFIXES.keySet()) {
            if (url.startsWith(prefix)) {
                url = url.replaceFirst(prefix, SHORT_LINK_PREFIXES.get(prefix));
                break;
            }
        }
        return url;
    }

    /**
     * Touches outside the dialog do not close it. showWithResource fills the content before show,
     * and show also re-enables the buttons left changed by an earlier download.
     */
    private void showDownloadDialog(int type, String typeDesc, String url) {
        if (downloadDialog == null) {
            downloadDialog = new CommandDownloadDialog(activity, dialogCallback, null);
            downloadDialog.setCanceledOnTouchOutside(false);
        }
        downloadDialog.showWithResource(type, typeDesc, url);
        downloadDialog.show();
    }


    private void onHandleEnd() {
    }

    /**
     * Direct calls report source 0, which adds no source-specific analytics event in
     * reportLinkShown.
     */
    public boolean handleCommand(String taldaLia) {
        return handleCommandWithJump(taldaLia, 0);
    }

    /**
     * Order matters: known scheme patterns and the subclass hook run first, and only text they
     * leave unhandled is tested as a short-link command. Empty or null text returns false at once.
     * Any exception from parsing or routing is logged and yields false, so handleClipText then
     * leaves the clipboard untouched.
     */
    public boolean handleCommandWithJump(String taldaLia, int src) {
        try {
            if (TextUtils.isEmpty(taldaLia)) {
                onHandleEnd();
                return false;
            }
            if (handleUrl(taldaLia, src)) {
                onHandleEnd();
                return true;
            }
            if (isOtherCommand(taldaLia)) {
                handleTaldaLia(taldaLia, src);
                return true;
            }
        } catch (Exception e) {
            Log.e("TaldaLiaHandler", "handleTaldaLiaIncludeJump", e);
        }
        onHandleEnd();
        return false;
    }

    /**
     * Any type without a case here, such as -1 from an unknown letter or 3, gives an empty string,
     * and that string is what analytics, the listener and the dialog receive as the type name.
     */
    private String getResourceTypeName(int type) {
        String name;
        switch (type) {
            default:
                name = "";
                break;
            case 0:
                name = "TemplateResource";
                break;
            case 1:
                name = "MusicResource";
                break;
            case 2:
                name = "SoundFXResource";
                break;
            case 4:
                name = "FontResource";
                break;
            case 5:
                name = "StickerResource";
                break;
            case 6:
                name = "LUTResource";
                break;
            case 7:
                name = "MaterialResource";
                break;
            case 8:
                name = "SubtitleTemplateResource";
                break;
        }
        return name;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Nulling the listener keeps late asynchronous results, such as a template jump finishing
        // after the screen closes, from reaching it; reportLinkShown and onJumpFailed both check
        // for null.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        this.listener = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {


        // Runs on every resume, so the clipboard is rechecked whenever the user returns; handled
        // clipboard text is cleared elsewhere to avoid repeats.
        if (hasFlag(4)) {
            registerClipboardListener();
        }
        if (hasFlag(8)) {
            // The photo scan runs only when storage permission is granted and, inside
            // autoScanVnCode, only when the stored auto-scan preference is on.
            PermissionUtils.requestStoragePermissions(MediaApplication.getInstance2(), new BooleanCallback<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean auth) {
                    if (auth) {
                        autoScanVnCode();
                    }
                    return null;
                }
            });
        }
    }


    @SuppressLint("CheckResult")
    private void autoScanVnCode() {
        if (vnStore.isAutoScanVnCode()) {
            // Decoding runs on the io scheduler, and the result comes back to the main thread,
            // where handleCommandWithJump may start activities or dialogs; errors are only
            // printed.
            Single.create((SingleOnSubscribe<String>) this::scanNewestPhoto).subscribeOn(Schedulers.io()).compose(LifecycleBinder.<String>bind(activity)).observeOn(AndroidSchedulers.mainThread()).subscribe(this::handleScannedCode, Throwable::printStackTrace);

        }
    }

    /**
     * Skips empty paths, the path scanned last time, missing files and names containing
     * "VN_Code_". The path is stored before decoding, so a photo is tried once even if decoding
     * throws or finds nothing. A null result is emitted as "" because onSuccess rejects null, and
     * handleCommandWithJump treats "" as nothing to do.
     */
    private void scanNewestPhoto(final SingleEmitter<String> emitter) throws Exception {
        final String newestPhotoPath = PhotoUtils.INSTANCE.getRecentImagePath();
        Logger.d("handleAutoScanVnCodeOnResume==>>newestPhotoPath:" + newestPhotoPath);
        String qrCode = null;
        if (!TextUtils.isEmpty(newestPhotoPath) && !TextUtils.equals(newestPhotoPath, vnStore.getLastFilePathAutoScanVnCode()) && FileUtils.fileExists(newestPhotoPath) && !newestPhotoPath.contains("VN_Code_")) {
            vnStore.setLastFilePathAutoScanVnCode(newestPhotoPath);
            qrCode = QRCodeDecoder.decode(newestPhotoPath);
            Logger.d("handleAutoScanVnCodeOnResume==>>qrCode:" + qrCode);
        }
        emitter.onSuccess(qrCode == null ? "" : qrCode);
    }


    private void handleScannedCode(String code) throws Exception {
        // Source 8 marks the text as coming from a photo scan for reportLinkShown.
        handleCommandWithJump(code, 8);
    }


    private void registerClipboardListener() {
        ClipboardUtils.readClipboard(activity, new ClipboardUtils.ClipboardCallback() {
            @Override
            public void onResult(String text, @Nullable CharSequence label) {
                handleClipText(text, label);
            }
        });
    }

    private void handleClipText(String text, CharSequence label) {
        try {
            // Text copied under this label is skipped so it is not turned back into a jump. After
            // a successful handle the clipboard is replaced with empty text, so the next resume
            // does not act on the same command again.
            if (TextUtils.equals(label, "vn_clip_label_copy_link_jump")) {
                return;
            }
            boolean handled = handleCommandWithJump(text, 4);
            if (handled) {
                ClipData clipData = ClipData.newPlainText("VN_Clear_Command", "");
                clipboardManager.setPrimaryClip(clipData);
            }
        } catch (Exception e) {
            Log.e("TaldaLiaHandler", "handleClipText", e);
        }

    }

    /**
     * Sources 4 and 8 each add one extra event before the common "Show" event; other sources log
     * only "Show". batchDownload is false only on the short-link path.
     */
    private void reportLinkShown(String url, String type, boolean batchDownload, int src) {
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("Type_Android", type);
        if (4 == src) {
            tracker.logEventInternal("Pasteboard", "Detect", url, eventParams);
        } else if (8 == src) {
            tracker.logEventInternal("QRCodeDetect", "Auto", url, eventParams);
        }
        tracker.logEventInternal("VNLink", "Show", url, eventParams);
        if (listener != null) {
            listener.onCommandHandled(url, type, batchDownload, src);
        }
    }


    public boolean handleUrl(String taldaLia, final int src) {
        if (TextUtils.isEmpty(taldaLia)) {
            return false;
        }

        // [\s\S]* lets each match run across line breaks to the end of the text.
        final String templateShareUrl = "(?i)(vn|flow)://template/collection\\?id=[\\s\\S]*";
        final String templateCollectionShareUrl = "(?i)(vn|flow)://templateCollection\\?uniqueId=[\\s\\S]*";
        final String templateSearchShareUrl = "(?i)(vn|flow)://templates\\?keyword=[\\s\\S]*";
        final String templateShareUrl2 = "(?i)(vn|flow)://template\\?[\\s\\S]*";
        final String otherShareUrl = "(?i)(vn|flow)://web\\?link=[\\s\\S]*";
        final String aiMarketKeyUrl = "(?i)(vn|flow)://ai/sk\\?data=[\\s\\S]*";

        String command = extractMatch(templateShareUrl, taldaLia);
        if (handleCollectionUrl(command)) {
            return true;
        }
        command = extractMatch(templateCollectionShareUrl, taldaLia);
        if (handleCollectionUrl(command)) {
            return true;
        }
        command = extractMatch(templateSearchShareUrl, taldaLia);
        if (handleSearchUrl(command)) {
            return true;
        }
        command = extractMatch(templateShareUrl2, taldaLia);

        if (handleTemplateUrl(command, src)) {
            return true;
        }

        command = extractMatch(otherShareUrl, taldaLia);
        if (handleWebUrl(command, src)) {
            return true;
        }
        command = extractMatch(aiMarketKeyUrl, taldaLia);
        if (handleAIMarketKeyUrl(command, src)) {
            return true;
        }
        // Text matching none of the six patterns, or matched but declined, reaches the subclass
        // hook.
        return handleOtherCommand(taldaLia, src);
    }

    @Nullable
    protected String extractMatch(String pattern, String input) {
        final Pattern p = Pattern.compile(pattern);
        final Matcher matcher = p.matcher(input);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    /**
     * Being offline counts as handled: the failure is shown and true stops further matching.
     * uniqueId wins over id when both are present, and Uri decodes percent-encoding in both.
     */
    private boolean handleCollectionUrl(String commandShortUrl) {
        if (commandShortUrl == null) {
            return false;
        }
        if (!NetworkUtils2.isNetworkConnected(activity)) {
            onJumpFailed();
            return true;
        }
        Uri uri = Uri.parse(commandShortUrl);
        String collectionId = uri.getQueryParameter("uniqueId");
        if (!TextUtils.isEmpty(collectionId)) {
            Router.build("/template/collection/detail")
                    .putExtra("EXTRA_COLLECTION_ID", collectionId).start(activity);
            return true;
        }

        String id = uri.getQueryParameter("id");
        if (!TextUtils.isEmpty(id)) {
            Router.build("/template/collection/detail")
                    .putExtra("EXTRA_COLLECTION_ID", id).start(activity);
            return true;
        }

        return false;
    }

    @SuppressLint("CheckResult")
    private boolean handleTemplateUrl(final String commandUrl, final int src) {
        if (TextUtils.isEmpty(commandUrl)) {
            return false;
        }
        if (!NetworkUtils2.isNetworkConnected(activity)) {
            onJumpFailed();
            return true;
        }
        Uri uri = Uri.parse(commandUrl);
        final String templateId = uri.getQueryParameter("id");
        final String uuid = uri.getQueryParameter("uuid");
        // A template's own share code names the third-party page it was uploaded to (link=) and no template here.
        final String link = uri.getQueryParameter("link");
        // Only a link parameter with neither id nor uuid takes this branch; when either id is
        // present, link is ignored.
        if (TextUtils.isEmpty(templateId) && TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(link)) {
            Router.service(ShareLinkHandler.class).get().openLink(activity, link);
            return true;
        }
        Logger.d("handleTemplateCommandJump " + templateId + " , " + uuid);
        Router.service(TemplateJumpApi.class).get().jumpToTemplate(activity, templateId, uuid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRequestStarted).doFinally(this::hideProgress)
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        reportLinkShown(commandUrl, "Template", true, src);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onJumpFailed();
                        throwable.printStackTrace();
                    }
                });
        return true;
    }

    private void onRequestStarted(Disposable disposable) throws Exception {
        showProgress();
    }

    /**
     * Offline is handled as in handleCollectionUrl; a missing or empty keyword returns false so
     * later patterns are tried.
     */
    private boolean handleSearchUrl(String commandUrl) {
        if (TextUtils.isEmpty(commandUrl)) {
            return false;
        }
        if (!NetworkUtils2.isNetworkConnected(activity)) {
            onJumpFailed();
            return true;
        }
        Uri uri = Uri.parse(commandUrl);
        String keyword = uri.getQueryParameter("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            Router.build("/template/search").putExtra("mavericks:arg", new TemplateSearchArgument(keyword, 4)).start(activity);
            return true;
        }
        return false;
    }

    /**
     * Everything after the first "web?link=" is opened as-is, with no decoding, so trailing text
     * such as "&x=1" stays part of the URL. A match with nothing after link= returns false.
     */
    private boolean handleWebUrl(String commandUrl, final int src) {
        if (TextUtils.isEmpty(commandUrl)) {
            return false;
        }
        Matcher linkMatcher = Pattern.compile("(?i)web\\?link=").matcher(commandUrl);
        int startIndex = linkMatcher.find() ? linkMatcher.end() : 0;
        String url = commandUrl.substring(startIndex);
        if (!TextUtils.isEmpty(url)) {
            InternalBrowserActivity.start(activity, url);
            reportLinkShown(commandUrl, "Web", true, src);
            return true;
        }
        return false;
    }

    // A shared AI vendor key: its data goes to the key import screen, which asks for the access password.
    private boolean handleAIMarketKeyUrl(String commandUrl, final int src) {
        if (TextUtils.isEmpty(commandUrl)) {
            return false;
        }
        Matcher dataMatcher = Pattern.compile("(?i)data=").matcher(commandUrl);
        String data = commandUrl.substring(dataMatcher.find() ? dataMatcher.end() : 0);
        Router.service(DallaTorService.class).get().handleCodeScan(activity, data);
        reportLinkShown(commandUrl, "AIMarket", true, src);
        return true;
    }

    /**
     * Gets a report for each shown link, with its type name and source number, and a notice when a
     * jump fails; it is cleared on destroy.
     */
    public interface CommandListener {
        void onCommandHandled(String url, String type, boolean batchDownload, int src);

        void onCommandFailed();
    }
}
