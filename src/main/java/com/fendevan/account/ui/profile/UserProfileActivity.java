/*
 * Shows and edits the user's profile. The presenter drives the view through showProfile, the
 * set*Bound methods and the loading and failure callbacks, and these fill the bound views. Click
 * handlers either forward to the presenter or start a chooser, the bio editor, the crop screen or
 * Instagram auth for a result. onActivityResult passes every result to the presenter first, then
 * for RESULT_OK dispatches by request code, turning chooser picks into comma-joined strings for
 * the presenter's update calls. showProfile refills the three tag lists that the tag choosers
 * later receive as their current selection. The share helper is fetched on the first share, then
 * refreshed and told about resume and destroy.
 */
package com.fendevan.account.ui.profile;

import app.account.di.ApplicationComponentProvider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendevan.account.R;
import com.fendevan.account.component.thirdpartylogin.LoginPlatform;
import com.fendevan.account.ui.password.UpdatePasswordActivity;
import com.fendevan.account.ui.profile.bio.UpdateBioActivity;
import com.fendevan.account.ui.profile.stringchoose.StringChooseActivity;
import com.fendevan.account.ui.thirdsignup.ins.InsAuthActivity;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.StringResMapper;
import com.fendevan.common.model.account.Profile;
import com.yalantis.ucrop.UCrop;

import app.permission.DeviceHelper;
import app.permission.ToastHelper;

import app.profile.UserProfileCallbacks;
import app.profile.UserProfileView;

import app.prefs.AccountPreferences;
import app.prefs.DevicePreferences;

import app.network.NetworkStatusProvider;

