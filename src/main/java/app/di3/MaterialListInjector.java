/*
 * Members-injector for MaterialListFragment; its Builder factory creates one injector per fragment
 * instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.list.MaterialListFragment;

import dagger.android.AndroidInjector;

public interface MaterialListInjector extends AndroidInjector<MaterialListFragment> {
    interface Builder extends AndroidInjector.Factory<MaterialListFragment> {
    }
}
