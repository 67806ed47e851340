/*
 * Dagger injector type for PersonalCenterFragment; its nested Factory creates one injector per
 * fragment instance.
 */
package app.flow.api;

import com.fendevan.flow.ui.mine.PersonalCenterFragment;

import dagger.android.AndroidInjector;

public interface PersonalCenterFragmentSubcomponent extends AndroidInjector<PersonalCenterFragment> {
    interface Factory extends AndroidInjector.Factory<PersonalCenterFragment> {}
}
