/*
 * Subcomponent contract that injects GridMaterialAggregationFragment; its Builder only extends the
 * AndroidInjector.Factory of that fragment type.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.aggregation.element.grid.GridMaterialAggregationFragment;

import dagger.android.AndroidInjector;

public interface GridMaterialAggregationSubcomponent extends AndroidInjector<GridMaterialAggregationFragment> {
    interface Builder extends AndroidInjector.Factory<GridMaterialAggregationFragment> {
    }
}
