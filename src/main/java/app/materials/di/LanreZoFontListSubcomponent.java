package app.materials.di;

import com.fendevan.flowmaterial.ui.lanrezo.font.LanreZoFontListFragment;

import dagger.android.AndroidInjector;

/**
 * Injects LanreZoFontListFragment members; the nested Builder adds nothing beyond
 * AndroidInjector.Factory.
 */
public interface LanreZoFontListSubcomponent extends AndroidInjector<LanreZoFontListFragment> {
    interface Builder extends AndroidInjector.Factory<LanreZoFontListFragment> {
    }
}
