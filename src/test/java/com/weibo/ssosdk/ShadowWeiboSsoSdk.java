package com.weibo.ssosdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow: the Weibo SDK's sign-on class loads its native library (sharewind) when the class is
 * first used, which only a device can do. Here that load is skipped; the SDK's own registration code
 * runs as it is. Registered for every test in robolectric.properties.
 */
@Implements(WeiboSsoSdk.class)
public class ShadowWeiboSsoSdk {

    @Implementation
    public static void __staticInitializer__() {
    }
}
