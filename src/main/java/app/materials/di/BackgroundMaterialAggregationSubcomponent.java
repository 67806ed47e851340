/*
 * Subcomponent contract that injects BackgroundMaterialsFragment; the nested Builder is simply
 * that type's AndroidInjector.Factory with no extra members.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.aggregation.background.BackgroundMaterialsFragment;

import dagger.android.AndroidInjector;

public interface BackgroundMaterialAggregationSubcomponent extends AndroidInjector<BackgroundMaterialsFragment> {
    interface Builder extends AndroidInjector.Factory<BackgroundMaterialsFragment> {
    }
}
