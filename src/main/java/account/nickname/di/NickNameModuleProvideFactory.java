package account.nickname.di;

import com.fendevan.account.ui.nickname.UpdateNickNameActivity;

import dagger.internal.c_2;
import dagger.internal.e;
import dagger.internal.f;

public final class NickNameModuleProvideFactory implements c_2<NickNameView> {
    private final NickNameModule module;

    private final f<UpdateNickNameActivity> activityProvider;

    /**
     * Private; create() is the only way to build one.
     */
    private NickNameModuleProvideFactory(NickNameModule module,
            f<UpdateNickNameActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public NickNameView get() {
        // Asks the provider for the activity on every call, never caching it.
        return provideView(module, activityProvider.get());
    }

    public static NickNameModuleProvideFactory create(NickNameModule module,
            f<UpdateNickNameActivity> activityProvider) {
        return new NickNameModuleProvideFactory(module, activityProvider);
    }

    /**
     * Static, so the view can be provided without a factory instance.
     */
    public static NickNameView provideView(NickNameModule instance,
            UpdateNickNameActivity activity) {
        return e.f(instance.provideView(activity));
    }
}
