/*
 * Dagger members-injector for MaterialSearchInputFragment; its Builder factory creates one
 * injector per fragment instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.search.input.MaterialSearchInputFragment;

import dagger.android.AndroidInjector;

public interface MaterialSearchInputInjector extends AndroidInjector<MaterialSearchInputFragment> {
    interface Builder extends AndroidInjector.Factory<MaterialSearchInputFragment> {
    }
}
