package app.materials.di;

import com.fendevan.flowmaterial.ui.lanrezo.color.LanreZoColorListFragment;

import dagger.android.AndroidInjector;

/**
 * Injects LanreZoColorListFragment members; the nested Builder adds nothing beyond
 * AndroidInjector.Factory.
 */
public interface LanreZoColorListSubcomponent extends AndroidInjector<LanreZoColorListFragment> {
    interface Builder extends AndroidInjector.Factory<LanreZoColorListFragment> {
    }
}
