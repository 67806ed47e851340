package app.di3;

import com.fendevan.flowmaterial.ui.lanrezo.font.LanreZoFontListFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger members-injector for LanreZoFontListFragment; its Factory builds one per fragment.
 */
public interface LanreZoFontListInjector extends AndroidInjector<LanreZoFontListFragment> {
    interface Builder extends AndroidInjector.Factory<LanreZoFontListFragment> {
    }
}
