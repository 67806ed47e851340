/*
 * Builds a ClipboardReader from a Context taken from the injected provider; create() wraps a
 * provider in a new factory, and each get() asks that provider for a Context and constructs a new
 * reader.
 */
package com.fendevan.flow.ui.editor.domain;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClipboardReaderFactory implements Factory<ClipboardReader> {
  private final Provider<Context> provider;

  public ClipboardReaderFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  public static ClipboardReaderFactory create(Provider<Context> provider) {
    return new ClipboardReaderFactory(provider);
  }

  public static ClipboardReader newInstance(Context context) {
    return new ClipboardReader(context);
  }

  @Override
  public ClipboardReader get() {
    return newInstance(provider.get());
  }
}
