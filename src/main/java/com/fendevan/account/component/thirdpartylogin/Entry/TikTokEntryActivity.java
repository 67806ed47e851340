/*
 * Receives the TikTok open SDK's callback intent and relays the outcome over the default EventBus
 * to TiktokLoginPlatform. onCreate creates an API handle and passes the launching intent to
 * handleIntent, with this activity as the handler. The SDK then calls onResp with a response, or
 * onErrorIntent when the intent cannot be handled. Each of those two paths posts one event and
 * finishes.
 */
package com.fendevan.account.component.thirdpartylogin.Entry;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import com.fendevan.account.component.thirdpartylogin.TiktokLoginPlatform;
import com.fendevan.vlog.base.BaseActivity;

import com.bytedance.sdk.open.tiktok.IApiEventHandler;

import com.bytedance.sdk.open.tiktok.BaseReq;
import com.bytedance.sdk.open.tiktok.BaseResp;

import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;

import com.bytedance.sdk.open.tiktok.TikTokOpenApi;

public class TikTokEntryActivity extends BaseActivity implements IApiEventHandler {

    TikTokOpenApi loginHelper;

    @Override
    public void onReq(BaseReq request) {

    }

    @Override
    public void onResp(BaseResp response) {
        // Subscribers get the response through the bus rather than through a result intent, so the
        // activity can finish right away.
        EventBus.getDefault().post(new TiktokLoginPlatform.RespEvent(response));
        finish();
    }

    @Override
    public void onErrorIntent(@Nullable Intent intent) {
        EventBus.getDefault().post(new TiktokLoginPlatform.IntentEvent(intent));
        finish();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginHelper = TikTokOpenApiFactory.create(this);
        loginHelper.handleIntent(getIntent(), this);

    }

}
