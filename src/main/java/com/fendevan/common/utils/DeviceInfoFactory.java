package com.fendevan.common.utils;

import android.content.Context;

import dagger.internal.c;
import inject.InstanceProvider;

/**
 * Builds a new DeviceInfo on every get, reading the context from the provider each time. Nothing
 * is cached here.
 */
public final class DeviceInfoFactory implements c<DeviceInfo> {
  private final InstanceProvider<Context> contextProvider;

  public DeviceInfoFactory(InstanceProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfo get() {
    return newDeviceInfo(contextProvider.get());
  }

  public static DeviceInfoFactory create(InstanceProvider<Context> contextProvider) {
    return new DeviceInfoFactory(contextProvider);
  }

  public static DeviceInfo newDeviceInfo(Context context) {
    return new DeviceInfo(context);
  }
}
