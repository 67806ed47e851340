/*
 * Shared contract for the third-party login platforms. It defines the callback they report to, an
 * optional progress extension, the result record they fill, and static lookups from a platform id
 * to its icon and display name. Platforms check for LoginPlatformProgressListener with instanceof,
 * so a caller opts into start and finish notifications by implementing it.
 */
package com.fendevan.account.component.thirdpartylogin;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.fendevan.account.R;

import java.io.Serializable;

public interface LoginPlatform {
    interface LoginPlatformProgressListener extends LoginPlatformCallback {
        void onLoginStarted();

        void onLoginFinished();
    }

    interface LoginPlatformCallback {
        void onSuccess(int platform, LoginPlatformResult result);

        void onError(int platform, ThirdLoginException e);

        void onCancel(int platform);
    }

    /**
     * Returns 0, meaning no icon, for ids 1 and 10 and for any unknown id, even though
     * getPlatformName has names for 1 and 10.
     */
    @DrawableRes
    static int getPlatformIcon(int platform) {
        int res;
        // platform ids: 1 email, 2 Facebook, 3 Google, 5 Weibo, 6 WeChat, 7 Twitter, 10 Instagram, 12 TikTok
        switch (platform) {
            case 2:
                res = R.drawable.ic_login_facebook_tiny;
                break;
            case 3:
                res = R.drawable.ic_login_google_tiny;
                break;
            case 6:
                res = R.drawable.ic_login_wx_tiny;
                break;
            case 5:
                res = R.drawable.ic_login_weibo_tiny;
                break;
            case 7:
                res = R.drawable.ic_login_twitter_tiny;
                break;
            case 12: {
                res = R.drawable.ic_login_tiktok_tiny;
                break;
            }
            case 1:
            case 10:
            default:
                res = 0;
        }
        return res;
    }

    /**
     * Unknown ids yield an empty string instead of throwing.
     */
    public static String getPlatformName(Context context, int platform) {
        String name;
        switch (platform) {
            case 1:
                name = context.getString(R.string.common_email);
                break;
            case 2:
                name = context.getString(R.string.common_facebook);
                break;
            case 3:
                name = context.getString(R.string.common_google);
                break;
            case 7:
                name = context.getString(R.string.common_twitter);
                break;
            case 10:
                name = context.getString(R.string.common_instagram);
                break;
            case 6:
                name = context.getString(R.string.common_wx);
                break;
            case 5:
                name = context.getString(R.string.common_weibo);
                break;
            case 12:
                name = context.getString(R.string.common_tiktok);
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    /**
     * Public mutable fields filled by each platform. The Facebook and Google platforms set
     * platform, access_token, openId, avatarUrl, nickname and accountName, and leave token_secret,
     * refresh_token and unionid null.
     */
    class LoginPlatformResult implements Serializable {
        public int platform;
        public String token_secret;
        public String access_token;
        public String openId;
        public String avatarUrl;
        public String nickname;
        public String accountName;
        public String refresh_token;
        public String unionid;
    }
}
