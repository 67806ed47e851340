/*
 * Shows a bottom sheet of share targets for one post and carries out the one the user taps.
 * newInstance packs the post into the arguments, and onCreate reads it back and builds the share
 * helper, whose callbacks either close the sheet or unlock the list. onCreateView fills the list
 * and sends taps to onShareItemClick, which maps each row's id to a helper platform id and logs
 * it. For some ids it copies the link or starts QR-card generation, then locks the list and asks
 * the helper to share. QR generation is asynchronous: a progress dialog and the qrGenerating flag
 * guard it, the finished card is cached in qrCodeDialog, and onDestroy disposes any pending work.
 */
package com.fendevan.flow.ui.tutorial.share;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.flow.App;
import com.fendevan.flow.ui.tutorial.post.Post;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fendevan.flow.R;

import ui.dialog.ProgressDialog;
import share2.QrCodeDialogFragment;
import app.sharecard.ShareCardCallback;
import app.sharecard.ShareCardHelper;
import app.social.PostShareUtils;
import app.analytics.AnalyticsTracker;
import app.common.CommonApplication;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class ShareDialogFragment extends BottomSheetDialogFragment {

    /**
     * Holds the subscription from QR-card generation so onDestroy can cancel it before its
     * callback reaches a destroyed fragment.
     */
    private CompositeDisposable disposables;
    /**
     * Compared with post.user_id when sharing a link: the post's nickname is passed only when the
     * viewer is not the author, otherwise an empty string is passed.
     */
    private int currentUserId;
    /**
     * Performs the actual platform share and reports back through the callback set in onCreate; it
     * is released in onDestroy.
     */
    private VlogNowShareHelper shareController;
    private ProgressDialog progressDialog;
    private AccountManager accountManager;
    private ClipboardManager clipboardManager;
    /**
     * Cached result of a successful QR-card build; once it is set, later QR taps show it directly
     * instead of generating the card again.
     */
    private QrCodeDialogFragment qrCodeDialog;
    /**
     * True from the start of a QR-card build until the progress dialog is dismissed or the build
     * fails; while it is true, further QR taps return at once.
     */
    private boolean qrGenerating;

    Unbinder unbinder;
    @BindView(R.id.rv_share)
    RecyclerView mRvShare;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    private ShareAdapter adapter;

    private Post post;
    private AnalyticsTracker analytics;

    /**
     * Backing list shared by the adapter and the click handler, so adapter positions index
     * straight into it, and state changes made here appear after notifyDataSetChanged.
     */
    List<ShareItem> shareItems = new ArrayList<>();

    /**
     * One row of the share list; the constructor does not set state, so it starts at 0, which
     * convert draws like the normal state (neither selected nor disabled).
     */
    static class ShareItem {
        /**
         * 图标
         */
        public int iconRes;
        /**
         * 标题
         */
        public int titleRes;

        /**
         * 平台
         */
        public int platformId;

        /**
         * 1 正常 2 选中 3 disabled
         */
        public int state;

        public ShareItem(int iconRes, int titleRes, int platformId) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.platformId = platformId;
        }
    }

    /**
     * Called once the card bitmap exists. Closing the progress dialog also fires
     * onProgressDismissed, which clears qrGenerating, and the sheet closes after it hands off to
     * the QR dialog shown on the parent fragment manager.
     */
    private void showQrCodeDialog() {
        dismissProgress();
        QrCodeDialogFragment qrDialog = qrCodeDialog;
        if (qrDialog != null) {
            qrDialog.show(getParentFragmentManager(), "share_dialog_qr_code_share_dialog");
            dismiss();
        }
    }

    public class ShareAdapter extends BaseQuickAdapter<ShareItem, BaseViewHolder> {
        public ShareAdapter(int layoutResId, @Nullable List<ShareItem> data) {
            super(layoutResId, data);
        }

        /**
         * Binds one row. The divider is hidden only under the last row, so a single item at index
         * 0 of a list of size 1 has none. Disabled rows are made unclickable and drawn at 20%
         * opacity.
         */
        @Override
        protected void convert(BaseViewHolder helper, ShareItem item) {
            ((TextView) helper.getView(R.id.tv_item_title)).setText(item.titleRes);
            View divider = helper.getView(R.id.divider);
            divider.setVisibility(getData().indexOf(item) == getData().size() - 1 ? View.GONE : View.VISIBLE);
            boolean selected = item.state == 2;
            boolean disable = item.state == 3;
            ((ImageView) helper.getView(R.id.iv_item_icon)).setImageResource(item.iconRes);
            helper.itemView.setSelected(selected);
            helper.itemView.setEnabled(!disable);
            helper.itemView.setAlpha(disable ? 0.2f : 1f);
        }
    }

    private String getShareUrl() {
        return PostShareUtils.getShareLink(getContext(), post);
    }

    /**
     * Translates the row's id into the helper's platform id (for example, 10 becomes 2 and 19
     * becomes 8) and logs a labelled event. Id 18 copies the link and yields -1, as does any
     * unknown id; id 19 starts QR generation before the canShare check runs. For any id other than
     * -1, a post of type 1 is shared as its image and every other type as a link.
     */
    private void onShareItemClick(BaseQuickAdapter adapter, View view, int position) {
        int platformId;
        switch (shareItems.get(position).platformId) {
            case 10:
                platformId = 2;
                analytics.logEvent("Share", "Platform", "WeiXin");
                break;
            case 11:
                platformId = 3;
                analytics.logEvent("Share", "Platform", "WXMoment");
                break;
            case 12:
                platformId = 4;
                analytics.logEvent("Share", "Platform", "WeiBo");
                break;
            case 13:
                platformId = 0;
                analytics.logEvent("Share", "Platform", "Facebook");
                break;
            case 18:
                analytics.logEvent("Share", "Platform", "Link");
                copyLink();
                platformId = -1;
                break;
            case 15:
                platformId = 1;
                analytics.logEvent("Share", "Platform", "Twitter");
                break;
            case 17:
                platformId = 5;
                analytics.logEvent("Share", "Platform", "More");
                break;
            case 14:
                platformId = 6;
                analytics.logEvent("Share", "Platform", "Instagram");
                break;
            case 16:
                platformId = 7;
                analytics.logEvent("Share", "Platform", "Youtube");
                break;
            case 19:
                analytics.logEvent("Share", "Platform", "QRCode");
                generateQrCode();
                platformId = 8;
                break;
            default:
                platformId = -1;
                break;
        }
        // When canShare returns false the list is left untouched, so the rows stay tappable.
        if (!shareController.canShare(platformId)) {
            return;
        }
        // Locks the list while a share is under way by disabling every row except the tapped one,
        // which is marked selected; clearSelection or closing the sheet undoes this.
        for (ShareItem item : shareItems) {
            item.state = 3;
        }
        shareItems.get(position).state = 2;
        this.adapter.notifyDataSetChanged();
        if (platformId != -1) {
            if (post.post_type == 1) {
                shareController.shareImage(post.media_url.default_quality, platformId);
            } else {
                shareController.shareLink(
                    getShareUrl(),
                    post.wechat_mini_program_link,
                    post.title,
                    post.cover_img_url,
                    platformId,
                    post.desc,
                    post.user_id == currentUserId ? "" : post.nickname
                );
            }
        }
    }

    /**
     * Runs on every global layout pass, so the sheet is put back into the fully expanded state
     * after each relayout instead of opening at partial height. It needs the dialog to be a
     * BottomSheetDialog containing the design_bottom_sheet container.
     */
    private void expandBottomSheet() {
        FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Listener for the progress dialog: any dismissal, including the one in showQrCodeDialog, ends
     * the generating state so that a later QR tap can proceed.
     */
    private void onProgressDismissed(DialogInterface dialog) {
        qrGenerating = false;
    }

    /**
     * The "post" key used here must match the one read in onCreate. The style is set before the
     * dialog is created so that it takes effect.
     */
    public static ShareDialogFragment newInstance(Post post) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.ShareDialogStyle);
        Bundle bundle = new Bundle();
        bundle.putParcelable("post", post);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reuses the cached QR dialog if there is one. Otherwise it sets the flag, shows the progress
     * dialog and asks ShareCardHelper to render a card from the post's fields; the result arrives
     * through the callback.
     */
    private void generateQrCode() {

        if (qrGenerating) {
            return;
        }
        QrCodeDialogFragment qrDialog = qrCodeDialog;
        if (qrDialog != null) {
            qrDialog.show(getParentFragmentManager(), "share_dialog_qr_code_share_dialog");
            dismiss();
        } else {
            qrGenerating = true;
            showProgressDialog();
            String thumb = post.cover_img_url;
            // A missing cover becomes an empty string, so Uri.parse gets a non-null argument.
            if (thumb == null) {
                thumb = "";
            }
            int thumbAvgColor;
            // The stored average colour lacks the leading '#'. If it is null or malformed, for
            // example "#null", parseColor throws and the card falls back to gray.
            try {
                thumbAvgColor = Color.parseColor('#' + post.cover_average_color);
            } catch (Exception e) {
                e.printStackTrace();
                thumbAvgColor = Color.GRAY;
            }
            Context context = getContext();
            String shareUrl = PostShareUtils.getShareLink(getContext(), post);
            // The duration is divided by 1000 before formatting, so it is treated as milliseconds:
            // 125000 becomes 125 seconds and shows as 02:05.
            Disposable disposable = ShareCardHelper.shareCardWithQrCode(
                    context,
                    shareUrl,
                post.nickname,
                post.title,
                post.desc,
                getString(R.string.post_share_button),
                post.avatar.size_default,
                Uri.parse(thumb),
                thumbAvgColor,
                DateUtils.formatElapsedTime(post.duration / 1000),
                Color.WHITE,
                new ShareCardCallback() {

                    @Override
                    public void onError(Throwable e) {
                        // On failure the progress dialog closes, the flag is reset explicitly and
                        // the rows return to normal so the user can tap again.
                        e.printStackTrace();
                        dismissProgress();
                        qrGenerating = false;
                        clearSelection();
                    }

                    @Override
                    public void onBitmapReady(@NonNull Bitmap bitmap) {
                        // Cached so that later QR taps skip regeneration.
                        qrCodeDialog = new QrCodeDialogFragment(bitmap, 1);
                        showQrCodeDialog();
                    }
                }
            );
            // Only a non-null subscription is tracked for disposal.
            if (disposable != null) {
                disposables.add(disposable);
            }
        }
    }

    /**
     * Copies the post's full share text, as built by buildShareText, to the clipboard, shows a
     * centred toast and closes the sheet.
     */
    public void copyLink() {
        ClipData clipData = ClipData.newPlainText("vn_clip_label_copy_link_jump", PostShareUtils.buildShareText(getContext(), post));
        clipboardManager.setPrimaryClip(clipData);
        Toast toast = Toast.makeText(getContext(), R.string.home_share_toast_link_copied, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        dismiss();
    }

    /**
     * Checks both for null and for the showing state, so it can be called when no progress dialog
     * was ever shown, as onDestroy does.
     */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns every row to state 1 (normal), undoing the lock set in onShareItemClick.
     */
    public void clearSelection() {
        for (ShareItem item : shareItems) {
            item.state = 1;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Creates the progress dialog lazily, once, and attaches the dismiss listener; later calls
     * reuse it and skip show while it is visible.
     */
    public final void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setOnDismissListener(ShareDialogFragment.this::onProgressDismissed);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Forwards every activity result to the share helper, which was constructed with this
     * fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareController != null) {
            shareController.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
        clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Depends on arguments being present, which newInstance provides.
        post = getArguments().getParcelable("post");
        App app = App.Companion.getApp(getContext());
        accountManager = app.getAccountManager();
        currentUserId = accountManager.getUserId();
        analytics = CommonApplication.Companion.getAppComponent(getContext()).getNetworkMonitor();
        shareController = new VlogNowShareHelper(this);
        // Start, dismiss, save, launch and success close the sheet; cancel and error only unlock
        // the rows, so another target can be chosen.
        shareController.setCallback(new VlogNowShareHelper.ShareCallback() {
            @Override
            public void onStart() {
                ShareDialogFragment.this.dismiss();
            }

            @Override
            public void onDismiss() {
                ShareDialogFragment.this.dismiss();
            }

            @Override
            public void onCancel(int platformId) {
                clearSelection();
            }

            @Override
            public void onSaved() {
                ShareDialogFragment.this.dismiss();
            }

            @Override
            public void onLaunched() {
                ShareDialogFragment.this.dismiss();
            }

            @Override
            public void onSuccess(int platformId) {
                ShareDialogFragment.this.dismiss();
                clearSelection();
            }

            @Override
            public void onError(@Nullable Throwable error) {
                clearSelection();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets the fullscreen window flag so the status bar is hidden while the sheet is showing.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_share_dialog, container, false);
        // Binding must happen before mRvShare is used below; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // The list gets a single entry: the QR-card item with id 19.
        shareItems.add(new ShareItem(R.drawable.share_qr_code, R.string.share_continue, 19));
        adapter = new ShareAdapter(R.layout.item_share_list, shareItems);
        mRvShare.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvShare.setAdapter(adapter);
        // The method reference adapts the handler to the adapter's item-click listener; the
        // positions it receives index shareItems.
        adapter.setOnItemClickListener(this::onShareItemClick);
        return rootView;
    }

    /**
     * Releases the helper, cancels any pending card build and then closes the progress dialog, so
     * no callback or window outlives the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shareController != null) {
            shareController.release();
        }
        disposables.dispose();
        dismissProgress();
    }

    /**
     * Clears the bound view references, because the view is gone while the fragment object may
     * live on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Close button; the binding class wires it through a debouncing listener.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers the expander, which is called again on each later layout.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this::expandBottomSheet);
    }
}
