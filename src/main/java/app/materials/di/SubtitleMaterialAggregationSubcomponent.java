/*
 * Injector contract for SubtitleMaterialAggregationFragment; the nested Builder is that fragment's
 * AndroidInjector.Factory and adds no members.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.aggregation.subtitle.SubtitleMaterialAggregationFragment;

import dagger.android.AndroidInjector;

public interface SubtitleMaterialAggregationSubcomponent extends AndroidInjector<SubtitleMaterialAggregationFragment> {
    interface Builder extends AndroidInjector.Factory<SubtitleMaterialAggregationFragment> {
    }
}
