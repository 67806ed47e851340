/*
 * Dagger members-injector for AddStyleColorActivity; its nested Builder factory creates one
 * injector per activity instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.lanrezo.color.create.AddStyleColorActivity;

import dagger.android.AndroidInjector;

public interface AddStyleColorInjector extends AndroidInjector<AddStyleColorActivity> {
    interface Builder extends AndroidInjector.Factory<AddStyleColorActivity> {
    }
}
