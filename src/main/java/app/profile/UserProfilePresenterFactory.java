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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the profile presenter from its view, then sets its other members through
 * UserProfileInjector, in the order the account graph hands them in.
 */
public final class UserProfilePresenterFactory implements Factory<UserProfilePresenter> {
    private final Provider<UserProfileView> viewProvider;
    private final Provider<AccountRepository> accountApiProvider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ToastHelper> toastHelperProvider;
    private final Provider<UserProfileActivity> activityProvider;
    private final Provider<NetworkStatusProvider> networkMonitorProvider;
    private final Provider<InstagramApi> instagramApiProvider;
    private final Provider<InstagramGraphApi> instagramGraphApiProvider;

    public UserProfilePresenterFactory(Provider<UserProfileView> viewProvider,
            Provider<AccountRepository> accountApiProvider, Provider<AccountManager> accountManagerProvider,
            Provider<Context> contextProvider, Provider<ToastHelper> toastHelperProvider,
            Provider<UserProfileActivity> activityProvider, Provider<NetworkStatusProvider> networkMonitorProvider,
            Provider<InstagramApi> instagramApiProvider, Provider<InstagramGraphApi> instagramGraphApiProvider) {
        this.viewProvider = viewProvider;
        this.accountApiProvider = accountApiProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.contextProvider = contextProvider;
        this.toastHelperProvider = toastHelperProvider;
        this.activityProvider = activityProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.instagramApiProvider = instagramApiProvider;
        this.instagramGraphApiProvider = instagramGraphApiProvider;
    }

    @Override
    public UserProfilePresenter get() {
        UserProfilePresenter instance = new UserProfilePresenter(viewProvider.get());
        UserProfileInjector.setAccountApi(instance, accountApiProvider.get());
        UserProfileInjector.setAccountManager(instance, accountManagerProvider.get());
        UserProfileInjector.setContext(instance, contextProvider.get());
        UserProfileInjector.setToastHelper(instance, toastHelperProvider.get());
        UserProfileInjector.setActivity(instance, activityProvider.get());
        UserProfileInjector.setNetworkMonitor(instance, networkMonitorProvider.get());
        UserProfileInjector.setInstagramApi(instance, instagramApiProvider.get());
        UserProfileInjector.setInstagramGraphApi(instance, instagramGraphApiProvider.get());
        return instance;
    }

    public static UserProfilePresenterFactory create(Provider<UserProfileView> viewProvider,
            Provider<AccountRepository> accountApiProvider, Provider<AccountManager> accountManagerProvider,
            Provider<Context> contextProvider, Provider<ToastHelper> toastHelperProvider,
            Provider<UserProfileActivity> activityProvider, Provider<NetworkStatusProvider> networkMonitorProvider,
            Provider<InstagramApi> instagramApiProvider, Provider<InstagramGraphApi> instagramGraphApiProvider) {
        return new UserProfilePresenterFactory(viewProvider, accountApiProvider, accountManagerProvider,
                contextProvider, toastHelperProvider, activityProvider, networkMonitorProvider,
                instagramApiProvider, instagramGraphApiProvider);
    }
}
