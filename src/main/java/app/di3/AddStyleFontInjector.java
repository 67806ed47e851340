/*
 * Dagger members-injector for AddStyleFontFragment; the nested Builder is the factory creating one
 * per fragment instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.lanrezo.font.AddStyleFontFragment;

import dagger.android.AndroidInjector;

public interface AddStyleFontInjector extends AndroidInjector<AddStyleFontFragment> {
    interface Builder extends AndroidInjector.Factory<AddStyleFontFragment> {
    }
}
