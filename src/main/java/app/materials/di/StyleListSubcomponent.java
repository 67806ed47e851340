/*
 * Subcomponent contract that injects StyleListFragment; its Builder declares nothing beyond
 * AndroidInjector.Factory.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.style.list.StyleListFragment;

import dagger.android.AndroidInjector;

public interface StyleListSubcomponent extends AndroidInjector<StyleListFragment> {
    interface Builder extends AndroidInjector.Factory<StyleListFragment> {
    }
}
