/*
 * Dagger Android injector binding for BGRemoveModifyAreaFragment, plus its nested injector factory
 * named Module.
 */
package app.di5;

import com.fendevan.common.ui.bgremove.widget.BGRemoveModifyAreaFragment;

import dagger.android.AndroidInjector;

public interface BGRemoveModifyAreaInjector extends AndroidInjector<BGRemoveModifyAreaFragment> {
    interface Module extends AndroidInjector.Factory<BGRemoveModifyAreaFragment> {}
}
