/*
 * Injector contract for SubtitleSearchResultFragment; its Builder adds nothing to the
 * AndroidInjector.Factory for that fragment.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.search.result.subtitle.SubtitleSearchResultFragment;

import dagger.android.AndroidInjector;

public interface SubtitleSearchResultSubcomponent extends AndroidInjector<SubtitleSearchResultFragment> {
    interface Builder extends AndroidInjector.Factory<SubtitleSearchResultFragment> {
    }
}
