/*
 * Holds the five values fixed when the callback is made, and forwards them with a Boolean flag to
 * UseAIHelper$useVNFlowAIKit$2.handleResult when it is invoked.
 */
package com.fendevan.ai.ui.market.helper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwner;

import app.callback.OneArgFunction;

import com.fendevan.ai.component.model.AIVendor;

public final class VNFlowAIKitCallback implements OneArgFunction {
  public final String key;

  public final LifecycleOwner owner;

  public final UseAIHelper helper;

  public final AIVendor vendor;

  public final ActivityResultLauncher launcher;

  public VNFlowAIKitCallback(String key, LifecycleOwner owner, UseAIHelper helper, AIVendor vendor,
      ActivityResultLauncher launcher) {
    this.key = key;
    this.owner = owner;
    this.helper = helper;
    this.vendor = vendor;
    this.launcher = launcher;
  }

  @Override
  public final Object invoke(Object object) {
    // The argument is cast to Boolean, so a value of any other type throws ClassCastException. A
    // null passes the cast unchanged, and handleResult's return value is passed back as is.
    return UseAIHelper$useVNFlowAIKit$2.handleResult(key, owner, helper, vendor, launcher, (Boolean) object);
  }
}
