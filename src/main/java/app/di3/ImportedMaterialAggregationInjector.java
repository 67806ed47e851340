/*
 * Dagger members-injector for ImportedMaterialAggregationFragment; the nested Builder, an
 * AndroidInjector.Factory, creates one injector per fragment instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.aggregation.imported.ImportedMaterialAggregationFragment;

import dagger.android.AndroidInjector;

public interface ImportedMaterialAggregationInjector extends AndroidInjector<ImportedMaterialAggregationFragment> {
    interface Builder extends AndroidInjector.Factory<ImportedMaterialAggregationFragment> {
    }
}
