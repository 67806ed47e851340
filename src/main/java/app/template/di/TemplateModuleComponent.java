package app.template.di;

import app.ads.template.TemplateNativeAdLoader;
import app.template.TemplatePrefs;
import app.template.database.LocalTemplateDao;
import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.template.component.repository.TemplateRepository;
import component.DaggerComponent;
import dagger.android.AndroidInjector;
import injection.CommonInjector;
import java.util.Map;
import viewmodel.factory.ViewModelFactory;

/**
 * The template part's graph, as TemplateComponent builds it on the app-wide component and
 * app.di3.ComponentFactory hands it out: the members its generated implementation provides.
 */
public interface TemplateModuleComponent extends DaggerComponent, AndroidInjector<CommonInjector<TemplateModuleComponent>> {
  LocalTemplateDao getTemplateDomain();

  TemplatePrefs getTemplateAssets();

  Map<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>> viewModelFactories();

  TemplateNativeAdLoader getTemplateAnalytics();

  TemplateRepository getTemplateRepository();
}