import app.analytics.AnalyticsTracker;
import router.Router2;
import app.media2.NullableValues;
import com.bumptech.glide.Glide;
import log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class UserProfileActivity extends BaseActivity<UserProfilePresenter> implements UserProfileView {
    public AnalyticsTracker uploadHelper;

    public AccountPreferences socialHelper;

    @BindView(R.id.tvName)
    public TextView tvName;

    @BindView(R.id.tvBio)
    public TextView tvBio;

    @BindView(R.id.tvGender)
    TextView tvGender;

    @BindView(R.id.tvAge)
    TextView tvAge;

    @BindView(R.id.tvJob)
    TextView tvJob;

    @BindView(R.id.ivInsArrow)
    ImageView ivInsArrow;

    @BindView(R.id.tvEmail)
    TextView tvEmail;

    @BindView(R.id.ivGoogleArrow)
    ImageView ivGoogleArrow;

    @BindView(R.id.tvTwitter)
    TextView tvTwitter;

    @BindView(R.id.ivTwitterArrow)
    ImageView ivTwitterArrow;

    @BindView(R.id.tvTiktok)
    TextView tvTiktok;

    @BindView(R.id.ivTiktokArrow)
    ImageView ivTiktokArrow;

    @BindView(R.id.tvIns)
    TextView tvIns;

    @BindView(R.id.tvGoogle)
    TextView tvGoogle;

    @BindView(R.id.tvWeiBo)
    TextView tvWeiBo;

    @BindView(R.id.tvFacebook)
    TextView tvFacebook;

    @BindView(R.id.ivFacebookArrow)
    ImageView ivFacebookArrow;

    @BindView(R.id.tvWeChat)
    TextView tvWeChat;

    @BindView(R.id.ivWeiboArrow)
    ImageView ivWeiboArrow;
    /**
     * Shows the toasts for failed binds and unbinds and for a crop that returned no output.
     */
    ToastHelper messageHelper;

    NetworkStatusProvider dialogHelper;

    /**
     * Read when the nickname (105) or bio (106) editor returns; the text is reloaded from here,
     * not from the result intent.
     */
    AccountManager accountManager;

    @BindView(R.id.ivWeChatArrow)
    View ivWeChatArrow;

    @BindView(R.id.rlWeiBo)
    RelativeLayout rlWeibo;

    @BindView(R.id.ivShare)
    ImageView ivShare;

    @BindView(R.id.rlTwitter)
    RelativeLayout rlTwitter;

    @BindView(R.id.rlTiktok)
    RelativeLayout rlTiktok;

    @BindView(R.id.rlIns)
    RelativeLayout rlIns;

    @BindView(R.id.rlGoogle)
    RelativeLayout rlGoogle;

    @BindView(R.id.rlFacebook)
    RelativeLayout rlFacebook;

    @BindView(R.id.rlWeChat)
    View rlWeChat;

    @BindView(R.id.llUserMoreInfo)
    LinearLayout llUserMoreInfo;

    DevicePreferences loginHelper;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;

    @BindView(R.id.tvUsername)
    TextView tvUsername;

    @BindView(R.id.flowCameras)
    ProfileTagFlowLayout flowCameras;

    @BindView(R.id.flowEditingTools)
    ProfileTagFlowLayout flowEditingTools;

    @BindView(R.id.flowInterests)
    ProfileTagFlowLayout flowInterests;

    /**
     * The last profile passed to showProfile; onShareClicked does nothing while this is null.
     */
    public Profile profile;

    private Uri photoUri;
    private File tempPhotoFile;

    private UserProfileBottomMenuController bottomMenu;

    /**
     * The two numbers parsed from the profile's age string: the first picks the age label, the
     * second the constellation label. Both are -1 when the string is missing or has no comma.
     * ageClicked passes them to the bottom menu.
     */
    private int ageMin;
    private int ageMax;
    /**
     * Gender code taken from the profile through NullableValues.unboxInt, and passed to the bottom
     * menu by genderClicked.
     */
    private int genderCode;

    /**
     * Refilled in place by showProfile, and passed by reference to StringChooseActivity as the
     * current selection, so the chooser opens with the tags on screen.
     */
    final private ArrayList<String> cameraTags = new ArrayList<>();
    final private ArrayList<String> editingToolTags = new ArrayList<>();
    final private ArrayList<String> interestTags = new ArrayList<>();

    private boolean showExtraInfo = false;

    /**
     * Fetched from Router2 in onShareClicked, so it stays null until the first share; every other
     * use checks for null.
     */
    private UserProfileCallbacks shareHelper;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserProfileActivity.class));
    }

    @Override
    public void setTiktokBound(String text, boolean isClosed) {
        tvTiktok.setText(text);
        // A bound account hides the arrow with INVISIBLE, which keeps the row's layout, and
        // disables the row so its click handler can't start the bind again; the other set*Bound
        // methods follow the same pattern.
        ivTiktokArrow.setVisibility(isClosed ? View.INVISIBLE : View.VISIBLE);
        rlTiktok.setEnabled(!isClosed);
    }

    @Override
    public void showConfirmDialog(@StringRes int messageRes, CharSequence phoneNumber, Runnable action) {
        showConfirm(messageRes, phoneNumber, action);
    }

    @Override
    public void setInstagramBound(String text, boolean isVerified) {
        tvIns.setText(text);
        ivInsArrow.setVisibility(isVerified ? View.INVISIBLE : View.VISIBLE);
        rlIns.setEnabled(!isVerified);
    }

    @Override
    public void setTwitterBound(String email, boolean isVerified) {
        tvTwitter.setText(email);
        ivTwitterArrow.setVisibility(isVerified ? View.INVISIBLE : View.VISIBLE);
        rlTwitter.setEnabled(!isVerified);
    }

    @Override
    public void showUnbindFailed(int platform) {
        messageHelper.showToast(getString(R.string.frv_third_party_unlink_failed, LoginPlatform.getPlatformName(this, platform)));
    }

    @Override
    public void setFacebookBound(String text, boolean isBound) {
        tvFacebook.setText(text);
        ivFacebookArrow.setVisibility(isBound ? View.INVISIBLE : View.VISIBLE);
        rlFacebook.setEnabled(!isBound);
    }

    @Override
    public void setWechatBound(String text, boolean isBound) {
        tvWeChat.setText(text);
        ivWeChatArrow.setVisibility(isBound ? View.INVISIBLE : View.VISIBLE);
        rlWeChat.setEnabled(!isBound);
    }

    @Override
    public void showBindFailed(int platform) {
        messageHelper.showToast(getString(R.string.frv_third_party_link_failed, LoginPlatform.getPlatformName(this, platform)));
    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void setWeiboBound(String text, boolean isBound) {
        tvWeiBo.setText(text);
        ivWeiboArrow.setVisibility(isBound ? View.INVISIBLE : View.VISIBLE);
        rlWeibo.setEnabled(!isBound);
    }

    @Override
    public void onProfileUpdateFinished() {
        bottomMenu.hideMenu();
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        ApplicationComponentProvider.INSTANCE.injectActivity(this);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_profile;
    }

    @OnClick
    void updatePasswordClicked() {
        startActivity(new Intent(this, UpdatePasswordActivity.class));
    }

    @Override
    public ComponentActivity getHostActivity() {
        return this;
    }

    @OnClick
    void bioClicked() {
        // Request 106 returns to onActivityResult, which reloads the bio from accountManager
        // instead of reading the result intent.
        UpdateBioActivity.launch(this, 106, tvBio.getText().toString());
    }

    @OnClick
    void ageClicked() {
        // Gives the bottom menu the current values; the user's choice comes back through
        // onAgeConstellationDone, which is set in onCreate.
        bottomMenu.setSelectedAgeAndConstellation(ageMin, ageMax);
    }

    @OnClick
    void genderClicked() {
        bottomMenu.setSelectedGender(genderCode);
    }

    @OnClick
    void jobClicked() {
        String[] works = getResources().getStringArray(R.array.frv_profile_works);
        ArrayList<String> workList = new ArrayList<>();
        Collections.addAll(workList, works);

        String job = tvJob.getText().toString();
        // The current job text is sent as the one preselected entry; when tvJob is empty, that
        // entry is an empty string.
        ArrayList<String> selectedJobList = new ArrayList<>(Collections.singletonList(job));

        // Uses flag false and count 1, where the tag choosers use true and 5; on request 101,
        // onActivityResult reads only the first returned string.
        StringChooseActivity.launch(this, workList, selectedJobList, false, 1, getString(R.string.frv_profile_work), 101);
    }

    @OnClick
    void camerasClicked() {
        String[] cameras = getResources().getStringArray(R.array.frv_profile_cameras);
        ArrayList<String> cameraList = new ArrayList<>();
        Collections.addAll(cameraList, cameras);

        // The live list is passed, so the chooser starts from the tags shown; the result returns
        // under 102.
        ArrayList<String> selectedCameraList = cameraTags;

        StringChooseActivity.launch(
                this,
                cameraList,
                selectedCameraList,
                true,
                5,
                getString(R.string.frv_profile_cameras),
                102
        );
    }

    @OnClick
    void editingToolsClicked() {
        String[] tools = getResources().getStringArray(R.array.frv_profile_tools);
        ArrayList<String> toolList = new ArrayList<>();
        Collections.addAll(toolList, tools);

        // The result for editing tools returns under 104, whereas interests use 103.
        ArrayList<String> selectedToolList = editingToolTags;

        StringChooseActivity.launch(
                this,
                toolList,
                selectedToolList,
                true,
                5,
                getString(R.string.frv_profile_editing_tools),
                104
        );
    }

    @OnClick
    void interestsClicked() {
        String[] interests = getResources().getStringArray(R.array.frv_profile_interests);
        ArrayList<String> interestList = new ArrayList<>();
        Collections.addAll(interestList, interests);

        ArrayList<String> selectedInterestList = interestTags;

        StringChooseActivity.launch(
                this,
                interestList,
                selectedInterestList,
                true,
                5,
                getString(R.string.frv_profile_interests),
                103
        );
    }

    private void startCrop(Uri source) {

        // Every crop writes to the same cache file, so each crop overwrites the last one.
        tempPhotoFile = new File(getCacheDir(), "temp_photo.jpg");
        Uri outUri = Uri.fromFile(tempPhotoFile);
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);

        options.setActiveWidgetColor(getResources().getColor(R.color.fr_login_accent));
        options.setStatusBarColor(getResources().getColor(R.color.fr_login_primaryDark));
        options.setToolbarColor(getResources().getColor(R.color.fr_login_accent));

        // The crop is square and at most 480x480 pixels, saved as JPEG at quality 80; the result
        // returns under request code 3.
        options.withMaxResultSize(480, 480);
        options.setCompressionQuality(80);

        UCrop.of(source, outUri)
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(this, 3);
    }

    private void handleCropResult(@NonNull Intent data) {
        final Uri resultUri = UCrop.getOutput(data);

        // A missing output URI shows an error toast and the presenter is not called.
        if (resultUri != null) {
            // startCrop built this URI with Uri.fromFile, so its path is the cache file's path.
            File croppedFile = new File(resultUri.getPath());
            presenter.onAvatarSelected(croppedFile);
        } else {
            messageHelper.showToast(R.string.frv_profile_can_resolve_image);
        }
    }

    @OnClick
    void ivAvatarClick() {

    }

    @Override
    public void setGoogleBound(String instagram, boolean isBound) {
        tvGoogle.setText(instagram);
        ivGoogleArrow.setVisibility(isBound ? View.INVISIBLE : View.VISIBLE);
        rlGoogle.setEnabled(!isBound);
    }

    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shareHelper != null) {
            shareHelper.onResumed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The presenter sees every result, cancelled ones included, before the RESULT_OK check
        // below returns early.
        presenter.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Request codes 1 (camera) and 2 (gallery) both go to startCrop, which returns under 3.
        // Codes 101 to 104 are the choosers, 105 and 106 reload the nickname and bio, and 232 is
        // Instagram auth.
        if (requestCode == 2) {
            if (data != null) {
                startCrop(data.getData());
            } else {
                Logger.error("get from gallery error");
            }
        } else if (requestCode == 1) {
            // A camera result uses the stored photoUri; the returned intent is not read.
            startCrop(photoUri);
        } else if (requestCode == 3) {
            handleCropResult(data);
        } else if (requestCode == 101) {
            ArrayList<String> strings = data.getStringArrayListExtra("strings");
            // Only the first chosen string becomes the work value; an empty or missing list sends
            // no update.
            if (strings != null && strings.size() > 0) {
                presenter.updateProfileWork2(strings.get(0));
            }
        } else if (requestCode == 102) {
            ArrayList<String> strings = data.getStringArrayListExtra("strings");
            if (strings != null && strings.size() > 0) {
                // Picks are joined with commas, the format showProfile splits, so [A, B] becomes
                // "A,B"; picking nothing sends an empty string.
                presenter.updateProfileCameras2(TextUtils.join(",", strings));
            } else {
                presenter.updateProfileCameras2("");
            }
        } else if (requestCode == 103) {
            ArrayList<String> strings = data.getStringArrayListExtra("strings");
            if (strings != null && strings.size() > 0) {
                presenter.updateProfileInterests2(TextUtils.join(",", strings));
            } else {
                presenter.updateProfileInterests2("");
            }
        } else if (requestCode == 104) {
            ArrayList<String> strings = data.getStringArrayListExtra("strings");
            if (strings != null && strings.size() > 0) {
                presenter.updateProfileTools2(TextUtils.join(",", strings));
            } else {
                presenter.updateProfileTools2("");
            }
        } else if (requestCode == 105) {
            if (shareHelper != null) {
                shareHelper.refresh();
            }

            // The nickname is read back from accountManager, and the share helper is refreshed
            // first so it matches the change.
            tvName.setText(accountManager.getUserInfo().profile().nickname());
        } else if (requestCode == 106) {
            if (shareHelper != null) {
                shareHelper.refresh();
            }

            tvBio.setText(accountManager.getUserInfo().profile().bio());
        } else if (requestCode == 232) {
            if (data != null) {
                Bundle backBundle = data.getExtras();
                // Binding starts only when the auth screen returned a non-empty INS_CODE extra.
                if (backBundle != null && !TextUtils.isEmpty(backBundle.getString("INS_CODE"))) {
                    String insCode = backBundle.getString("INS_CODE");
                    // Sends the returned code with the app's client id, client secret, redirect
                    // URL and the "authorization_code" grant type, as an OAuth code exchange
                    // needs.
                    presenter.bindInstagram(getResources().getString(R.string.ins_client_id),
                            getResources().getString(R.string.ins_client_secret),
                            "authorization_code",
                            getResources().getString(R.string.ins_redirect_url),
                            insCode);
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.frv_user_profile);

        // The WeChat and Weibo rows show only when showExtraInfo is set and the device is in the
        // China region; in every other case Facebook, Google, Twitter and TikTok show instead.
        if (showExtraInfo && DeviceHelper.isChinaRegion(this)) {
            rlWeChat.setVisibility(View.VISIBLE);
            rlWeibo.setVisibility(View.VISIBLE);
            rlFacebook.setVisibility(View.GONE);
            rlGoogle.setVisibility(View.GONE);
            rlTwitter.setVisibility(View.GONE);
            rlTiktok.setVisibility(View.GONE);
        } else {
            rlWeChat.setVisibility(View.GONE);
            rlWeibo.setVisibility(View.GONE);
            rlFacebook.setVisibility(View.VISIBLE);
            rlGoogle.setVisibility(View.VISIBLE);
            rlTwitter.setVisibility(View.VISIBLE);
            rlTiktok.setVisibility(View.VISIBLE);
        }

        // When showExtraInfo is off, the extra info block and the share button are hidden too.
        if (!showExtraInfo) {
            llUserMoreInfo.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
        }

        // The Instagram row is hidden every time, whatever setInstagramBound sets later.
        rlIns.setVisibility(View.GONE);

        // Built from a view looked up after the base onCreate; ageClicked, genderClicked,
        // onProfileUpdateFinished and onDestroy all use it and so expect onCreate to have
        // completed.
        bottomMenu = new UserProfileBottomMenuController(findViewById(R.id.flBottomSheetMenu));
        bottomMenu.setDoneListener(new UserProfileBottomMenuController.SelectionListener() {
            @Override
            public void onAgeConstellationDone(int age, int constellation) {
                // Menu choices go straight to the presenter; the menu is hidden only later, when
                // onProfileUpdateFinished is called.
                presenter.updateProfileAge2(age, constellation);
            }

            @Override
            public void onGenderDone(int genderCode) {
                presenter.updateProfileGender2(genderCode);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bottomMenu.release();

        if (shareHelper != null) {
            shareHelper.onDestroy();
        }
    }

    @Override
    public void showProfile(Profile profile) {
        if (shareHelper != null) {
            shareHelper.refresh();
        }

        this.profile = profile;

        // The placeholder is 0 instead of the default avatar when ivAvatar already shows a
        // drawable, so the default is used only while the view has nothing; a failed load always
        // falls back to the default avatar.
        Glide.with(this)
                .load(profile.avatar())
                .circleCrop()
                .placeholder(ivAvatar.getDrawable() != null ? 0 : R.drawable.common_avatar_default)
                .error(R.drawable.common_avatar_default)
                .into(ivAvatar);

        // information panel
        tvName.setText(profile.nickname());
        tvUsername.setText(profile.username());
        tvEmail.setText(profile.email());

        ageMin = -1;
        ageMax = -1;
        String age = profile.age();
        // Example: "3,7" gives ageMin 3 and ageMax 7. "3," splits to one element, so reading index
        // 1 throws, the exception is caught, and ageMin stays 3 while ageMax stays -1.
        if (!TextUtils.isEmpty(age) && age.contains(",")) {
            String[] ageSplit = age.split(",");
            try {
                ageMin = Integer.parseInt(ageSplit[0]);
                ageMax = Integer.parseInt(ageSplit[1]);
            } catch (Exception e) {
                Log.e("UserProfileActivity", "Error parse age", e);
            }
        }
        int ageStringRes = StringResMapper.getAgeStringRes(ageMin);
        int constellationStringRes = StringResMapper.getConstellationStringRes(ageMax);
        // If either lookup returns 0, the whole age text is cleared rather than showing only half
        // of it.
        if (ageStringRes == 0 || constellationStringRes == 0) {
            tvAge.setText(null);
        } else {
            tvAge.setText(getString(ageStringRes) + " " + getString(constellationStringRes));
        }

        // A null gender is unboxed by NullableValues, and a code with no label (0) clears the
        // text.
        genderCode = NullableValues.unboxInt(profile.gender());
        int genderStringRes = StringResMapper.getGenderStringRes(genderCode);

        if (genderStringRes == 0) {
            tvGender.setText(null);
        } else {
            tvGender.setText(genderStringRes);
        }

        tvJob.setText(profile.work());

        // parse cameras
        String cameras = profile.cameras();
        // The list is cleared first so repeated showProfile calls don't pile up; "a,b" becomes [a,
        // b], while an empty string leaves the list empty and the flow layout shows its add item.
        cameraTags.clear();
        if (!TextUtils.isEmpty(cameras)) {
            Collections.addAll(cameraTags, cameras.split(","));
        }
        flowCameras.setData(cameraTags);

        // parse tools
        String tools = profile.tools();
        editingToolTags.clear();
        if (!TextUtils.isEmpty(tools)) {
            Collections.addAll(editingToolTags, tools.split(","));
        }
        flowEditingTools.setData(editingToolTags);

        // parse interests
        String interests = profile.interests();
        interestTags.clear();
        if (!TextUtils.isEmpty(interests)) {
            Collections.addAll(interestTags, interests.split(","));
        }
        flowInterests.setData(interestTags);

        // bio
        tvBio.setText(profile.bio());
    }

    @Override
    public void startInstagramAuth() {
        Intent intent = new Intent(this, InsAuthActivity.class);
        // Request 232 returns to onActivityResult, which reads the INS_CODE extra.
        startActivityForResult(intent, 232);
    }

    @OnClick
    void twitterClicked() {
        presenter.onTwitterClick();
    }

    @OnClick
    void tiktokClicked() {
        presenter.onTiktokClick();
    }

    @OnClick
    void rlNickNameClick() {
        presenter.onNicknameClick(tvName.getText().toString());
    }

    @OnClick
    void rlInsClick() {
        presenter.onInstagramClick();
    }

    @OnClick
    void rlGoogleClick() {
        presenter.onGoogleClick();
    }

    @OnClick
    void rlFacebookClick() {
        presenter.onFacebookClick();
    }

    @OnClick
    void rlWeChatClick() {
        presenter.onWechatClick();
    }

    @OnClick
    void rlWeiBoClick() {
        presenter.onWeiboClick();
    }

    @OnClick
    public void onShareClicked() {
        // Sharing needs a profile from showProfile first; until then the click is ignored.
        if (profile == null) {
            return;
        }

        if (shareHelper == null) {
            // The service is looked up once and kept; the result is checked again before use.
            shareHelper = (UserProfileCallbacks) Router2.getService(UserProfileCallbacks.class).get();
        }

        if (shareHelper != null) {
            shareHelper.share(this);
        }
    }
}
