/*
 * Attaches the stored bearer token to API requests and keeps it valid. intercept refreshes first
 * when the stored expiry is 0 or less than 600 seconds away. After sending, if the JSON reply
 * carries code -10, -11 or -12, it refreshes and retries once. ensureFreshToken lets one thread at
 * a time run refreshToken, which posts the user JSON to the refresh endpoint; other threads wait
 * on a latch for up to 10 seconds. TokenRefreshInterceptorInjector sets gson, sessionManager and
 * userRepository after construction, and they must be set before intercept runs.
 */
package app.network.interceptor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.account.UserSession;
import app.anim.ToastHelper;
import app.log.Logger;
import app.remotelog.LoggerFactory;

import com.fendevan.common.R;
import com.fendevan.common.component.api.ApiUrlProvider;
import com.fendevan.common.component.retrofit.TokenExpiredException;
import com.fendevan.common.model.account.ImmutableUserInfo;
import com.fendevan.common.model.account.UserInfo;
import com.fendevan.vlog.base.models.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class TokenRefreshInterceptor implements Interceptor {

    /**
     * Minimum gap between refresh attempts, measured from the start of the last attempt, whether
     * it succeeded or not.
     */
    private static final long MIN_REFRESH_INTERVAL = TimeUnit.SECONDS.toMillis(10);

    Gson gson;

    private String host;

    /**
     * Latch of the refresh in progress, published so waiting threads can block on it; null when no
     * refresh is running.
     */
    private volatile CountDownLatch refreshLatch = null;

    private final ApiUrlProvider apiConfig;
    // 专用于保证多线程下，同一时间只能有一个线程在刷新token
    private final AtomicBoolean refreshing = new AtomicBoolean(false);

    private volatile long lastRefreshTime = 0;

    ToastHelper sessionManager;

    UserSession userRepository;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Outcome of the latest refresh, read by waiting threads after the latch opens; volatile so
     * they see the refreshing thread's write.
     */
    private volatile boolean refreshSucceeded = false;

    TokenRefreshInterceptor(ApiUrlProvider apiConfig) {
        this.apiConfig = apiConfig;
        this.host = apiConfig.getBaseUrl();
        this.host = this.host.replaceAll("https://", "").replaceAll("/", "");
    }

    private void refreshToken(Interceptor.Chain chain, UserInfo userInfo) throws IOException {
        // Stamped before the call, so a failed attempt still starts the 10-second window.
        lastRefreshTime = System.currentTimeMillis();

        Logger.debug("Starting token refresh for user: %s", userInfo.user_id());

        HttpUrl requestUrl = new HttpUrl.Builder()
                .scheme("https")
                .host(host)
                .addPathSegments("auth/token/refresh")
                .build();

        RequestBody body = RequestBody.create(
                MediaType.get("application/json; charset=utf-8"),
                userInfo.toUserJson());

        // chain.proceed sends the refresh call on through the interceptors after this one, so it
        // does not re-enter intercept.
        Response response = chain.proceed(new Request.Builder()
                .url(requestUrl)
                .post(body)
                .build());

        ApiResponse<UserInfo> result = null;
        try {
            // A parse failure leaves result null, which is handled as a failed refresh with code
            // -1.
            result = gson.fromJson(response.body().string(),
                    new TypeToken<ApiResponse<UserInfo>>() {}.getType());
        } catch (Exception e) {
            Logger.error(e, "Failed to parse token refresh response");
        }

        if (result != null && result.isSuccess() && result.data != null) {
            // Keeps the stored user's id, unique id and profile, and takes only the token, refresh
            // token and expiry from the response.
            ImmutableUserInfo refreshUser = ImmutableUserInfo.builder()
                    .user_id(userInfo.user_id())
                    .unique_id(userInfo.unique_id())
                    .profile(userInfo.profile())
                    .token(result.data.token())
                    .refresh_token(result.data.refresh_token())
                    .expire(result.data.expire())
                    .build();

            userRepository.saveUserInfo(refreshUser);
            Logger.debug("Token refresh successful for user: %s", userInfo.user_id());
        } else {
            Logger.warn("Token refresh failed with result: %s", result);
            // Logout and the message run on the main thread through mainHandler, while the
            // exception fails the current call at once.
            mainHandler.post(TokenRefreshInterceptor.this::onTokenExpired);
            throw new TokenExpiredException(result != null ? result.code : -1);
        }
    }

    private void onTokenExpired() {
        userRepository.logout();
        this.sessionManager.show(R.string.fr_login_error_user_expired);
    }

    /**
     * Returns without refreshing when no user is stored. On the refreshing thread, errors from
     * refreshToken reach its caller. Waiting threads get an IOException on timeout, on
     * interruption or when the other thread's refresh failed.
     */
    public void ensureFreshToken(Interceptor.Chain chain) throws IOException {
        // Within the interval the caller proceeds with whatever token is stored, unless a refresh
        // is still running, in which case it waits for that refresh below.
        if (!refreshing.get() && System.currentTimeMillis() - lastRefreshTime < MIN_REFRESH_INTERVAL) {
            return;
        }
        final UserInfo userInfo = userRepository.getUserInfo();
        if (userInfo != null) {
            // 如果当前没有线程在刷新，则自己成为刷新者
            if (refreshing.compareAndSet(false, true)) {
                CountDownLatch localLatch = new CountDownLatch(1);
                refreshLatch = localLatch;
                // Reset before the attempt so that waiters do not read a previous refresh's
                // result.
                refreshSucceeded = false;

                try {
                    refreshToken(chain, userInfo);
                    refreshSucceeded = true;
                } catch (Exception e) {
                    refreshSucceeded = false;
                    throw e;
                } finally {
                    // Runs even when refreshToken throws, so waiters are released at once instead
                    // of running out the timeout.
                    refreshing.set(false);
                    localLatch.countDown();
                    refreshLatch = null;
                }
            } else {
                // 等待其他线程完成刷新
                CountDownLatch localLatch = refreshLatch;
                // A null latch means the refresh ended before this read, so the caller goes on
                // without waiting and uses whatever token is stored.
                if (localLatch != null) {
                    try {
                        // 添加超时机制，防止死锁
                        boolean success = localLatch.await(10, TimeUnit.SECONDS);
                        if (!success) {
                            Logger.warn("Token refresh timeout after 10 seconds");
                            throw new IOException("Token refresh timeout");
                        }
                        // 检查刷新是否成功
                        if (!refreshSucceeded) {
                            throw new IOException("Token refresh failed in another thread");
                        }
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag before converting to IOException, so callers
                        // further up can still see it.
                        Thread.currentThread().interrupt();
                        throw new IOException("Token refresh interrupted", e);
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Non-API requests, and sessions without a token, pass through unchanged.
        if (apiConfig.isApiRequest(request) && !TextUtils.isEmpty(userRepository.getToken())) {
            long expire = userRepository.getExpireTime();
            // Expiry is in epoch seconds. With expire = now + 300 the gap is 300, which is below
            // 600, so a refresh is attempted. A value of 0 also triggers one, subject to the
            // 10-second gap in ensureFreshToken.
            if (expire == 0 || (expire - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())) < 600) {
                ensureFreshToken(chain);
            }

            // The token is read after any refresh, so the request carries the newest value.
            Request rebuildRequest = request.newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", "Bearer " + userRepository.getToken())
                    .build();

            Response rawResponse = chain.proceed(rebuildRequest);

            ResponseBody responseBody = rawResponse.body();

            if (responseBody == null) {
                return rawResponse;
            }

            MediaType mediaType = responseBody.contentType();
            if (mediaType == null
                    || !"application".equals(mediaType.type())
                    || !"json".equals(mediaType.subtype())) {
                return rawResponse;
            }

            // get the response as String;
            BufferedSource bodySource = responseBody.source();
            // The whole body is buffered in memory and a clone of the buffer is read, so the
            // caller can still read the returned response's body in full.
            bodySource.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = bodySource.getBuffer();
            Charset charset = mediaType.charset(StandardCharsets.UTF_8);
            String bodyString = buffer.clone().readString(charset);

            JsonElement element;
            try {
                element = new JsonParser().parse(bodyString);
            } catch (JsonParseException e) {
                Logger.error(e, "Failed to parse json response body");
                return rawResponse;
            }
            if (element.isJsonObject()) {
                JsonObject jsonObj = element.getAsJsonObject();
                if (jsonObj.has("code")) {
                    JsonElement codeElement = jsonObj.get("code");
                    int code;
                    try {
                        code = codeElement.getAsInt();
                    } catch (Exception e) {
                        LoggerFactory.getInstance().tag("FRTokenInterceptor")
                                .error("Error get code from vlog json result: " + rawResponse
                                        + " responseBody " + responseBody + " body " + bodyString, e);
                        return rawResponse;
                    }
                    // token related error codes
                    if (code != -10 && code != -11 && code != -12) {
                        return rawResponse;
                    }

                    rawResponse.close();
                    // If an attempt started within the last 10 seconds and none is running, this
                    // returns at once and the retry carries the same token.
                    ensureFreshToken(chain);
                    // regen request with the refreshed token
                    Request realRequest = rebuildRequest.newBuilder()
                            .removeHeader("Authorization")
                            .addHeader("Authorization", "Bearer " + userRepository.getToken())
                            .build();

                    // The retry's response is returned without checking its code, so a request is
                    // retried at most once.
                    return chain.proceed(realRequest);
                }
            }
            return rawResponse;
        } else {
            return chain.proceed(request);
        }
    }
}
