/*
 * Injector for CreateSelfVNCodeActivity; the nested Builder is the AndroidInjector.Factory that
 * creates one per activity instance.
 */
package app.template.di2;

import com.fendevan.template.ui.share.create.CreateSelfVNCodeActivity;

import dagger.android.AndroidInjector;

public interface CreateSelfVNCodeActivityComponent extends AndroidInjector<CreateSelfVNCodeActivity> {
  interface Builder extends AndroidInjector.Factory<CreateSelfVNCodeActivity> {
  }
}
