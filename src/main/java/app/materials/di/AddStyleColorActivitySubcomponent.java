/*
 * Subcomponent contract that injects AddStyleColorActivity; its Builder is only the matching
 * AndroidInjector.Factory.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.lanrezo.color.create.AddStyleColorActivity;

import dagger.android.AndroidInjector;

public interface AddStyleColorActivitySubcomponent extends AndroidInjector<AddStyleColorActivity> {
    interface Builder extends AndroidInjector.Factory<AddStyleColorActivity> {
    }
}
