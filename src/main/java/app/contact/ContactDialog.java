/*
 * Shows a bottom sheet of contact channels. setContent stores two URLs and a listener. onCreate
 * inflates the layout, sizes the window, and calls bindViews, which routes every row to onClick
 * and shows or hides rows by the device's China-region flag. onClick dispatches by view id: most
 * rows try an app-specific intent and fall back to the browser through openUrl, the email and
 * group rows copy text and show a toast, and the callback row notifies the listener. Fields set in
 * onCreate (clipboard, toaster, rows) are only ready after the dialog is created.
 */
package app.contact;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.browser.BrowserHelper;
import app.permission.DeviceHelper;
import app.permission.ToastHelper;

public class ContactDialog extends BottomSheetDialog implements View.OnClickListener {
    private ClipboardManager clipboardManager;
    private ToastHelper toaster;
    /**
     * Opened by the website row; null or empty makes that click do nothing.
     */
    private String primaryUrl;
    /**
     * Opened by the link row; null or empty makes that click do nothing.
     */
    private String secondaryUrl;
    /**
     * Notified by the callback row; may be null, in which case that click is ignored.
     */
    private ContactDialog.ActionListener listener;

    private RelativeLayout tiktokItem;
    private RelativeLayout instagramItem;
    private RelativeLayout facebookItem;
    private RelativeLayout youtubeItem;
    private RelativeLayout twitterItem;
    private RelativeLayout websiteItem;
    private RelativeLayout discordItem;
    private RelativeLayout linkItem;
    private RelativeLayout callbackItem;
    private RelativeLayout emailItem;
    private RelativeLayout groupItem;
    private RelativeLayout weiboItem;
    private RelativeLayout douyinItem;

    public ContactDialog(@NonNull Context context) {
        super(context);
    }

    /** 设置显示内容 */
    public void setContent(
            @Nullable String primaryUrl,
            @Nullable String secondaryUrl,
            @Nullable ContactDialog.ActionListener listener) {
        // The values are read at click time, so calling this after the dialog is shown still
        // affects the next click.
        this.primaryUrl = primaryUrl;
        this.secondaryUrl = secondaryUrl;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom_service, null);
        setContentView(view);
        // If this is null, copyToClipboard returns false and the email, group and copyContact
        // actions show no toast.
        clipboardManager =
                (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ((View) view.getParent()).setBackgroundColor(Color.TRANSPARENT);

        // Full width, height wrapping the content, so the sheet spans the screen horizontally.
        getWindow()
                .setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);

        // The behavior is taken from the container that BottomSheetDialog wraps around the
        // inflated view, the same parent whose background was made transparent.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
        // Runs when the dialog is shown, once the content has a height to use as peek height.
        setOnShowListener(
                dialog -> {
                    expandSheet(behavior, view, dialog);
                });

        // Must be set before any click can reach a toast call.
        toaster = ToastHelper.from(getContext());

