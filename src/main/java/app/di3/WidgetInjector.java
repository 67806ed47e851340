package app.di3;

import dagger.android.AndroidInjector;

import picture.PictureAggregationFactory;

/**
 * Members-injector for PictureAggregationFactory; its Factory builds one per injected instance.
 */
public interface WidgetInjector extends AndroidInjector<PictureAggregationFactory> {
    interface Builder extends AndroidInjector.Factory<PictureAggregationFactory> {
    }
}
