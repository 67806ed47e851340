/*
 * Creates the nickname presenter for injection. get builds the presenter through newInstance with
 * a view pulled from its provider. It then injects the user session, account repository and toast
 * helper through the injector and returns the presenter. Each call to get creates a new presenter
 * and calls each of the four providers once.
 */
package account.nickname.di;

import app.account.UserSession;
import app.anim.ToastHelper;

import com.fendevan.account.component.api.AccountRepository;
import com.fendevan.account.ui.nickname.UpdateNickNamePresenter;
import com.fendevan.account.ui.nickname.UpdateNickNamePresenterInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NickNamePresenterFactory implements Factory<UpdateNickNamePresenter> {
    private final Provider<NickNameView> view;

    private final Provider<UserSession> userSession;

    private final Provider<AccountRepository> accountRepository;

    private final Provider<ToastHelper> toaster;

    private NickNamePresenterFactory(Provider<NickNameView> view, Provider<UserSession> userSession,
            Provider<AccountRepository> accountRepository, Provider<ToastHelper> toaster) {
        this.view = view;
        this.userSession = userSession;
        this.accountRepository = accountRepository;
        this.toaster = toaster;
    }

    @Override
    public UpdateNickNamePresenter get() {
        // The view goes in through the constructor, so it is set before any of the field
        // injections below run.
        UpdateNickNamePresenter instance = newInstance(view.get());
        UpdateNickNamePresenterInjector.injectUserSession(instance, userSession.get());
        UpdateNickNamePresenterInjector.injectAccountRepository(instance, accountRepository.get());
        UpdateNickNamePresenterInjector.injectToaster(instance, toaster.get());
        return instance;
    }

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public static NickNamePresenterFactory create(Provider<NickNameView> view,
            Provider<UserSession> userSession, Provider<AccountRepository> accountRepository,
            Provider<ToastHelper> toaster) {
        return new NickNamePresenterFactory(view, userSession, accountRepository, toaster);
    }

    public static UpdateNickNamePresenter newInstance(NickNameView view) {
        return new UpdateNickNamePresenter(view);
    }
}
