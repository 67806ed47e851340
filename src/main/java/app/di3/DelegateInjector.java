package app.di3;

import dagger.android.AndroidInjector;

import elements.ElementsFragment;

/**
 * Members-injector for ElementsFragment; its Factory builds one per injected instance.
 */
public interface DelegateInjector extends AndroidInjector<ElementsFragment> {
    interface Builder extends AndroidInjector.Factory<ElementsFragment> {
    }
}
