/*
 * Supplies IWXAPI through Dagger by passing a Context from its provider to
 * ApiModule.provideIwxapi. Both get() and the static provideIWXAPI take this path, and
 * checkNotNullFromProvides turns a null module result into a NullPointerException.
 */
package app.account.di;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IWXAPIFactory implements Factory<IWXAPI> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public IWXAPIFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IWXAPI get() {
    return provideIWXAPI(module, contextProvider.get());
  }

  public static IWXAPIFactory create(ApiModule module, Provider<Context> contextProvider) {
    return new IWXAPIFactory(module, contextProvider);
  }

  public static IWXAPI provideIWXAPI(ApiModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideIwxapi(context));
  }
}
