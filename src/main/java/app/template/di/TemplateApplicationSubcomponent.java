package app.template.di;

import com.fendevan.template.TemplateApplication;

import dagger.android.AndroidInjector;

/**
 * The injector TemplateComponent keeps for TemplateApplication (the template module's start).
 */
public interface TemplateApplicationSubcomponent extends AndroidInjector<TemplateApplication> {
  abstract class Factory implements AndroidInjector.Factory<TemplateApplication> {
  }
}
