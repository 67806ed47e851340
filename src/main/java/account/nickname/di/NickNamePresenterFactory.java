package account.nickname.di;

import app.account.UserSession;
import app.anim.ToastHelper;

import com.fendevan.account.component.api.AccountRepository;
import com.fendevan.account.ui.nickname.UpdateNickNamePresenter;
import com.fendevan.account.ui.nickname.UpdateNickNamePresenterInjector;

import dagger.internal.c_2;
import dagger.internal.f;

public final class NickNamePresenterFactory implements c_2<UpdateNickNamePresenter> {
    private final f<NickNameView> view;

    private final f<UserSession> userSession;

    private final f<AccountRepository> accountRepository;

    private final f<ToastHelper> toaster;

    private NickNamePresenterFactory(f<NickNameView> view, f<UserSession> userSession,
            f<AccountRepository> accountRepository, f<ToastHelper> toaster) {
        this.view = view;
        this.userSession = userSession;
        this.accountRepository = accountRepository;
        this.toaster = toaster;
    }

    @Override
    public UpdateNickNamePresenter get() {
        // Only the view goes through the constructor; the other three are set afterwards, so the
        // presenter's constructor cannot use them.
        UpdateNickNamePresenter instance = newInstance(view.get());
        // Injection order is session, repository, then toaster; each provider is queried on every
        // get().
        UpdateNickNamePresenterInjector.injectUserSession(instance, userSession.get());
        UpdateNickNamePresenterInjector.injectAccountRepository(instance, accountRepository.get());
        UpdateNickNamePresenterInjector.injectToaster(instance, toaster.get());
        return instance;
    }

    public static NickNamePresenterFactory create(f<NickNameView> view,
            f<UserSession> userSession, f<AccountRepository> accountRepository,
            f<ToastHelper> toaster) {
        return new NickNamePresenterFactory(view, userSession, accountRepository, toaster);
    }

    /**
     * Returns a presenter with only the view set; callers must inject the rest themselves.
     */
    public static UpdateNickNamePresenter newInstance(NickNameView view) {
        return new UpdateNickNamePresenter(view);
    }
}
