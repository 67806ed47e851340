/*
 * Subcomponent contract that injects FontPresetsActivity, with a Builder that is just its
 * AndroidInjector.Factory.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.lanrezo.font.config.FontPresetsActivity;

import dagger.android.AndroidInjector;

public interface FontPresetsActivitySubcomponent extends AndroidInjector<FontPresetsActivity> {
    interface Builder extends AndroidInjector.Factory<FontPresetsActivity> {
    }
}
