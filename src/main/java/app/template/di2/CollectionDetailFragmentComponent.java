/*
 * Injector for CollectionDetailFragment; the nested Builder is the AndroidInjector.Factory that
 * creates one per fragment instance.
 */
package app.template.di2;

import com.fendevan.template.ui.collection.CollectionDetailFragment;

import dagger.android.AndroidInjector;

public interface CollectionDetailFragmentComponent extends AndroidInjector<CollectionDetailFragment> {
  interface Builder extends AndroidInjector.Factory<CollectionDetailFragment> {
  }
}
