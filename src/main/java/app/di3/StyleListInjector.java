/*
 * Members-injector for StyleListFragment; its Builder factory creates one injector per fragment
 * instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.style.list.StyleListFragment;

import dagger.android.AndroidInjector;

public interface StyleListInjector extends AndroidInjector<StyleListFragment> {
    interface Builder extends AndroidInjector.Factory<StyleListFragment> {
    }
}
