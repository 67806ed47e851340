/*
 * Injector for SelectMediaCompleteActivity; the nested Builder is the AndroidInjector.Factory that
 * creates one injector per activity instance.
 */
package app.template.di2;

import com.fendevan.template.ui.selectmedia.complete.SelectMediaCompleteActivity;

import dagger.android.AndroidInjector;

public interface SelectMediaCompleteActivityComponent extends AndroidInjector<SelectMediaCompleteActivity> {
  interface Builder extends AndroidInjector.Factory<SelectMediaCompleteActivity> {
  }
}
