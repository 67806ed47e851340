/*
 * Injector contract for ImportedMaterialAggregationFragment; its Builder extends the matching
 * AndroidInjector.Factory and declares nothing further.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.aggregation.imported.ImportedMaterialAggregationFragment;

import dagger.android.AndroidInjector;

public interface ImportedMaterialAggregationSubcomponent extends AndroidInjector<ImportedMaterialAggregationFragment> {
    interface Builder extends AndroidInjector.Factory<ImportedMaterialAggregationFragment> {
    }
}
