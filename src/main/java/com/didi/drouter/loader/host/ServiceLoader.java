/*
 * Fills DRouter's service map. load calls service once per function and implementation pair, and
 * each call resolves both classes by name, builds a service RouterMeta around the implementation
 * class and hands it to MetaLoader.put with the function class. A pair is skipped as a whole when
 * either class fails to load. The last number of each entry is passed through unchanged as the
 * final assembleService argument.
 */
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;

import java.util.Map;

/**
 * The service table that the DRouter build plugin writes from the {@code @Service} annotations
 * (function interface, implementation, cache). No plugin runs in this build, so it stands here;
 * an entry whose interface or implementation is not in the build is left out.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ServiceLoader extends MetaLoader {

  @Override
  public void load(Map data) {
    // Each line is independent, so a skipped entry leaves the others in place, and the values 0
    // and 2 are copied as given.
    service(data, "account.UserAccount", "com.fendevan.common.component.service.impl.AccountServiceImpl", 2);
    service(data, "app.command.DownloadDialogLauncher", "app.deeplink.CommandHandlerService", 2);
    service(data, "app.dallator.DraftRepository", "app.draft.service.DraftFolderServiceImpl", 0);
    service(data, "app.dallator.DallaTorService", "com.fendevan.ai.service.DallaTorServiceImpl", 2);
    service(data, "app.dallator.DraftSource", "app.service.AppInfoService", 2);
    service(data, "app.dallator.EditorService", "editor.service.BottomMenuService", 0);
    service(data, "app.dallator.PremiumGate", "app.service.SubscriptionService", 0);
    service(data, "app.dallator.ResourceInfo", "com.fendevan.common.component.service.impl.AppLanguageService", 2);
    service(data, "app.dallator.ShareLinkHandler", "template.service.TemplateRouteService", 2);
    service(data, "app.dallator.TextTipBinder", "com.fendevan.common.component.service.impl.TextStyleHelper", 2);
    service(data, "app.filter.nav.FilterNavigator", "com.fendevan.filter.manage.service.FilterServiceImpl", 2);
    service(data, "app.service.DraftService", "app.draft.DraftServiceImpl", 0);
    service(data, "app.ui.service.PaymentFlow", "com.fendevan.credit.service.CreditServerImpl", 2);
    service(data, "app.ui.service.UserInfoSource", "com.fendevan.account.component.service.UserInfoServiceImpl", 2);
    service(data, "com.fendevan.common.component.cloud.CloudDownloader", "com.fendevan.flowmaterial.component.service.MaterialServiceImpl", 2);
    service(data, "com.fendevan.common.component.command.CommandHandlerFactory", "com.fendevan.flow.component.command.CommandHandlerService", 2);
    service(data, "com.fendevan.core.subtitle.SubtitleRepository", "com.fendevan.flowmaterial.component.service.SubtitleServiceImpl", 2);
    service(data, "com.fendevan.data.project.service.ProjectShareService", "com.fendevan.common.component.service.impl.ProjectShareServiceImpl", 2);
    service(data, "com.fendevan.videogenerator.font.FontDownloadService", "com.fendevan.flowmaterial.component.service.FontServiceImpl", 2);
    // This function and the one at the top of this group share the simple name SubtitleRepository
    // but sit in different packages, so they are distinct classes with separate entries.
    service(data, "com.fendevan.videogenerator.subtitle.SubtitleRepository", "com.fendevan.flowmaterial.component.service.SubtitleTypeServiceImpl", 2);
    service(data, "service.FileService", "service.fileuri.FileUriProvider", 2);
    service(data, "premium.PremiumService", "app.premium.PremiumFeatureProvider", 0);
    service(data, "services.LocaleService", "com.fendevan.common.component.service.impl.LocaleServiceImpl", 2);
    service(data, "services.TextTipHelper", "com.fendevan.common.component.service.impl.CopyrightServiceImpl", 2);
    service(data, "template.TemplateJumpApi", "com.fendevan.template.component.service.TemplateServiceImpl", 2);
  }

  // Resolves the function class first. The implementation is resolved inside the assembleService
  // call, so a missing implementation also lands in the catch before put runs.
  private void service(Map data, String function, String implementation, int cache) {
    try {
      Class<?> functionClass = Class.forName(function);
      RouterMeta meta = RouterMeta.build(RouterMeta.SERVICE).assembleService(
          Class.forName(implementation), null, "", null, 0, cache);
      // Reached only when both classes loaded, so the map never gets a meta whose function or
      // implementation is absent.
      put(functionClass, meta, data);
    } catch (ClassNotFoundException notInBuild) {
      // left out, as above
    }
  }
}
