/*
 * Members-injector for StickerGiphySearchFragment; its Builder factory creates one injector per
 * fragment instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.giphy.StickerGiphySearchFragment;

import dagger.android.AndroidInjector;

public interface StickerGiphySearchInjector extends AndroidInjector<StickerGiphySearchFragment> {
    interface Builder extends AndroidInjector.Factory<StickerGiphySearchFragment> {
    }
}
