/*
 * Injector contract for AddStyleFontFragment; the nested Builder only extends
 * AndroidInjector.Factory for that fragment.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.lanrezo.font.AddStyleFontFragment;

import dagger.android.AndroidInjector;

public interface AddStyleFontSubcomponent extends AndroidInjector<AddStyleFontFragment> {
    interface Builder extends AndroidInjector.Factory<AddStyleFontFragment> {
    }
}
