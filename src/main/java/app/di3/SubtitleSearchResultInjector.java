/*
 * Dagger members-injector for SubtitleSearchResultFragment; the nested Builder factory creates one
 * injector per fragment instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.search.result.subtitle.SubtitleSearchResultFragment;

import dagger.android.AndroidInjector;

public interface SubtitleSearchResultInjector extends AndroidInjector<SubtitleSearchResultFragment> {
    interface Builder extends AndroidInjector.Factory<SubtitleSearchResultFragment> {
    }
}
