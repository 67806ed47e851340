/*
 * Dagger Android injector binding for BGRemoveCutoutStrokeFragment, with a nested factory type
 * named Module.
 */
package app.di5;

import com.fendevan.common.ui.bgremove.widget.cutoutstroke.BGRemoveCutoutStrokeFragment;

import dagger.android.AndroidInjector;

public interface BGRemoveCutoutStrokeInjector extends AndroidInjector<BGRemoveCutoutStrokeFragment> {
    interface Module extends AndroidInjector.Factory<BGRemoveCutoutStrokeFragment> {}
}
