/*
 * Members-injector for FontPresetsActivity; its Builder factory creates one injector per activity
 * instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.lanrezo.font.config.FontPresetsActivity;

import dagger.android.AndroidInjector;

public interface FontPresetsInjector extends AndroidInjector<FontPresetsActivity> {
    interface Builder extends AndroidInjector.Factory<FontPresetsActivity> {
    }
}
