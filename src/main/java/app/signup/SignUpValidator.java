/*
 * Validates sign-up input and maps numeric error codes to localized messages. The check methods
 * return an RxJava Single of an integer code where 0 means valid. Email and username are first
 * tested locally and sent to the injected account repository only when they pass; the password is
 * checked locally only. The get…ErrorMessage methods turn those codes into string resources, so
 * both sides must keep the same numbering, such as 12 for empty, 3 for too short and 13 for a
 * taken username.
 */
package app.signup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;

import com.fendevan.account.component.api.AccountRepository;
import com.fendevan.common.R;
import com.fendevan.common.model.account.ImmutableEmailCheck;
import com.fendevan.common.model.account.ImmutableUsernameCheck;
import com.fendevan.vlog.base.models.ApiResponse;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import user.database.UserBasicInfoDao;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignUpValidator {

    /**
     * Requires at least one ASCII letter somewhere (lookahead), then runs of word characters
     * (letters, digits, underscore) joined by single dots, so no leading, trailing or doubled
     * dots: "a.b_1" matches, "a..b" and ".ab" do not.
     */
    private static final Pattern USERNAME_PATTERN = Pattern.compile("^(?=[^a-zA-Z]*[a-zA-Z])\\w+(\\.\\w+)*$");

    /**
     * Used with find, so one letter anywhere is enough.
     */
    private static final Pattern LETTERS_PATTERN = Pattern.compile("[a-zA-Z]+");

    /**
     * Only letters, digits, dot and underscore; with matches the whole string must consist of
     * them.
     */
    private static final Pattern ALLOWED_CHARS_PATTERN = Pattern.compile("[a-zA-Z0-9._]*");

    AccountRepository accountRepository;

    UserBasicInfoDao analytics;

    SignUpValidator() { }

    public static boolean isValidPassword(String password) {
        // Null or empty fails; otherwise a length of at least 6 passes, the same minimum
        // checkPassword uses for code 3.
        return !TextUtils.isEmpty(password) && password.length() >= 6;
    }

    public static boolean isValidName(String name) {
        return !TextUtils.isEmpty(name) && name.length() >= 2;
    }

    public static String appendCode(int code, String message) {
        // For example appendCode(3, "err") gives "err_3".
        return message + "_" + String.valueOf(code);
    }

    public static String getEmailErrorMessage(@NonNull Context context, int errorCode) {
        String errorMessage;
        // Code 1 from checkEmail (bad format) and any other unlisted code fall through to the
        // format message.
        if (errorCode == 2) {
            errorMessage = context.getString(R.string.frv_signup_email_invalidate);
        } else if (errorCode == 12) {
            errorMessage = context.getString(R.string.frv_signup_email_required);
        } else {
            errorMessage = context.getString(R.string.frv_signup_email_format_invalid);
        }

        return errorMessage;
    }


    @NonNull
    public static String getPasswordErrorMessage(@NonNull Context context, int errorCode) {
        String errorMessage;
        switch (errorCode) {
            case 12:
                errorMessage = context.getString(R.string.frv_signup_password_required);
                break;
            case 4:
                errorMessage = context.getString(R.string.frv_signup_username_error_too_long);
                break;
            case 3:
                errorMessage = context.getString(R.string.frv_signup_error_too_short);
                break;
            case 11:
                errorMessage = context.getString(R.string.frv_signup_pwd_has_spaces);
                break;
            case 10:
                errorMessage = context.getString(R.string.frv_signup_pwd_user_same);
                break;
            // Cases 5, 7 and 9 share the default branch.
            case 5:
            case 7:
            case 9:
            default:
                errorMessage = context.getString(R.string.frv_login_password_illegal);
                break;
        }
        return errorMessage;
    }

    @NonNull
    public static String getUsernameErrorMessage(@NonNull Context context, int errorCode) {
        String errorMessage;
        switch (errorCode) {
            case 12:
                errorMessage = context.getString(R.string.frv_signup_username_required);
                break;
            case 8:
                errorMessage = context.getString(R.string.frv_signup_no_serial_periods);
                break;
            case 9:
                errorMessage = context.getString(R.string.frv_signup_username_contains_invalid_words);
                break;
            case 4:

                errorMessage = context.getString(R.string.frv_signup_username_error_too_long);
                break;
            case 3:
                errorMessage = context.getString(R.string.frv_signup_error_too_short);
                break;
            case 5:
                errorMessage = context.getString(R.string.frv_signup_username_only_contains);
                break;
            case 6:
                errorMessage = context.getString(R.string.frv_signup_no_dots_start_end);
                break;
            case 7:
                errorMessage = context.getString(R.string.frv_signup_username_no_letter);
                break;
            case 2:
                errorMessage = context.getString(R.string.frv_signup_username_invalid);
                break;
            case 13:
                errorMessage = context.getString(R.string.frv_signup_username_exist);
                break;
            // Unlisted codes, including 0, give the generic illegal-username message.
            default:
                errorMessage = context.getString(R.string.frv_signup_username_illegal);
                break;
        }

        return errorMessage;
    }

    private boolean containsBrandName(@NonNull String username) {
        // Lowercasing makes the match case-insensitive, so mixed-case spellings of the blocked
        // names are caught; the match is a plain substring test anywhere in the name.
        String lowercaseUsername = username.toLowerCase();
        return lowercaseUsername.contains("brandalpha") || lowercaseUsername.contains("brandbeta") ||
                lowercaseUsername.contains("brandgamma");
    }

    /**
     * An empty email is valid (0) during login, without the server check. Outside login it gives
     * 12.
     */
    public Single<Integer> checkEmail(@NonNull String email, boolean isLogin) {
        // 0 means no local error; only then is the server asked.
        int errorCode = 0;
        if (TextUtils.isEmpty(email)) {
            if (isLogin) {
                return Single.just(0);
            }
            errorCode = 12;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            errorCode = 1; // EMAIL_FORMAT_ERROR
        }
        if (errorCode == 0) {
            ImmutableEmailCheck emailCheck = ImmutableEmailCheck.builder().email(email).build();
            // The server's answer replaces the local result: response code 1 maps to 0 and any
            // other code to 2, which getEmailErrorMessage shows as the invalid-email message.
            return accountRepository.checkEmail(emailCheck)
                    .i0(Schedulers.c())
                    .X(new Function<ApiResponse<String>, Integer>() {
                        @Override
                        public Integer apply(ApiResponse<String> response) throws Exception {
                            if (response.code() == 1) {
                                return 0;
                            } else {
                                return 2;
                            }
                        }
                    })
                    .f0();
        } else {
            return Single.just(errorCode);
        }
    }

    public Single<Integer> checkPassword(@NonNull final String password, @NonNull final String username_input) {
        // Checks run lazily on each subscription, in a fixed order where the first failure wins:
        // empty 12, under 6 characters 3, over 100 characters 4, any space 11, equal to the
        // username ignoring case 10, else 0. Order matters: "ab c" is too short and gives 3, not
        // 11, while "Secret 12" gives 11.
        return Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                if (TextUtils.isEmpty(password)) {
                    emitter.onSuccess(12);
                    return;
                } else if (password.length() < 6) {
                    emitter.onSuccess(3);
                    return;
                } else if (password.length() > 100) {
                    emitter.onSuccess(4);
                    return;
                } else if (password.contains(" ")) {
                    emitter.onSuccess(11);
                    return;
                } else if (username_input.equalsIgnoreCase(password)) {
                    emitter.onSuccess(10);
                    return;
                }
                emitter.onSuccess(0);
            }
        });
    }

    /**
     * Unlike checkPassword, the local checks run when this method is called, not at subscription;
     * a null username is treated as empty and gives 12.
     */
    public Single<Integer> checkUsername(String username) {
        int errorCode = 0;
        if (TextUtils.isEmpty(username)) {
            errorCode = 12;
        } else {
            // Disallowed characters are caught first, so "ab-cdef" gives 5 before any length
            // check.
            Matcher m = ALLOWED_CHARS_PATTERN.matcher(username);
            if (!m.matches()) {
                errorCode = 5;
            } else if (username.length() < 6) {
                errorCode = 3;
            } else if (containsBrandName(username)) {
                errorCode = 9;
            } else if (!LETTERS_PATTERN.matcher(username).find()) {
                errorCode = 7;
            } else if (!USERNAME_PATTERN.matcher(username).matches()) {
                // The full pattern failed, so the specific cause is chosen: ".abcdef" gives 6 and
                // "ab..cdef" gives 8; any other mismatch falls back to 5.
                if (username.startsWith(".") || username.endsWith(".")) {
                    errorCode = 6;
                } else if (username.contains("..")) {
                    errorCode = 8;
                } else {
                    errorCode = 5;
                }
            }
        }

        if (errorCode == 0) {
            ImmutableUsernameCheck usernameCheck = ImmutableUsernameCheck.builder()
                    .username(username).build();

            // Response code 1 means available (0), 106000 means the name is taken (13, shown as
            // the exists message), and any other code gives 2.
            return accountRepository.checkUsername(usernameCheck)
                    .i0(Schedulers.c())
                    .X(new Function<ApiResponse<String>, Integer>() {
                        @Override
                        public Integer apply(ApiResponse<String> response) throws Exception {
                            if (response.code() == 1) {
                                return 0;
                            } else if (response.code() == 106000) {
                                return 13;
                            } else {
                                return 2;
                            }
                        }
                    })
                    .f0();
        } else {
            return Single.just(errorCode);
        }
    }

}
