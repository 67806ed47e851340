/*
 * Injector contract for StickerGiphySearchFragment, with a Builder that only extends that
 * fragment's AndroidInjector.Factory.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.giphy.StickerGiphySearchFragment;

import dagger.android.AndroidInjector;

public interface StickerGiphySearchSubcomponent extends AndroidInjector<StickerGiphySearchFragment> {
    interface Builder extends AndroidInjector.Factory<StickerGiphySearchFragment> {
    }
}
