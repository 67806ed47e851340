/*
 * Fills DRouter's route map. load calls activity once per route, and each call resolves the
 * activity and any interceptor classes by name, then stores one activity RouterMeta under a key
 * built from the parsed path. The map belongs to the caller and is only written to, so a later
 * route whose key equals an earlier one replaces it. Routes are listed in plain string order of
 * their paths, which puts the paths without a leading slash after all the slashed ones.
 */
package com.didi.drouter.loader.host;

import android.net.Uri;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;
import com.didi.drouter.utils.TextUtils;

import java.util.Map;

/**
 * The route table that the DRouter build plugin writes from the {@code @Router} annotations of the
 * app (DRouter.init loads it from this class name). No plugin runs in this build, so the table
 * stands here like the other generated code, one line per annotated activity. A route whose
 * activity or interceptor is not in the build is left out, so a route never opens without its
 * interceptor.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class RouterLoader extends MetaLoader {

  // Each call below makes one or more Class.forName lookups, and these also initialise the named
  // classes, so loading the table runs the static initialisers of every listed activity and
  // interceptor that is present.
  @Override
  public void load(Map data) {
    // Plain route with no interceptor names, so activity builds an empty interceptor array rather
    // than null.
    activity(data, "/account/delete", "com.fendevan.account.ui.delete.DeleteAccountActivity");
    activity(data, "/account/login", "com.fendevan.account.ui.login.LoginActivity");
    activity(data, "/ai/custom_brush", "com.fendevan.ai.ui.photoedit.brush.CustomBrushActivity");
    activity(data, "/ai/enhance_photo", "com.fendevan.ai.ui.enhance.EnhancePhotoActivity");
    activity(data, "/ai/generate", "com.fendevan.ai.ui.generate.AIGenerateActivity");
    activity(data, "/ai/image_to_photo", "com.fendevan.ai.ui.photoedit.ImageToImageActivity");
    activity(data, "/ai/image_to_video", "com.fendevan.ai.ui.video.ImageToVideoActivity");
    activity(data, "/ai/mix_image", "com.fendevan.ai.ui.miximage.MixImageActivity");
    activity(data, "/ai/restyle", "com.fendevan.ai.ui.restyle.RestylePhotoActivity");
    activity(data, "/ai/santa_call", "com.fendevan.ai.ui.santacall.SantaCallActivity");
    activity(data, "/ai/santa_call_play", "com.fendevan.ai.ui.santacall.SantaCallPlayActivity");
    activity(data, "/ai/template", "com.fendevan.ai.ui.template.AITemplateActivity");
    activity(data, "/ai/text_to_photo", "com.fendevan.ai.ui.photo.TextToPhotoActivity");
    activity(data, "/ai/text_to_video", "com.fendevan.ai.ui.video.TextToVideoActivity");
    activity(data, "/ai/tts", "com.fendevan.ai.ui.tts.TextToSpeechActivity");
    activity(data, "/ai/vendor_detail", "com.fendevan.ai.ui.market.AIVendorDetailActivity");
    activity(data, "/app/debug", "com.fendevan.flow.ui.debug.DebugActivity");
    activity(data, "/app/feedback", "com.fendevan.common.ui.feedback.FeedbackActivity");
    activity(data, "/app/help", "com.fendevan.flow.ui.help.FlowHelpVideosActivity");
    activity(data, "/app/main", "com.fendevan.flow.ui.main.MainActivity");
    activity(data, "/app/setting", "com.fendevan.flow.ui.setting.SettingActivity");
    // First route with an interceptor. If either the activity or LoginInterceptor cannot be
    // loaded, activity returns before building a RouterMeta, so /app/subscription is absent from
    // the map instead of opening without it.
    activity(data, "/app/subscription", "com.fendevan.flow.ui.premium.subscription.SubscriptionActivity", "com.fendevan.flow.ui.premium.subscription.LoginInterceptor");
    activity(data, "/cloud/backup_manager", "com.fendevan.cloud.ui.BackupActivity");
    activity(data, "/cloud/backup_upload_choose", "com.fendevan.brasanor.ui.upload.UploadProjectActivity");
    activity(data, "/cloud/calbetor/search", "com.fendevan.cloud.ui.search.CloudProjectSearchActivity");
    activity(data, "/credit/detail", "com.fendevan.credit.ui.balance.CreditDetailActivity");
    activity(data, "/credit/topup", "com.fendevan.credit.ui.topup.TopUpActivity");
    activity(data, "/draft/design/batch_operation", "com.fendevan.brasanor.ui.folder.batch.DraftBatchOperationActivity");
    activity(data, "/draft/design/search", "com.fendevan.brasanor.ui.folder.search.DraftSearchActivity");
    activity(data, "/draft/folder/detail", "com.fendevan.brasanor.ui.folder.detail.FolderDetailActivity");
    activity(data, "/draft/trash", "com.fendevan.brasanor.ui.trash.DraftTrashActivity");
    activity(data, "/editor/bg_remove", "com.fendevan.common.ui.bgremove.BGRemoveActivity", "com.fendevan.common.ui.bgremove.BGRemoveInterceptor");
    activity(data, "/editor/cover", "com.fendevan.common.ui.editor.cover.CoverActivity");
    activity(data, "/editor/video_slice_cover", "com.fendevan.common.ui.cover.DalnoRelCoverActivity");
    activity(data, "/filter/album/create", "com.fendevan.filter.manage.ui.create.CreateAlbumActivity");
    activity(data, "/filter/album/edit", "com.fendevan.filter.manage.ui.create.edit.EditAlbumActivity");
    activity(data, "/filter/album/manage", "com.fendevan.filter.manage.ui.create.manage.ManageAlbumActivity");
    activity(data, "/filter/collection", "com.fendevan.filter.manage.ui.collection.OnlineFilterCollectionActivity");
    activity(data, "/filter/create/custom_filter", "com.fendevan.filter.manage.ui.custom.CustomCreateFilterActivity");
    activity(data, "/filter/group/sort", "com.fendevan.filter.manage.ui.group.sort.FilterSortActivity");
    activity(data, "/filter/manage", "com.fendevan.filter.manage.ui.FilterManageActivity");
    activity(data, "/filter/online/search", "com.fendevan.filter.manage.ui.discover.search.OnlineFilterSearchActivity");
    activity(data, "/filter/online_list", "com.fendevan.filter.manage.ui.discover.list.OnlineFilterListActivity");
    activity(data, "/filter/preview", "com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewActivity");
    activity(data, "/filter/publish", "com.fendevan.filter.manage.ui.publish.FilterPublishActivity");
    activity(data, "/filter/search", "com.fendevan.filter.manage.ui.search.FilterSearchActivity");
    // /flow/creation and /flow/design_size name the same interceptor class, and each route gets
    // its own one-element array holding that Class.
    activity(data, "/flow/creation", "com.fendevan.flow.ui.creation.CreationActivity", "com.fendevan.flow.ui.size.DesignSizeInterceptor");
    activity(data, "/flow/custom_size", "com.fendevan.flow.ui.size.customsize.CustomSizeActivity");
    activity(data, "/flow/design_size", "com.fendevan.flow.ui.size.DesignSizeActivity", "com.fendevan.flow.ui.size.DesignSizeInterceptor");
    activity(data, "/flow/editor", "com.fendevan.flow.ui.editor.FlowEditorActivity", "com.fendevan.flow.ui.editor.FlowEditorInterceptor");
    activity(data, "/flow/filter/apply", "com.fendevan.flow.ui.filter.FlowFilterUseActivity");
    activity(data, "/font/manager", "com.fendevan.editorwidget.subtitle.font.manage.SubtitleFontsManagerActivity");
    activity(data, "/material/brand_kit", "com.fendevan.flowmaterial.ui.lanrezo.LanreZoManageActivity");
    activity(data, "/material/brand_kit/add_color", "com.fendevan.flowmaterial.ui.lanrezo.color.create.AddStyleColorActivity");
    activity(data, "/material/brand_kit/add_style", "com.fendevan.flowmaterial.ui.lanrezo.add.AddStyleActivity");
    activity(data, "/material/brand_kit/font/presets", "com.fendevan.flowmaterial.ui.lanrezo.font.config.FontPresetsActivity");
    activity(data, "/material/home", "com.fendevan.flowmaterial.ui.home.MaterialHomeActivity");
    activity(data, "/material/import/manage/home", "com.fendevan.flowmaterial.ui.imported.home.ImportManageHomeActivity");
    activity(data, "/material/manager/detail", "com.fendevan.flowmaterial.ui.manage.detail.MaterialManageDetailActivity");
    activity(data, "/template/ai_asset", "com.fendevan.template.ui.aiasset.TemplateAIAssetActivity");
    activity(data, "/template/collection/detail", "com.fendevan.template.ui.collection.CollectionDetailActivity");
    activity(data, "/template/create_self_vn_code", "com.fendevan.template.ui.share.create.CreateSelfVNCodeActivity");
    activity(data, "/template/export", "com.fendevan.template.ui.export.ImageTextTemplateExportActivity");
    // TemplateDraftCopyHandler sits in the interceptor slot, so it is resolved and stored like the
    // interceptors above, and its absence drops the route.
    activity(data, "/template/fill", "com.fendevan.template.ui.filledit.TemplateFillEditActivity", "com.fendevan.template.ui.filledit.TemplateDraftCopyHandler");
    activity(data, "/template/imported_preview", "com.fendevan.template.ui.imported.TemplateImportedPreviewActivity");
    activity(data, "/template/preview", "com.fendevan.template.ui.preview.TemplatePreviewActivity");
    activity(data, "/template/publish", "com.fendevan.template.ui.publish.PublishTemplateActivity", "com.fendevan.template.ui.publish.PublishTemplateInterceptor");
    activity(data, "/template/search", "com.fendevan.template.ui.search.SearchActivity");
    activity(data, "/template/select_media", "com.fendevan.template.ui.selectmedia.SelectTemplateMediaActivity");
    activity(data, "/template/select_media_complete", "com.fendevan.template.ui.selectmedia.complete.SelectMediaCompleteActivity");
    // From here on the paths have no leading slash. Uri.parse reads such a string as a relative
    // reference, so scheme and host are null and getPath returns it as written, e.g.
    // "ai/id_photo", and the key is built from that path as it stands.
    activity(data, "ai/id_photo", "com.fendevan.ai.ui.idphoto.IDPhotoActivity");
    activity(data, "ai/product_photo", "com.fendevan.ai.ui.productphoto.ProductPhotoActivity");
    activity(data, "ai/showcase", "com.fendevan.ai.ui.showcase.AIShowcaseActivity");
    activity(data, "app/first_time", "com.fendevan.flow.ui.firsttime.FirstTimeActivity");
    activity(data, "app/user_info", "com.fendevan.flow.ui.socail.UserInfoActivity");
    activity(data, "flow/design_search", "com.fendevan.flow.ui.size.search.DesignSizeSearchActivity");
    activity(data, "font/license/detail", "com.fendevan.editorwidget.subtitle.font.license.FontLicenseActivity");
  }

  // Adds one activity route to data, or nothing at all. The activity goes into RouterMeta as its
  // class name, while interceptors go in as resolved Class objects, in the order their names are
  // given.
  private static void activity(Map data, String path, String activity, String... interceptorNames) {
    // Sized from the varargs, so a route with no interceptors gets a zero-length array.
    Class[] interceptors = new Class[interceptorNames.length];
    try {
      // Only checks that the activity class loads. The Class result is dropped because the meta
      // takes the name.
      Class.forName(activity);
      for (int i = 0; i < interceptorNames.length; i++) {
        // A missing interceptor throws here and abandons the partly filled array, so no route is
        // ever built with a null slot.
        interceptors[i] = Class.forName(interceptorNames[i]);
      }
    } catch (ClassNotFoundException notInBuild) {
      // Both a missing activity and a missing interceptor end here and leave data untouched.
      // Errors thrown while a class initialises are not caught and propagate out of load.
      return;
    }
    // For "/account/delete", getScheme and getHost are null and getPath is "/account/delete".
    // These three values feed assembleRouter.
    Uri uri = Uri.parse(path);
    RouterMeta meta = RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(uri.getScheme(), uri.getHost(),
        uri.getPath(), activity, null, interceptors, null, 0, 0, false);
    // Map.put replaces any earlier entry with the same key, so if two paths gave the same standard
    // key, the later line in load would win.
    data.put(TextUtils.getStandardRouterKey(uri), meta);
  }
}
