package mvp;

import base.BasePresenter;

/** Hands a binding screen its presenter (the Dagger components call it while injecting a screen). */
public final class MvpActivityMembersInjector {
    private MvpActivityMembersInjector() {
    }

    public static <P extends BasePresenter<?>> void injectPresenter(MvpBindingActivity<?, P> activity, P presenter) {
        activity.presenter = presenter;
    }
}
