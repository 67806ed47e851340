/*
 * Members-injector for PhotoHomeFragment; its Builder factory creates one injector per fragment
 * instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.photo.PhotoHomeFragment;

import dagger.android.AndroidInjector;

public interface PhotoHomeInjector extends AndroidInjector<PhotoHomeFragment> {
    interface Builder extends AndroidInjector.Factory<PhotoHomeFragment> {
    }
}
