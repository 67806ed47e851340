/*
 * Injector contract for PhotoHomeFragment, with a Builder that just extends
 * AndroidInjector.Factory.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.photo.PhotoHomeFragment;

import dagger.android.AndroidInjector;

public interface PhotoHomeSubcomponent extends AndroidInjector<PhotoHomeFragment> {
    interface Builder extends AndroidInjector.Factory<PhotoHomeFragment> {
    }
}
