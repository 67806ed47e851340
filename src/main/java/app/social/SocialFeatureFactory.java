/*
 * Supplies SocialFeatureGate instances to Dagger by field injection. The constructor only stores
 * seven providers and resolves none of them. Each get() creates a new gate through the
 * package-private constructor, then pulls a fresh value from every provider and writes it into the
 * matching field through SocialFeatureMembersInjector. The gate does not receive its fields
 * through a constructor, so it is only usable after get() has finished every setter.
 */
package app.social;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.utils.ReleaseChannelPrefs;
import com.fendevan.flow.ui.premium.PremiumManager;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.prefs.AccountPreferences;
import app.prefs.DebugPreferences;
import app.prefs.DevicePreferences;

public final class SocialFeatureFactory implements Factory<SocialFeatureGate> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<DebugPreferences> settingsStoreProvider;

  private final Provider<ReleaseChannelPrefs> fileHelperProvider;

  private final Provider<AccountPreferences> featureFlagsProvider;

  private final Provider<DevicePreferences> networkStateProvider;

  private final Provider<PremiumManager> premiumManagerProvider;

  public SocialFeatureFactory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DebugPreferences> settingsStoreProvider,
      Provider<ReleaseChannelPrefs> fileHelperProvider,
      Provider<AccountPreferences> featureFlagsProvider,
      Provider<DevicePreferences> networkStateProvider,
      Provider<PremiumManager> premiumManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.networkStateProvider = networkStateProvider;
    this.premiumManagerProvider = premiumManagerProvider;
  }

  @Override
  public SocialFeatureGate get() {
    // A new gate on every call. Its fields stay null until the setters below have run.
    SocialFeatureGate instance = newInstance();
    SocialFeatureMembersInjector.setContext(instance, contextProvider.get());
    SocialFeatureMembersInjector.setAccountManager(instance, accountManagerProvider.get());
    SocialFeatureMembersInjector.setSettingsStore(instance, settingsStoreProvider.get());
    SocialFeatureMembersInjector.setFileHelper(instance, fileHelperProvider.get());
    SocialFeatureMembersInjector.setFeatureFlags(instance, featureFlagsProvider.get());
    SocialFeatureMembersInjector.setNetworkState(instance, networkStateProvider.get());
    SocialFeatureMembersInjector.setPremiumManager(instance, premiumManagerProvider.get());
    return instance;
  }

  /**
   * Static factory that wraps the same seven providers without resolving any of them.
   */
  public static SocialFeatureFactory create(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DebugPreferences> settingsStoreProvider,
      Provider<ReleaseChannelPrefs> fileHelperProvider,
      Provider<AccountPreferences> featureFlagsProvider,
      Provider<DevicePreferences> networkStateProvider,
      Provider<PremiumManager> premiumManagerProvider) {
    return new SocialFeatureFactory(contextProvider, accountManagerProvider, settingsStoreProvider, fileHelperProvider, featureFlagsProvider, networkStateProvider, premiumManagerProvider);
  }

  /**
   * Returns a bare gate with every field null. Callers must inject the fields before using it.
   */
  public static SocialFeatureGate newInstance() {
    return new SocialFeatureGate();
  }
}
