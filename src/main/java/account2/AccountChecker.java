/*
 * Validates signup input and resolves user profiles. Static helpers check password and name length
 * and turn integer error codes into localized strings, while the instance methods return RxJava
 * Singles of those codes, with 0 for a pass. checkEmail and checkUsername apply local rules first
 * and call the account repository only when those pass, mapping the server's answer back to a
 * code; checkPassword is purely local. getUserProfile reads the user-info cache first and falls
 * back to the repository, storing what it fetched. The instance methods need api and cache
 * injected first, which AccountCheckerFactory does through AccountCheckerInjector.
 */
package account2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;

import com.fendevan.common.R;
import com.fendevan.common.model.account.ImmutableEmailCheck;
import com.fendevan.common.model.account.ImmutableUsernameCheck;
import com.fendevan.common.model.account.Profile;
import com.fendevan.vlog.base.models.ApiResponse;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Pattern;

import app.account.AccountRepository;
import app.backup.db.UserBasicInfoDao;
import model.UserBasicInfo;

public class AccountChecker {

    /**
     * Set by AccountCheckerInjector after construction and null until then, so checkEmail,
     * checkUsername and getUserProfile fail on an instance built with the bare constructor.
     */
    AccountRepository api;

    /**
     * Read by getUserProfile and written by toUserProfile, so a profile fetched once is served
     * from here afterwards; injected the same way as api.
     */
    UserBasicInfoDao cache;

    /**
     * The lookahead demands at least one ASCII letter anywhere, then word characters in runs
     * joined by single dots, so "a.b_c" matches while ".ab", "ab." and "a..b" do not.
     */
    private static final Pattern USERNAME_PATTERN = Pattern.compile("^(?=[^a-zA-Z]*[a-zA-Z])\\w+(\\.\\w+)*$");
    private static final Pattern LETTERS_PATTERN = Pattern.compile("[a-zA-Z]+");
    /**
     * Whole-string charset check of letters, digits, dot and underscore; it also matches the empty
     * string, which checkUsername rejects earlier.
     */
    private static final Pattern USERNAME_CHARS_PATTERN = Pattern.compile("[a-zA-Z0-9._]*");

    /**
     * Package-private so AccountCheckerFactory can build it before injecting the fields.
     */
    AccountChecker() {}

    public static boolean isPasswordValid(String pwd) {
        // TextUtils.isEmpty treats null as empty, so null returns false instead of throwing.
        return !TextUtils.isEmpty(pwd) && pwd.length() >= 6;
    }

    public static boolean isNameValid(String name) {
        return !TextUtils.isEmpty(name) && name.length() >= 2;
    }

    public static String appendCode(int code, String message) {
        // Example: appendCode(12, "signup") gives "signup_12".
        return message + "_" + String.valueOf(code);
    }

    public static String getEmailErrorMessage(Context context, int error) {
        if (error == 2) {
            return context.getString(R.string.frv_signup_email_invalidate);
        } else if (error == 12) {
            return context.getString(R.string.frv_signup_email_required);
        }
        // Any other code, including the 1 that checkEmail returns for a malformed address, falls
        // through to the format message.
        return context.getString(R.string.frv_signup_email_format_invalid);
    }

    @NonNull
    public static String getPasswordErrorMessage(Context context, int err) {
        String errMsg;
        switch (err) {
            case 3:
                errMsg = context.getString(R.string.frv_signup_error_too_short);
                break;
            case 11:
                errMsg = context.getString(R.string.frv_signup_pwd_has_spaces);
                break;
            case 10:
                errMsg = context.getString(R.string.frv_signup_pwd_user_same);
                break;
            case 12:
                errMsg = context.getString(R.string.frv_signup_password_required);
                break;
            case 4:
                errMsg = context.getString(R.string.frv_signup_username_error_too_long);
                break;
            default:
                errMsg = context.getString(R.string.frv_login_password_illegal);
                break;
        }
        return errMsg;
    }

    @NonNull
    public static String getUsernameErrorMessage(Context context, int err) {
        String errMsg;
        switch (err) {
            case 13:
                errMsg = context.getString(R.string.frv_signup_username_exist);
                break;
            case 4:
                errMsg = context.getString(R.string.frv_signup_username_error_too_long);
                break;
            case 5:
                errMsg = context.getString(R.string.frv_signup_username_only_contains);
                break;
            case 12:
                errMsg = context.getString(R.string.frv_signup_username_required);
                break;
            case 6:
                errMsg = context.getString(R.string.frv_signup_no_dots_start_end);
                break;
            case 7:
                errMsg = context.getString(R.string.frv_signup_username_no_letter);
                break;
            case 8:
                errMsg = context.getString(R.string.frv_signup_no_serial_periods);
                break;
            case 9:
                errMsg = context.getString(R.string.frv_signup_username_contains_invalid_words);
                break;
            case 2:
                errMsg = context.getString(R.string.frv_signup_username_invalid);
                break;
            case 3:
                errMsg = context.getString(R.string.frv_signup_error_too_short);
                break;
            default:
                errMsg = context.getString(R.string.frv_signup_username_illegal);
        }
        return errMsg;
    }

    /**
     * Lowercases first so the three fixed substrings match regardless of the input's case.
     */
    private boolean containsForbiddenWord(String username) {
        String name = username.toLowerCase();
        return name.contains("examplebrand") || name.contains("exco") || name.contains("examplecorp");
    }

