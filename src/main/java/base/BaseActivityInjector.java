package base;

/** Hands a screen its presenter (the Dagger components call it while injecting a screen). */
public final class BaseActivityInjector {
    private BaseActivityInjector() {
    }

    public static <P extends BasePresenter<?>> void injectPresenter(BaseActivity<P> activity, P presenter) {
        activity.presenter = presenter;
    }
}
