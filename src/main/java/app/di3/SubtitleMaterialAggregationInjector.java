/*
 * Dagger members-injector for SubtitleMaterialAggregationFragment; the nested Builder, an
 * AndroidInjector.Factory, creates one injector per fragment instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.aggregation.subtitle.SubtitleMaterialAggregationFragment;

import dagger.android.AndroidInjector;

public interface SubtitleMaterialAggregationInjector extends AndroidInjector<SubtitleMaterialAggregationFragment> {
    interface Builder extends AndroidInjector.Factory<SubtitleMaterialAggregationFragment> {
    }
}
