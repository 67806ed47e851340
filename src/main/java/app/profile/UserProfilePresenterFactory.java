/*
 * Dagger factory that builds a UserProfilePresenter and fills in its dependencies. Instances are
 * made only through create, which stores nine providers. Each get call constructs a fresh
 * presenter from the view alone through newInstance, then passes eight more dependencies through
 * UserProfileInjector setters. Nothing is cached, so every get returns a new presenter and asks
 * each provider once.
 */
package app.profile;

import android.content.Context;

import app.account.AccountRepository;
import app.network.NetworkStatusProvider;
import app.permission.ToastHelper;

import com.fendevan.account.repositor.InstagramApi;
import com.fendevan.account.repositor.InstagramGraphApi;
import com.fendevan.account.ui.profile.UserProfileActivity;
import com.fendevan.account.ui.profile.UserProfileInjector;
import com.fendevan.account.ui.profile.UserProfilePresenter;
import com.fendevan.common.component.account.AccountManager;

import javax.inject.Provider;

public final class UserProfilePresenterFactory implements dagger.internal.Factory<UserProfilePresenter> {
    /**
     * The only dependency handed to the presenter constructor; all the others arrive through
     * setters afterwards.
     */
    private final Provider<UserProfileView> viewProvider;

    /**
     * Supplies the AccountRepository that is passed to setAccountApi.
     */
    private final Provider<AccountRepository> accountRepositoryProvider;

    /**
     * Supplies the AccountManager that is passed to setAccountManager.
     */
    private final Provider<AccountManager> settingsProvider;

    /**
     * Supplies the Context that is passed to setContext.
     */
    private final Provider<android.content.Context> appContextProvider;

    /**
     * Despite its name, this provider supplies the ToastHelper that is passed to setToastHelper.
     */
    private final Provider<ToastHelper> trackerProvider;

    /**
     * Supplies the UserProfileActivity that is passed to setActivity, so an activity must be
     * obtainable whenever get runs.
     */
    private final Provider<UserProfileActivity> activityProvider;

    /**
     * Despite its name, this provider supplies the NetworkStatusProvider that is passed to
     * setNetworkMonitor.
     */
    private final Provider<NetworkStatusProvider> routerProvider;

    private final Provider<InstagramApi> instagramApiProvider;

    private final Provider<InstagramGraphApi> instagramGraphApiProvider;

    /**
     * Private, so instances are built only through create; the providers are stored as given and
     * are queried only inside get.
     */
    private UserProfilePresenterFactory(Provider<UserProfileView> viewProvider,
                                        Provider<AccountRepository> accountRepositoryProvider, Provider<AccountManager> settingsProvider,
                                        Provider<Context> appContextProvider, Provider<ToastHelper> trackerProvider,
                                        Provider<UserProfileActivity> activityProvider, Provider<NetworkStatusProvider> routerProvider,
                                        Provider<InstagramApi> instagramApiProvider,
                                        Provider<InstagramGraphApi> instagramGraphApiProvider) {
        this.viewProvider = viewProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.appContextProvider = appContextProvider;
        this.trackerProvider = trackerProvider;
        this.activityProvider = activityProvider;
        this.routerProvider = routerProvider;
        this.instagramApiProvider = instagramApiProvider;
        this.instagramGraphApiProvider = instagramGraphApiProvider;
    }

    @Override
    public UserProfilePresenter get() {
        // The constructor runs before any setter below, so only the view is available to it.
        UserProfilePresenter instance = newInstance(viewProvider.get());
        // The setters run in this fixed order, and each one calls its provider once; if a provider
        // throws, get ends without returning the partly filled presenter.
        UserProfileInjector.setAccountApi(instance,
                accountRepositoryProvider.get());
        UserProfileInjector.setAccountManager(instance, settingsProvider.get());
        UserProfileInjector.setContext(instance, appContextProvider.get());
        UserProfileInjector.setToastHelper(instance, trackerProvider.get());
        UserProfileInjector.setActivity(instance, activityProvider.get());
        UserProfileInjector.setNetworkMonitor(instance, routerProvider.get());
        UserProfileInjector.setInstagramApi(instance, instagramApiProvider.get());
        UserProfileInjector.setInstagramGraphApi(instance, instagramGraphApiProvider.get());
        return instance;
    }

    public static UserProfilePresenterFactory create(Provider<UserProfileView> viewProvider,
                                                     Provider<AccountRepository> accountRepositoryProvider, Provider<AccountManager> settingsProvider,
                                                     Provider<Context> appContextProvider, Provider<ToastHelper> trackerProvider,
                                                     Provider<UserProfileActivity> activityProvider, Provider<NetworkStatusProvider> routerProvider,
                                                     Provider<InstagramApi> instagramApiProvider,
                                                     Provider<InstagramGraphApi> instagramGraphApiProvider) {
        return new UserProfilePresenterFactory(viewProvider, accountRepositoryProvider,
                settingsProvider, appContextProvider, trackerProvider, activityProvider, routerProvider,
                instagramApiProvider, instagramGraphApiProvider);
    }

    /**
     * Builds a presenter from its view alone, without the setter-based dependencies that get adds.
     */
    public static UserProfilePresenter newInstance(UserProfileView view) {
        return new UserProfilePresenter(view);
    }
}
