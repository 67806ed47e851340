package app.di3;

import dagger.android.AndroidInjector;

import element.ElementAggregationFactory;

/**
 * Members-injector for ElementAggregationFactory; its Factory builds one per injected instance.
 */
public interface DelegateInjector extends AndroidInjector<ElementAggregationFactory> {
    interface Builder extends AndroidInjector.Factory<ElementAggregationFactory> {
    }
}
