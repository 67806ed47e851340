/*
 * Dagger factory that creates SocialGate objects and fills their fields from seven providers.
 * create only stores the providers; each get call constructs a fresh SocialGate with newInstance,
 * asks every provider for a value and writes it through SocialGateInjector, so the caller receives
 * a populated instance. Each setter writes a different field, so the order of the injection calls
 * does not change the result.
 */
package app.share2;

import android.content.Context;

import com.fendevan.common.utils.ChannelProvider;
import com.fendevan.flow.ui.premium.PremiumManager;

import app.account.UserSession;
import app.preference.DebugPreference;
import app.preference.DevicePreference;
import app.preference.Tracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SocialGateFactory implements Factory<SocialGate> {
    /**
     * Each provider is asked once per get call; the factory keeps no instance of its own, so every
     * get returns a new SocialGate.
     */
    private final Provider<Context> contextProvider;
    private final Provider<UserSession> configProvider;
    private final Provider<DebugPreference> userRepoProvider;
    private final Provider<ChannelProvider> prefsProvider;
    private final Provider<Tracker> trackerProvider;
    private final Provider<DevicePreference> networkProvider;
    private final Provider<PremiumManager> premiumProvider;

    private SocialGateFactory(Provider<Context> contextProvider,
                              Provider<UserSession> configProvider,
                              Provider<DebugPreference> userRepoProvider,
                              Provider<ChannelProvider> prefsProvider,
                              Provider<Tracker> trackerProvider,
                              Provider<DevicePreference> networkProvider,
                              Provider<PremiumManager> premiumProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.userRepoProvider = userRepoProvider;
        this.prefsProvider = prefsProvider;
        this.trackerProvider = trackerProvider;
        this.networkProvider = networkProvider;
        this.premiumProvider = premiumProvider;
    }

    /**
     * Only stores the providers; no provider is called until get.
     */
    public static SocialGateFactory create(Provider<Context> contextProvider,
                                           Provider<UserSession> configProvider,
                                           Provider<DebugPreference> userRepoProvider,
                                           Provider<ChannelProvider> prefsProvider,
                                           Provider<Tracker> trackerProvider,
                                           Provider<DevicePreference> networkProvider,
                                           Provider<PremiumManager> premiumProvider) {
        return new SocialGateFactory(contextProvider, configProvider, userRepoProvider, prefsProvider, trackerProvider, networkProvider, premiumProvider);
    }

    /**
     * Returns a bare instance with every field null; isSocialEnabled fails on it until config is
     * injected.
     */
    public static SocialGate newInstance() {
        return new SocialGate();
    }

    @Override
    public SocialGate get() {
        SocialGate instance = newInstance();
        // The Context is stored in the SocialGate field named contextProvider.
        SocialGateInjector.setContext(instance, contextProvider.get());
        SocialGateInjector.setConfig(instance, configProvider.get());
        SocialGateInjector.setUserRepo(instance, userRepoProvider.get());
        SocialGateInjector.setPrefs(instance, prefsProvider.get());
        SocialGateInjector.setTracker(instance, trackerProvider.get());
        SocialGateInjector.setNetwork(instance, networkProvider.get());
        SocialGateInjector.setPremiumManager(instance, premiumProvider.get());
        return instance;
    }
}
