package app.di3;

import dagger.android.AndroidInjector;

import app.materials.picture.PictureMaterialsFragment;

/**
 * Members-injector for PictureMaterialsFragment; its Factory builds one per injected instance.
 */
public interface WidgetInjector extends AndroidInjector<PictureMaterialsFragment> {
    interface Builder extends AndroidInjector.Factory<PictureMaterialsFragment> {
    }
}
