/*
 * Dagger members-injector for GridMaterialAggregationFragment; the nested Builder factory creates
 * one injector per fragment instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.aggregation.element.grid.GridMaterialAggregationFragment;

import dagger.android.AndroidInjector;

public interface GridMaterialAggregationInjector extends AndroidInjector<GridMaterialAggregationFragment> {
    interface Builder extends AndroidInjector.Factory<GridMaterialAggregationFragment> {
    }
}
