/*
 * Declares an injector for BGRemoveModifyAreaFragment, plus a Builder factory type that creates it
 * from a fragment instance.
 */
package app.di2;

import com.fendevan.common.ui.bgremove.widget.BGRemoveModifyAreaFragment;

import dagger.android.AndroidInjector;

public interface BGRemoveModifyAreaFragmentSubcomponent extends AndroidInjector<BGRemoveModifyAreaFragment> {
    interface Builder extends AndroidInjector.Factory<BGRemoveModifyAreaFragment> {}
}
