/*
 * Members-injector for ElementHomeFragment; its Builder factory creates one injector per fragment
 * instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.element.ElementHomeFragment;

import dagger.android.AndroidInjector;

public interface ElementHomeInjector extends AndroidInjector<ElementHomeFragment> {
    interface Builder extends AndroidInjector.Factory<ElementHomeFragment> {
    }
}
