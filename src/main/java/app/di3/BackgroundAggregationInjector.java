package app.di3;

import com.fendevan.flowmaterial.ui.aggregation.background.BackgroundMaterialsFragment;

import dagger.android.AndroidInjector;

/**
 * Members-injector for BackgroundMaterialsFragment; its Factory builds one per fragment.
 */
public interface BackgroundAggregationInjector extends AndroidInjector<BackgroundMaterialsFragment> {
    interface Builder extends AndroidInjector.Factory<BackgroundMaterialsFragment> {
    }
}
