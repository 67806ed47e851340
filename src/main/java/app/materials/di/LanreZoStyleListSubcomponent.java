package app.materials.di;

import com.fendevan.flowmaterial.ui.lanrezo.style.LanreZoStyleListFragment;

import dagger.android.AndroidInjector;

/**
 * Injects LanreZoStyleListFragment members; the nested Builder adds nothing beyond
 * AndroidInjector.Factory.
 */
public interface LanreZoStyleListSubcomponent extends AndroidInjector<LanreZoStyleListFragment> {
    interface Builder extends AndroidInjector.Factory<LanreZoStyleListFragment> {
    }
}
