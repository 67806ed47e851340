/*
 * Builds the NickNameView on demand. get pulls an activity from the provider and hands it, with
 * the module, to the static provideView. provideView calls the module's method and rejects a null
 * result.
 */
package account.nickname.di;

import com.fendevan.account.ui.nickname.UpdateNickNameActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NickNameModuleProvideFactory implements Factory<NickNameView> {
    private final NickNameModule module;

    private final Provider<UpdateNickNameActivity> activityProvider;

    private NickNameModuleProvideFactory(NickNameModule module,
            Provider<UpdateNickNameActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public NickNameView get() {
        return provideView(module, activityProvider.get());
    }

    public static NickNameModuleProvideFactory create(NickNameModule module,
            Provider<UpdateNickNameActivity> activityProvider) {
        return new NickNameModuleProvideFactory(module, activityProvider);
    }

    public static NickNameView provideView(NickNameModule instance,
            UpdateNickNameActivity activity) {
        // checkNotNullFromProvides throws when the module returns null, so get never hands out a
        // null view.
        return Preconditions.checkNotNullFromProvides(instance.provideView(activity));
    }
}
