/*
 * Dagger Android injector binding for BGRemoveSmartFragment, with its nested injector factory
 * named Module.
 */
package app.di5;

import com.fendevan.common.ui.bgremove.widget.BGRemoveSmartFragment;

import dagger.android.AndroidInjector;

public interface BGRemoveSmartInjector extends AndroidInjector<BGRemoveSmartFragment> {
    interface Module extends AndroidInjector.Factory<BGRemoveSmartFragment> {}
}
