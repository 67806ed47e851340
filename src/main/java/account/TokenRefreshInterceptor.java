/*
 * Attaches the account's access token as a query parameter to API requests and keeps it fresh.
 * Before a request, it refreshes through a POST to the refresh endpoint when the stored expiry is
 * unknown or less than ten minutes away. After the response, a JSON body whose numeric code is
 * -10, -11 or -12 triggers a refresh and one retry. A failed refresh logs the user out on the main
 * thread and throws. The account manager, Gson and toaster are set after construction and must be
 * set before the first request.
 */
package account;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.logging.LogManager;
import app.permission.ToastHelper;

import com.fendevan.common.R;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.ApiHostConfig;
import com.fendevan.common.component.retrofit.TokenExpiredException;
import com.fendevan.common.model.account.ImmutableUserInfo;
import com.fendevan.common.model.account.UserInfo;
import com.fendevan.vlog.base.models.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class TokenRefreshInterceptor implements Interceptor {

    AccountManager accountManager;

    Gson gson;

    ToastHelper toaster;

    /**
     * Moves logout and the toast from the calling network thread onto the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ApiHostConfig apiConfig;
    private String baseHost;
    /**
     * Set before the network call, so a failed attempt also starts the 10-second quiet period.
     */
    private long lastRefreshTime = 0;

    TokenRefreshInterceptor(ApiHostConfig apiConfig) {
        this.apiConfig = apiConfig;

        String baseUrl = this.apiConfig.getBaseUrl();
        baseHost = baseUrl.replaceAll("https://", "").replaceAll("/", "");
    }

    private void handleExpiredUser() {
        accountManager.logout();
        toaster.showToast(R.string.fr_login_error_user_expired);
    }

    /**
     * Synchronized, so concurrent requests that all see an expiring token perform one refresh. The
     * others wait, then return early inside the 10-second window and reuse the stored token.
     * Without a stored user it does nothing.
     */
    public synchronized void refreshToken(Chain chain) throws IOException {

        if (System.currentTimeMillis() - lastRefreshTime < 10 * 1000) {
            return;
        }
        UserInfo userInfo = accountManager.getUserInfo();
        if (userInfo == null) {
            return;
        }

        lastRefreshTime = System.currentTimeMillis();

        HttpUrl url = new HttpUrl.Builder()
                .scheme("https")
                .host(baseHost)
                .addPathSegments("auth/token/refresh")
                .build();

        RequestBody body = RequestBody.create(
                MediaType.get("application/json; charset=utf-8"),
                userInfo.toUserJson()
        );

        TypeToken<ApiResponse<UserInfo>> typeToken = new TypeToken<ApiResponse<UserInfo>>() {
        };
        ApiResponse<UserInfo> apiResponse;
        // The refresh request goes to the rest of the chain rather than back through this
        // interceptor; the response is closed once parsing ends.
        try (Response response = chain.proceed(
                new Request.Builder()
                        .url(url)
                        .post(body)
                        .build()
        )) {
            apiResponse = gson.fromJson(
                    response.body().charStream(),
                    typeToken.getType()
            );
        } catch (JsonParseException e) {
            // Parse failures are rethrown as IOException, so callers see them as ordinary request
            // failures.
            throw new IOException("Invalid token refresh response", e);
        }
        if (apiResponse == null) {
            throw new IOException("Empty token refresh response");
        }
        if (apiResponse.isSuccess() && apiResponse.data != null) {
            // The new user keeps the old user id, unique id and profile, and takes only the token,
            // refresh token and expiry from the response.
            UserInfo newUser = ImmutableUserInfo.builder()
                    .user_id(userInfo.user_id())
                    .unique_id(userInfo.unique_id())
                    .profile(userInfo.profile())
                    .token(apiResponse.data.token())
                    .refresh_token(apiResponse.data.refresh_token())
                    .expire(apiResponse.data.expire())
                    .build();
            accountManager.setUserInfo(newUser);
        } else {
            // A non-success answer, or success without data, ends the session: logout is queued on
            // the main thread while the exception aborts the current request.
            mainHandler.post(() -> handleExpiredUser());
            throw new TokenExpiredException(apiResponse.code);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Non-API requests and sessions without a token pass through untouched.
        if (!apiConfig.isApiRequest(request) || TextUtils.isEmpty(accountManager.getToken())) {
            return chain.proceed(request);
        }

        long expireTime = accountManager.getExpireTime();

        // Expiry is in seconds, and 0 forces a refresh. Example: expiry 1,000,600 at now 1,000,000
        // leaves 600, which is not under 600, so no refresh; one second later it refreshes.
        if (expireTime == 0 || expireTime
                - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) < 10 * 60) {
            refreshToken(chain);
        }

        // get access token from the request
        HttpUrl url = request.url();
        boolean builtAccessToken = false;
        String accessToken = url.queryParameter("access_token");
        // An access_token already on the URL is kept; only a missing one is added from the
        // account, and builtAccessToken records that.
        if (TextUtils.isEmpty(accessToken)) {

            HttpUrl.Builder urlBuilder = url.newBuilder();
            url = urlBuilder.addQueryParameter("access_token", accountManager.getToken()).build();

            request = request.newBuilder().url(url).build();
            builtAccessToken = true;
        }

        // response
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return response;
        }

        // in case of none vlog json result, always return
        MediaType contentType = responseBody.contentType();
        if (contentType == null
                || !"application".equals(contentType.type())
                || !"json".equals(contentType.subtype())) {
            return response;
        }

        // read the whole body
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        // clone the body for reply even without readable json
        String body = source.getBuffer().clone().readString(contentType.charset(StandardCharsets.UTF_8));

        // in case of no code in vlog json result
        JsonParser parse = new JsonParser();
        JsonElement jsonElement;
        try {
            jsonElement = parse.parse(body);
        } catch (JsonParseException e) {
            return response;
        }
        // A JSON array or primitive, or an object without a code field, is returned unchanged.
        if (!jsonElement.isJsonObject()
                || !jsonElement.getAsJsonObject().has("code")) {
            return response;
        }
        JsonElement code = jsonElement.getAsJsonObject().get("code");

        // may crash at getAsInt
        // if vlog server did not respond spec json result but a plain string content
        int vlogCode = -1;
        try {
            vlogCode = code.getAsInt();
        } catch (Exception e) {
            LogManager
                    .getInstance()
                    .getLogger("FRTokenInterceptor")
                    .error("Error get code from vlog json result: "
                            + "responseBody " + responseBody
                            + " body " + body, e);
            return response;
        }

        // The first response is closed before retrying because its body is not returned.
        if (vlogCode == -10
                || vlogCode == -11
                || vlogCode == -12) {

            // token expired
            response.close();
            refreshToken(chain);

            // rebuild request with new token
            HttpUrl.Builder urlBuilder = url.newBuilder();
            // The old token is removed only when this interceptor added it; a token supplied by
            // the caller stays and the new one is added alongside it.
            if (builtAccessToken) {
                urlBuilder.removeAllQueryParameters("access_token");
            }
            url = urlBuilder.addQueryParameter("access_token", accountManager.getToken()).build();
            // Retried only once; the retried response is returned without another code check.
            return chain.proceed(request.newBuilder().url(url).build());
        }

        return response;
    }
}
