/*
 * Members-injector for AddStyleFragment; its Builder extends AndroidInjector.Factory, creating one
 * injector per fragment instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.lanrezo.add.AddStyleFragment;

import dagger.android.AndroidInjector;

public interface AddStyleInjector extends AndroidInjector<AddStyleFragment> {
    interface Builder extends AndroidInjector.Factory<AddStyleFragment> {
    }
}
