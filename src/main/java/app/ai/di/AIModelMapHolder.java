/*
 * Declares what the AI part's injection graph exposes: history databases and DAOs, the share
 * market key DAO, managers for generation, kits and the market, the AI repository, and a map of
 * view-model factories. Factory.create builds the graph on top of the app-wide AppComponent that
 * it is given.
 */
package app.ai.di;

import app.di4.AppComponent;
import app.factory.ShowcaseDownloadHelper;
import app.launch.SplashAdRepository;
import app.storage.AIMarketMmkv;
import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.ai.component.api.AIRepository;
import com.fendevan.ai.component.dao.AIHistoryDao;
import com.fendevan.ai.component.dao.AIHistoryDatabase;
import com.fendevan.ai.component.dao.AIShareMarketKeyDao;
import com.fendevan.ai.component.generate.AIGenerateManager;
import com.fendevan.ai.ui.market.helper.AIVendorKeyHelper;
import com.fendevan.ai.utils.VNFlowAIKitsManager;
import com.fendevan.ai.utils.VNFlowAIMarketManager;
import component.DaggerComponent;
import dagger.android.AndroidInjector;
import injection.CommonInjector;
import java.util.Map;
import viewmodel.factory.ViewModelFactory;

/**
 * The AI part's graph, as AIComponentFactory builds it on the app-wide component and
 * AIModelDatabaseProvider hands it out: the members its generated implementation provides.
 */
public interface AIModelMapHolder extends DaggerComponent, AndroidInjector<CommonInjector<AIModelMapHolder>> {
  AIShareMarketKeyDao getAIShareMarketKeyDao();

  AIMarketMmkv getAdiPrefsStorage();

  AIHistoryDao getAIHistoryDao();

  VNFlowAIMarketManager getVNFlowAIMarketManager();

  /**
   * The map is keyed by view-model class, so a caller looks up the factory for the exact Mavericks
   * view model it needs. A class with no entry gives null from Map.get.
   */
  Map<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>> viewModelFactories();

  SplashAdRepository getFeatureConfig();

  AIVendorKeyHelper getAIVendorKeyHelper();

  ShowcaseDownloadHelper getShowcaseDownloadHelper();

  AIGenerateManager getAIGenerateManager();

  VNFlowAIKitsManager getVNFlowAIKitsManager();

  AIHistoryDatabase getAIHistoryDatabase();

  AIRepository getAIRepository();

  interface Factory {
    AIModelMapHolder create(AppComponent appComponent);
  }
}
