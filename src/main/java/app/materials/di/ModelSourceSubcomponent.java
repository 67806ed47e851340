/*
 * Subcomponent contract that injects PictureMaterialsFragment; its Builder is only the matching
 * AndroidInjector.Factory.
 */
package app.materials.di;

import app.materials.picture.PictureMaterialsFragment;

import dagger.android.AndroidInjector;

public interface ModelSourceSubcomponent extends AndroidInjector<PictureMaterialsFragment> {
    interface Builder extends AndroidInjector.Factory<PictureMaterialsFragment> {
    }
}