        // Must follow setContentView, since findViewById searches the content view set above.
        bindViews();
    }

    /** bind all views. */
    private void bindViews() {
        // Each id must exist in dialog_custom_service, or the setOnClickListener calls below throw
        // a NullPointerException.
        tiktokItem = findViewById(R.id.rlTiktok);
        instagramItem = findViewById(R.id.rlInstagram);
        facebookItem = findViewById(R.id.rlFacebook);
        youtubeItem = findViewById(R.id.rlYoutube);
        twitterItem = findViewById(R.id.rlTwitter);
        websiteItem = findViewById(R.id.rlWebsite);
        discordItem = findViewById(R.id.rlDiscord);
        linkItem = findViewById(R.id.rlLink);
        callbackItem = findViewById(R.id.rlCallback);
        emailItem = findViewById(R.id.rlEmail);
        groupItem = findViewById(R.id.rlGroup);
        weiboItem = findViewById(R.id.rlWeibo);
        douyinItem = findViewById(R.id.rlDouyin);

        // Every row shares this dialog as its listener; onClick tells them apart by view id.
        tiktokItem.setOnClickListener(this);
        instagramItem.setOnClickListener(this);
        facebookItem.setOnClickListener(this);
        youtubeItem.setOnClickListener(this);
        twitterItem.setOnClickListener(this);
        websiteItem.setOnClickListener(this);
        discordItem.setOnClickListener(this);
        linkItem.setOnClickListener(this);
        callbackItem.setOnClickListener(this);
        emailItem.setOnClickListener(this);
        groupItem.setOnClickListener(this);
        weiboItem.setOnClickListener(this);
        douyinItem.setOnClickListener(this);

        // One region check drives all region-dependent visibility below.
        final boolean isChina = DeviceHelper.isChinaRegion(getContext());
        // Example: with isChina true, the TikTok, Instagram, Twitter, Discord and callback rows
        // are hidden while email and group are shown; with false it is the reverse.
        tiktokItem.setVisibility(isChina?View.GONE: View.VISIBLE);
        instagramItem.setVisibility(isChina?View.GONE: View.VISIBLE);
        twitterItem.setVisibility(isChina?View.GONE: View.VISIBLE);
        discordItem.setVisibility(isChina?View.GONE: View.VISIBLE);
        callbackItem.setVisibility(isChina?View.GONE: View.VISIBLE);

        // Facebook, YouTube, website, link, Weibo and Douyin rows are hidden in both regions by
        // this method.
        facebookItem.setVisibility(View.GONE);
        youtubeItem.setVisibility(View.GONE);
        websiteItem.setVisibility(View.GONE);
        linkItem.setVisibility(View.GONE);
        emailItem.setVisibility(isChina?View.VISIBLE: View.GONE);
        groupItem.setVisibility(isChina?View.VISIBLE: View.GONE);
        weiboItem.setVisibility(View.GONE);
        douyinItem.setVisibility(View.GONE);
    }

    /**
     * Uses the layout's current height as the peek height, so the collapsed sheet shows the whole
     * content instead of a partial strip.
     */
    private static void expandSheet(
            BottomSheetBehavior<View> behavior, View layout, DialogInterface dialog) {
        behavior.setPeekHeight(layout.getHeight());
    }

    /**
     * Copies the feedback email string. Called before onCreate, clipboardManager is still null, so
     * nothing is copied and no toast is shown.
     */
    public void copyContact(){
        if (copyToClipboard(getContext().getString(R.string.contact_feedback_email))){
            toaster.showToast(R.string.contact_copy_tip);
        }
    }

    /**
     * Ids are checked in turn; a view whose id matches no row does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rlTiktok) {
            openTiktok();
        } else if (view.getId() == R.id.rlInstagram) {
            openInstagram();
        } else if (view.getId() == R.id.rlFacebook) {
            openFacebook();
        } else if (view.getId() == R.id.rlYoutube) {
            openYoutube();
        } else if (view.getId() == R.id.rlTwitter) {
            openTwitter();
        }else if (view.getId() == R.id.rlWebsite) {
            openPrimaryUrl();
        }else if (view.getId() == R.id.rlDiscord) {
            openDiscord();
        }else if (view.getId() == R.id.rlCallback) {
            if (this.listener != null) {
                this.listener.onAction();
            }
        }else if (view.getId() == R.id.rlEmail) {
            // The toast appears only when the copy actually happened.
            if (copyToClipboard(getContext().getString(R.string.contact_mail))){
                toaster.showToast(R.string.contact_copy_success);
            }
        }else if (view.getId() == R.id.rlWeibo) {
            openWeibo();
        }else if (view.getId() == R.id.rlGroup) {
            if (copyToClipboard(getContext().getString(R.string.contact_group_qq))){
                toaster.showToast(R.string.contact_group_qq_tip);
            }
        }else if (view.getId() == R.id.rlDouyin) {
            openDouyin();
        }else if (view.getId() == R.id.rlLink) {
            openSecondaryUrl();
        }
    }

    /**
     * Any failure to start the view intent, such as no app handling the URI, is printed and
     * swallowed with no browser fallback.
     */
    private void openSecondaryUrl() {
        if (!TextUtils.isEmpty(this.secondaryUrl)) {
            try {
                Intent intent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(this.secondaryUrl));
                getContext().startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void openPrimaryUrl() {
        if (!TextUtils.isEmpty(this.primaryUrl)) {
            try {
                Intent intent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(this.primaryUrl));

                getContext().startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Targets an explicit activity in the Weibo app with a uid extra. If the app or activity is
     * missing, startActivity throws and the web profile opens instead.
     */
    private void openWeibo() {
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.sina.weibo", "com.sina.weibo.page.ProfileInfoActivity");
            // NEW_TASK lets the start succeed even when the dialog's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            intent.putExtra("uid","1000000000");
            getContext().startActivity(intent);
        } catch (Exception e) {
            openUrl("https://weibo.com/u/1000000000");
        }
    }

    /**
     * Discord and YouTube have no app intent and go straight to the browser helper.
     */
    private void openDiscord() {
        openUrl("https://discord.gg/example");
    }

    private void openYoutube() {
        openUrl("https://www.youtube.com/channel/EXAMPLE_CHANNEL/");
    }

    /**
     * getPackageInfo throws when the Facebook app is not installed, jumping to the web fallback
     * before any intent is built.
     */
    private void openFacebook() {
        try {
            getContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
            Intent intent =
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/ExamplePage/"));
            getContext().startActivity(intent);
        } catch (Exception e) {
            openUrl("https://www.facebook.com/ExamplePage/");
        }
    }

    /**
     * The custom scheme opens only if an installed app handles it; otherwise the thrown exception
     * sends the user to the web link.
     */
    private void openTiktok() {
        try {
            Intent intent =
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("snssdk1233://user/profile/1000000000000000000"));
            getContext().startActivity(intent);
        } catch (Exception e) {
            openUrl("https://vm.tiktok.com/example/");
        }
    }

    private void openTwitter() {
        try {
            Intent intent =
                    new Intent(
                            Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=example_account"));
            getContext().startActivity(intent);
        } catch (Exception e) {
            openUrl("https://twitter.com/example_account");
        }
    }

    /**
     * setPackage limits the intent to the Instagram app. Only ActivityNotFoundException triggers
     * the web fallback, so any other exception propagates.
     */
    private void openInstagram() {
        try {
            String url = "http://instagram.com/example_account";
            Uri uri = Uri.parse(url);
            Intent igAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            igAppIntent.setPackage("com.instagram.android");
            getContext().startActivity(igAppIntent);
        } catch (ActivityNotFoundException e) {
            openUrl("http://instagram.com/example_account");
        }
    }

    private void openDouyin() {
        try {
            Intent intent =
                    new Intent(
                            Intent.ACTION_VIEW, Uri.parse("snssdk1128://user/profile/100000000000"));
            getContext().startActivity(intent);
        } catch (Exception e) {
            openUrl("https://v.douyin.com/example/");
        }
    }

    /**
     * Every fallback path above ends here, passing true as the helper's third argument.
     */
    private void openUrl(String url){
        BrowserHelper.open(getContext(),url,true);
    }

    /**
     * Returns true as soon as the clip is set, and false only when no clipboard service was
     * obtained.
     */
    private boolean copyToClipboard(String text) {
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText("VN Custom Service Contact", text);
            clipboardManager.setPrimaryClip(clipData);
            return true;
        }

        return false;
    }

    /** 设置选中某个对应的点击事件 */
    public interface ActionListener {

        /** 当某个被选中 */
        void onAction();
    }
}
