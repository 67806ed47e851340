/*
 * Declares an injector for BGRemoveCutoutStrokeFragment, plus the Builder factory type that
 * creates that injector for a given fragment instance.
 */
package app.di2;

import com.fendevan.common.ui.bgremove.widget.cutoutstroke.BGRemoveCutoutStrokeFragment;

import dagger.android.AndroidInjector;

public interface BGRemoveCutoutStrokeFragmentSubcomponent extends AndroidInjector<BGRemoveCutoutStrokeFragment> {
    interface Builder extends AndroidInjector.Factory<BGRemoveCutoutStrokeFragment> {}
}
