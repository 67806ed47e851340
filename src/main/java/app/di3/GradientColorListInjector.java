/*
 * Dagger members-injector for GradientColorListFragment; its Builder factory creates one injector
 * per fragment instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.list.background.GradientColorListFragment;

import dagger.android.AndroidInjector;

public interface GradientColorListInjector extends AndroidInjector<GradientColorListFragment> {
    interface Builder extends AndroidInjector.Factory<GradientColorListFragment> {
    }
}
