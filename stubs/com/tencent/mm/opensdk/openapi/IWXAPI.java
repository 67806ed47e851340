/* Stand-in for the WeChat OpenSDK (a sign-in service, not rebuilt): the app's handle on WeChat. */
package com.tencent.mm.opensdk.openapi;

/**
 * The handle the account graph provides. This stand-in stands for a device without WeChat, so an
 * app id is never registered.
 */
public interface IWXAPI {
    boolean registerApp(String appId);
}
