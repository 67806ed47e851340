package app.di3;

import com.fendevan.flowmaterial.ui.lanrezo.color.LanreZoColorListFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger members-injector for LanreZoColorListFragment; its Factory builds one per fragment.
 */
public interface LanreZoColorListInjector extends AndroidInjector<LanreZoColorListFragment> {
    interface Builder extends AndroidInjector.Factory<LanreZoColorListFragment> {
    }
}