    /**
     * Only a response with code 1 and non-null data is accepted; anything else throws, which
     * becomes the error of the Single in getUserProfile. An accepted profile is written to the
     * cache before being returned.
     */
    private UserBasicInfo toUserProfile(int id, ApiResponse<Profile> resp) throws Exception {
        Profile profile = resp.data();
        if (resp.code() == 1 && profile != null) {
            int gender;
            // A failure reading gender falls back to 0 instead of rejecting the whole profile.
            try {
                gender = profile.gender();
            } catch (Exception e) {
                gender = 0;
            }
            // The entity's columns are non-null; a profile without a nickname stores "".
            String nickname = profile.nickname() == null ? "" : profile.nickname();
            // Stored under the requested id rather than anything read from the profile, so the
            // cache lookup in getUserProfile finds it next time.
            UserBasicInfo info = new UserBasicInfo(0, id, profile.username(), nickname, gender, profile.avatar());
            cache.insertUserInfo(info);
            return info;
        } else {
            throw new Exception("Fail to get user info");
        }
    }


    /**
     * Local checks return synchronously through Single.just and only a non-empty, well-formed
     * address reaches the server. With skip true an empty address counts as valid (0); otherwise
     * it yields 12.
     */
    public Single<Integer> checkEmail(String email, boolean skip) {
        int err = 0;
        if (TextUtils.isEmpty(email)) {
            if (skip) {
                return Single.just(0);
            }
            err = 12;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            err = 1;
        }
        if (err == 0) {
            ImmutableEmailCheck request = ImmutableEmailCheck.builder().email(email).build();
            // The request is subscribed on the io scheduler, and singleOrError turns the
            // repository's stream into a Single that fails if it emits no item or more than one.
            return api.checkEmail(request).subscribeOn(Schedulers.io()).map(
                    new Function<ApiResponse<String>, Integer>() {
                        @Override
                        public Integer apply(ApiResponse<String> response) throws Exception {
                            // Server code 1 maps to 0; every other server code collapses to 2.
                            if (response.code() == 1) {
                                return 0;
                            }
                            return 2;
                        }
                    }).singleOrError();
        }
        return Single.just(err);
    }

    /**
     * Single.create defers the checks to subscription time, and the first failing rule wins in the
     * order empty, too short, too long, space, equal to username. Example: "abc" yields 3, and
     * "Secret99" with username "secret99" yields 10 because the comparison ignores case.
     */
    public Single<Integer> checkPassword(@NonNull final String password, @NonNull final String username) {
        return Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                if (TextUtils.isEmpty(password)) {
                    emitter.onSuccess(12);
                    return;
                }//密码为空

                if (password.length() < 6) {
                    emitter.onSuccess(3);
                    return;
                }//密码太短

                if (password.length() > 100) {
                    emitter.onSuccess(4);
                    return;
                }//密码太长

                if (password.contains(" ")) {
                    emitter.onSuccess(11);
                    return;
                }//密码带空格

                if (username.equalsIgnoreCase(password)) {
                    emitter.onSuccess(10);
                    return;
                }//密码和用户名相同

                emitter.onSuccess(0);//校验成功  返回 0
            }
        });
    }

    /**
     * Checks run in a fixed order and the first failure decides the code. Examples: "a.b" passes
     * the charset but is shorter than 6, giving 3; "123456" has no letter, giving 7; ".abcdef"
     * fails USERNAME_PATTERN and starts with a dot, giving 6; "ab..cdef" gives 8.
     */
    public Single<Integer> checkUsername(String username) {
        int err;
        if (TextUtils.isEmpty(username)) {
            err = 12;
        } else if (!USERNAME_CHARS_PATTERN.matcher(username).matches()) {
            err = 5;
        } else if (username.length() < 6) {
            err = 3;
        } else if (containsForbiddenWord(username)) {
            err = 9;
        } else if (!LETTERS_PATTERN.matcher(username).find()) {
            err = 7;
        } else if (!USERNAME_PATTERN.matcher(username).matches()) {
            // A USERNAME_PATTERN failure is narrowed down to the dot rule that was broken.
            if (username.startsWith(".") || username.endsWith(".")) {
                err = 6;
            } else if (username.contains("..")) {
                err = 8;
            } else {
                err = 5;
            }
        } else {
            err = 0;
        }
        if (err == 0) {
            ImmutableUsernameCheck request = ImmutableUsernameCheck.builder().username(username).build();
            return api.checkUsername(request).subscribeOn(Schedulers.io()).map(
                    new Function<ApiResponse<String>, Integer>() {
                        @Override
                        public Integer apply(ApiResponse<String> response) throws Exception {
                            // Server code 1 maps to 0 and 106000 to 13, which
                            // getUsernameErrorMessage handles in its first case; anything else
                            // becomes 2.
                            if (response.code() == 1) {
                                return 0;
                            } else if (response.code() == 106000) {
                                return 13;
                            }
                            return 2;
                        }
                    }).singleOrError();
        }
        return Single.just(err);
    }


    /**
     * The cache is queried on the calling thread when this method is called, not when the Single
     * is subscribed; a hit returns the first stored row without touching the network.
     */
    public Single<UserBasicInfo> getUserProfile(final int id) {
        List<UserBasicInfo> infos = cache.findByUserId(id);
        if (infos != null && !infos.isEmpty()) {
            UserBasicInfo info = infos.get(0);
            return Single.just(info);
        } else {
            // A miss asks the repository, and toUserProfile both validates and caches the result,
            // so the next call for the same id is answered locally.
            return api.profileUnavailable(id).map(response -> toUserProfile(id, response)).singleOrError();
        }
    }

}
