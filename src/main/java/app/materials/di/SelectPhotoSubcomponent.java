/*
 * Injector contract for SelectPhotoFragment; the nested Builder adds nothing to its
 * AndroidInjector.Factory.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.lanrezo.photo.SelectPhotoFragment;

import dagger.android.AndroidInjector;

public interface SelectPhotoSubcomponent extends AndroidInjector<SelectPhotoFragment> {
    interface Builder extends AndroidInjector.Factory<SelectPhotoFragment> {
    }
}
