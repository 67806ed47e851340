/*
 * Dagger members-injector for SubtitleMaterialListFragment; its Builder factory creates one
 * injector per fragment instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.list.subtitle.SubtitleMaterialListFragment;

import dagger.android.AndroidInjector;

public interface SubtitleMaterialListInjector extends AndroidInjector<SubtitleMaterialListFragment> {
    interface Builder extends AndroidInjector.Factory<SubtitleMaterialListFragment> {
    }
}
