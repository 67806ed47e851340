/*
 * Declares the Dagger Android injector for BGRemoveSmartFragment, plus a nested Factory type that
 * produces such injectors.
 */
package app.di2;

import com.fendevan.common.ui.bgremove.widget.BGRemoveSmartFragment;

import dagger.android.AndroidInjector;

public interface BGRemoveSmartFragmentInjector extends AndroidInjector<BGRemoveSmartFragment> {

    interface Factory extends AndroidInjector.Factory<BGRemoveSmartFragment> {
    }
}
