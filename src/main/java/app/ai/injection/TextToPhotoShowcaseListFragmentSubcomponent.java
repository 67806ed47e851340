/*
 * Subcomponent that lets Dagger Android inject TextToPhotoShowcaseListFragment; the nested factory
 * produces the injector for a given fragment instance.
 */
package app.ai.injection;

import com.fendevan.ai.ui.photo.showcase.TextToPhotoShowcaseListFragment;

import dagger.android.AndroidInjector;

public interface TextToPhotoShowcaseListFragmentSubcomponent extends AndroidInjector<TextToPhotoShowcaseListFragment> {
    interface TextToPhotoShowcaseListFragmentSubcomponentFactory extends AndroidInjector.Factory<TextToPhotoShowcaseListFragment> {
    }
}
