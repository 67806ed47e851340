/*
 * Dagger-style factory: each get call builds a new DeviceInfo from the Context its provider
 * returns at that moment, and newDeviceInfo builds one directly from a given context.
 */
package com.fendevan.common.utils;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceInfoFactory implements Factory<DeviceInfo> {
  private final Provider<Context> contextProvider;

  public DeviceInfoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfo get() {
    return newDeviceInfo(contextProvider.get());
  }

  public static DeviceInfoFactory create(Provider<Context> contextProvider) {
    return new DeviceInfoFactory(contextProvider);
  }

  public static DeviceInfo newDeviceInfo(Context context) {
    return new DeviceInfo(context);
  }
}
