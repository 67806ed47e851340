/*
 * Subcomponent contract that injects SubtitleMaterialListFragment, whose Builder simply extends
 * the matching AndroidInjector.Factory.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.list.subtitle.SubtitleMaterialListFragment;

import dagger.android.AndroidInjector;

public interface SubtitleMaterialListSubcomponent extends AndroidInjector<SubtitleMaterialListFragment> {
    interface Builder extends AndroidInjector.Factory<SubtitleMaterialListFragment> {
    }
}
