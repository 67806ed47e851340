/*
 * Shows a bottom sheet of contact rows and acts on whichever row is tapped. onCreate inflates the
 * layout, gets the clipboard service, sizes the window and sheet, creates the ToastHelper and then
 * calls bindViews, which finds the rows and chooses which are visible. Every row sends its click
 * to onClick, which picks an action by view id. The action either opens an app through a deep link
 * with a web fallback, copies a string resource to the clipboard, opens a stored URL, or calls the
 * ActionListener. setContactInfo only stores values that are read when a row is clicked.
 */
package app.dialog4;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.anim.ConnectivityUtils;
import app.permission.ToastHelper;
import app.browser.BrowserLauncher;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ContactSheetDialog extends BottomSheetDialog implements View.OnClickListener {

  /**
   * Callback interface for the feedback item
   */
  public interface ActionListener {
    /**
     * Called when the feedback item is clicked.
     */
    void onAction();
  }

  /**
   * Rows filled in by bindViews. All of them share this dialog as their click listener, so onClick
   * tells them apart only by view id.
   */
  private RelativeLayout feedback;
  private RelativeLayout email;
  private RelativeLayout wechat;
  private RelativeLayout qq;
  private RelativeLayout weibo;
  private RelativeLayout douyin;
  private RelativeLayout instagram;
  private RelativeLayout twitter;
  private RelativeLayout youtube;
  private RelativeLayout tiktok;
  private RelativeLayout facebook;
  private RelativeLayout discord;
  private RelativeLayout website;

  /**
   * Null until onCreate runs. While it is null, copyToClipboard returns false, so neither the copy
   * nor the settings.show call takes place.
   */
  private ClipboardManager clipboard;

  /**
   * Created in onCreate and used only after a copy succeeds. A copy can only succeed after
   * onCreate has run.
   */
  private ToastHelper settings;
  /**
   * Stored by setContactInfo. If either value is null or empty, openWebsite or openEmail does
   * nothing.
   */
  private String websiteUrl;
  private String emailUrl;

  /**
   * Called for the feedback row. When it is null, a feedback click is ignored.
   */
  private ActionListener listener;

  public ContactSheetDialog(@NonNull final Context context) {
    super(context);
  }

  /**
   * Puts the content on the primary clip as plain text under a fixed label. Returns false without
   * copying when the clipboard service was not obtained, and callers use that result to skip
   * settings.show.
   */
  private boolean copyToClipboard(final String content) {
    if (clipboard != null) {
      ClipData clipData = ClipData.newPlainText("Sample Custom Service Contact", content);
      clipboard.setPrimaryClip(clipData);
      return true;
    }
    return false;
  }

  /**
   * Must run after setContentView, because findViewById searches the inflated sheet layout for the
   * rows.
   */
  private void bindViews() {
    tiktok = findViewById(R.id.item_contact_tiktok);
    instagram = findViewById(R.id.item_contact_instagram);
    facebook = findViewById(R.id.item_contact_facebook);
    youtube = findViewById(R.id.item_contact_youtube);
    twitter = findViewById(R.id.item_contact_twitter);
    website = findViewById(R.id.item_contact_website);
    discord = findViewById(R.id.item_contact_discord);
    email = findViewById(R.id.item_contact_email);
    feedback = findViewById(R.id.item_contact_feedback);
    wechat = findViewById(R.id.item_contact_wechat);
    qq = findViewById(R.id.item_contact_qq);
    weibo = findViewById(R.id.item_contact_weibo);
    douyin = findViewById(R.id.item_contact_douyin);

    tiktok.setOnClickListener(this);
    instagram.setOnClickListener(this);
    facebook.setOnClickListener(this);
    youtube.setOnClickListener(this);
    twitter.setOnClickListener(this);
    website.setOnClickListener(this);
    discord.setOnClickListener(this);
    email.setOnClickListener(this);
    feedback.setOnClickListener(this);
    wechat.setOnClickListener(this);
    qq.setOnClickListener(this);
    weibo.setOnClickListener(this);
    douyin.setOnClickListener(this);

    // When this is true, the tiktok, instagram, twitter, discord and feedback rows are hidden and
    // the wechat and qq rows are shown. When it is false, the opposite set is shown.
    boolean isSimulatedProduct = ConnectivityUtils.isConnected(getContext());

    tiktok.setVisibility(isSimulatedProduct ? View.GONE : View.VISIBLE);
    instagram.setVisibility(isSimulatedProduct ? View.GONE : View.VISIBLE);
    twitter.setVisibility(isSimulatedProduct ? View.GONE : View.VISIBLE);
    discord.setVisibility(isSimulatedProduct ? View.GONE : View.VISIBLE);
    feedback.setVisibility(isSimulatedProduct ? View.GONE : View.VISIBLE);

    // 以下图标不显示
    facebook.setVisibility(View.GONE);
    youtube.setVisibility(View.GONE);
    website.setVisibility(View.GONE);
    email.setVisibility(View.GONE);

    wechat.setVisibility(isSimulatedProduct ? View.VISIBLE : View.GONE);
    qq.setVisibility(isSimulatedProduct ? View.VISIBLE : View.GONE);

    // Weibo and douyin, like facebook, youtube, website and email above, stay hidden whatever the
    // connectivity result. So while these lines stand, no visible row leads to their click
    // branches.
    weibo.setVisibility(View.GONE);
    douyin.setVisibility(View.GONE);

  }

  /**
   * Goes straight to openUrl, with no attempt to open an app first.
   */
  private void openDiscord() {
    openUrl("https://discord.gg/example");
  }

  /**
   * First tries the app's own scheme link to the profile. Any exception, such as
   * ActivityNotFoundException when nothing handles that scheme, falls back to the web link.
   */
  private void openDouyin() {
    try {
      Intent douyinIntent = new Intent(Intent.ACTION_VIEW);
      Uri uri = Uri.parse("snssdk1128://user/profile/100000000001");
      douyinIntent.setData(uri);
      getContext().startActivity(douyinIntent);
    } catch (final Exception e) {
      openUrl("https://v.douyin.com/example/");
    }
  }

  /**
   * getPackageInfo throws NameNotFoundException when the Facebook package is not installed. That
   * exception, or a failed start, is caught by the broad catch and leads to the web page.
   */
  private void openFacebook() {
    try {
      // 检验facebook是否已经安装
      getContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
      Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
      String facebookUrl = "fb://facewebmodal/f?href=https://www.facebook.com/ExamplePage/";

      facebookIntent.setData(Uri.parse(facebookUrl));
      getContext().startActivity(facebookIntent);
    } catch (final Exception e) {
      openUrl("https://www.facebook.com/ExamplePage/");
    }

  }

  /**
   * setPackage limits the http link to the Instagram app. Only ActivityNotFoundException is
   * caught. The fallback opens the same URL without the package limit, so any handler may take it.
   */
  private void openInstagram() {
    try {
      Uri uri = Uri.parse("http://instagram.com/example_account");
      Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

      likeIng.setPackage("com.instagram.android");

      getContext().startActivity(likeIng);
    } catch (final ActivityNotFoundException e) {
      openUrl("http://instagram.com/example_account");
    }
  }

  /**
   * Opens nothing for a null or empty URL. A failed start is only printed and has no fallback.
   */
  private void openWebsite() {
    if (!TextUtils.isEmpty(websiteUrl)) {
      try {
        Intent like = new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl));
        getContext().startActivity(like);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Follows the same pattern as openDouyin: try the app scheme link, and on any exception open the
   * web link instead.
   */
  private void openTiktok() {
    try {
      Intent douyinIntent = new Intent(Intent.ACTION_VIEW);
      Uri uri = Uri.parse("snssdk1233://user/profile/100000000002");
      douyinIntent.setData(uri);
      getContext().startActivity(douyinIntent);
    } catch (final Exception e) {
      openUrl("https://vm.tiktok.com/example/");
    }
  }

  /**
   * Any exception from starting the app link drops to the web profile.
   */
  private void openTwitter() {
    try {
      getContext().startActivity(
          new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=example_account")));
    } catch (final Exception e) {
      openUrl("https://twitter.com/example_account");
    }
  }

  /**
   * Sends a plain ACTION_VIEW intent. When no activity can handle it, the URL goes to
   * BrowserLauncher.launch instead. Other exceptions are not caught here.
   */
  private void openUrl(final String url) {
    Uri uri = Uri.parse(url);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    try {
      getContext().startActivity(intent);
    } catch (final ActivityNotFoundException e) {
      BrowserLauncher.launch(getContext(), url, true);
    }
  }

  /**
   * Targets an explicit activity in the Weibo package and passes the uid as an extra. Any failure,
   * including a missing package, opens the web profile with the same uid.
   */
  private void openWeibo() {
    try {
      Intent weiboIntent = new Intent();
      ComponentName comp = new ComponentName("com.sina.weibo",
          "com.sina.weibo.page.ProfileInfoActivity");
      weiboIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      weiboIntent.setComponent(comp);
      weiboIntent.putExtra("uid", "1000000000");

      getContext().startActivity(weiboIntent);
    } catch (final Exception e) {
      openUrl("https://weibo.com/u/1000000000");
    }
  }

  /**
   * The stored string is used as the URI unchanged, so its scheme must already be part of it.
   * Errors are only printed.
   */
  private void openEmail() {
    if (!TextUtils.isEmpty(emailUrl)) {
      try {
        Intent like = new Intent(Intent.ACTION_VIEW, Uri.parse(emailUrl));
        getContext().startActivity(like);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void openYoutube() {
    openUrl("https://www.youtube.com/channel/UCexamplechannel/");
  }

  /**
   * Set content.
   *
   * @param websiteUrl web website url
   * @param emailUrl   email
   * @param listener   called when the feedback item is clicked
   */
  public void setContactInfo(final String websiteUrl, final String emailUrl,
      final ActionListener listener) {
    // These values are only stored. They are read on each click, so calling this again changes
    // what the next click opens.
    this.websiteUrl = websiteUrl;
    this.emailUrl = emailUrl;
    this.listener = listener;
  }

  /**
   * Uses the same copy-then-show step as the wechat and qq rows, with its own resource ids. Before
   * onCreate the clipboard is null, so this call does nothing.
   */
  public void copyContactId() {
    if (copyToClipboard(getContext().getString(2132019158))) {
      settings.show(2132019159);
    }
  }

  @Override
  public void onClick(final View view) {
    // Feedback, wechat and qq are handled inline here; every other row goes through its open
    // method. A view whose id matches none of these is ignored.
    if (view.getId() == R.id.item_contact_tiktok) {
      openTiktok();
    } else if (view.getId() == R.id.item_contact_instagram) {
      openInstagram();
    } else if (view.getId() == R.id.item_contact_facebook) {
      openFacebook();
    } else if (view.getId() == R.id.item_contact_youtube) {
      openYoutube();
    } else if (view.getId() == R.id.item_contact_twitter) {
      openTwitter();
    } else if (view.getId() == R.id.item_contact_website) {
      openWebsite();
    } else if (view.getId() == R.id.item_contact_discord) {
      openDiscord();
    } else if (view.getId() == R.id.item_contact_feedback) {
      if (listener != null) {
        listener.onAction();
      }
    } else if (view.getId() == R.id.item_contact_wechat) {
      // Copies the string resource, and calls settings.show with the paired id only when the copy
      // succeeded.
      if (copyToClipboard(getContext().getString(2132020463))) {
        settings.show(2132019165);
      }
    } else if (view.getId() == R.id.item_contact_weibo) {
      openWeibo();
    } else if (view.getId() == R.id.item_contact_qq) {
      if (copyToClipboard(getContext().getString(2132019160))) {
        settings.show(2132019161);
      }
    } else if (view.getId() == R.id.item_contact_douyin) {
      openDouyin();
    } else if (view.getId() == R.id.item_contact_email) {
      openEmail();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Inflated with no root. setContentView then puts the view inside the sheet's container, and
    // the getParent calls below rely on that container.
    View view = LayoutInflater.from(getContext()).inflate(2131558681, null);
    setContentView(view);

    clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

    ((View) view.getParent()).setBackgroundColor(Color.TRANSPARENT);
    Window window = getWindow();
    // Makes the window full width and only as tall as its content.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
    // Peek height is set once the dialog is shown, because the view's height is not measured
    // before then. Matching it to the content height lets the sheet show all of its content on
    // opening.
    setOnShowListener(dialog -> behavior.setPeekHeight(view.getHeight()));

    settings = ToastHelper.create(getContext());

    // Runs last, after the content view exists and the clipboard and settings are ready.
    bindViews();
  }
}
