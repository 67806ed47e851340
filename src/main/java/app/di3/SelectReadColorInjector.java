/*
 * Members-injector for SelectReadColorFragment; its Builder factory creates one injector per
 * fragment instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.lanrezo.photo.SelectReadColorFragment;

import dagger.android.AndroidInjector;

public interface SelectReadColorInjector extends AndroidInjector<SelectReadColorFragment> {
    interface Builder extends AndroidInjector.Factory<SelectReadColorFragment> {
    }
}
