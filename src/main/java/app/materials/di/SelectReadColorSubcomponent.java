/*
 * Subcomponent contract that injects SelectReadColorFragment; its Builder is just the matching
 * AndroidInjector.Factory with no members.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.lanrezo.photo.SelectReadColorFragment;

import dagger.android.AndroidInjector;

public interface SelectReadColorSubcomponent extends AndroidInjector<SelectReadColorFragment> {
    interface Builder extends AndroidInjector.Factory<SelectReadColorFragment> {
    }
}
