package app.di3;

import com.fendevan.flowmaterial.ui.aggregation.background.MaterialBackgroundFragment;

import dagger.android.AndroidInjector;

/**
 * Members-injector for MaterialBackgroundFragment; its Factory builds one per fragment.
 */
public interface BackgroundAggregationInjector extends AndroidInjector<MaterialBackgroundFragment> {
    interface Builder extends AndroidInjector.Factory<MaterialBackgroundFragment> {
    }
}
