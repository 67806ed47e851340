package app.di3;

import com.fendevan.flowmaterial.ui.lanrezo.style.LanreZoStyleListFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger members-injector for LanreZoStyleListFragment; its Factory builds one per fragment.
 */
public interface LanreZoStyleListInjector extends AndroidInjector<LanreZoStyleListFragment> {
    interface Builder extends AndroidInjector.Factory<LanreZoStyleListFragment> {
    }
}
