/*
 * Members-injector for SelectPhotoFragment; its Builder factory creates one injector per fragment
 * instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.lanrezo.photo.SelectPhotoFragment;

import dagger.android.AndroidInjector;

public interface SelectPhotoInjector extends AndroidInjector<SelectPhotoFragment> {
    interface Builder extends AndroidInjector.Factory<SelectPhotoFragment> {
    }
}
