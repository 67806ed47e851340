/*
 * Reads and writes video editor settings as typed key/value pairs in the preference store that
 * BasePreferences opens under the name "videoeditor". Every getter passes a fallback value, which
 * is returned while its key has never been written. Every write method opens an edit, puts its
 * values and applies it. The two preview getters instead read globalPreferences(), so those values
 * live outside this named store, and no method here writes them. Keys are plain string literals,
 * so a getter and its setter only match while both spell the key identically.
 */
package app.settings;

import android.content.Context;

import prefs.orientation.BasePreferences;

public class VideoEditorPrefs extends BasePreferences {

    public VideoEditorPrefs(Context context) {
        // The name passed up selects the stored preference set behind the preferences field that
        // all methods here use, except the two preview getters.
        super(context, "videoeditor");
    }

    public long getDefaultPhotosDuration() {
        return preferences.getLong("default_photos_duration", 3000000L);
    }

    public void setDraftCount(int count) {
        preferences.edit().putInt("KEY_DRAFT_COUNT", count).apply();
    }

    /**
     * -1 marks a count that was never saved, so callers can tell it apart from a stored count of
     * 0.
     */
    public int getDraftCount() {
        return preferences.getInt("KEY_DRAFT_COUNT", -1);
    }

    public void setTemplateFillMode(int mode) {
        preferences.edit().putInt("KEY_IMAGE_TEMPLATE_FILL_MODE", mode).apply();
    }

    public int getImageTemplateFillMode() {
        return preferences.getInt("KEY_IMAGE_TEMPLATE_FILL_MODE", 0);
    }

    public String getLastSelectedFontLanguage() {
        // An empty string means no language has been saved yet.
        return preferences.getString("KEY_LAST_SELECTED_FONT_LANGUAGE", "");
    }

    public void setLastSelectedFontLanguage(String lang) {
        preferences.edit().putString("KEY_LAST_SELECTED_FONT_LANGUAGE", lang).apply();
    }

    public void setImportFilterId(int filterId) {
        editor().putInt("import_filter_id", filterId).apply();
    }

    public int getImportFilterId() {
        return preferences.getInt("import_filter_id", 10000);
    }

    /**
     * A one-way flag: this class only ever writes true here, so once marked,
     * isOldProjectFontImported keeps returning true for this store.
     */
    public void markOldProjectFontImported() {
        editor().putBoolean("is_imported_old_project_font_to_my_font", true).apply();
    }

    public boolean isOldProjectFontImported() {
        return preferences.getBoolean("is_imported_old_project_font_to_my_font", false);
    }

    public void setSentEvent(boolean sent) {
        editor().putBoolean("is_sent_event", sent).apply();
    }

    public boolean isSentEvent() {
        return preferences.getBoolean("is_sent_event", false);
    }

    public void setUserRoleId(int userRoleId) {
        editor().putInt("user_role_id", userRoleId).apply();
    }

    public boolean isLocaleCn() {
        return preferences.getBoolean("is_locale_cn", false);
    }

    public void setLocaleCn(boolean localeCn) {
        editor().putBoolean("is_locale_cn", localeCn).apply();
    }

    public void setMultiPageViewMode(int multiPageViewMode) {
        preferences.edit().putInt("key_multi_page_view_mode", multiPageViewMode).apply();
    }

    public int getMultiPageViewMode() {
        return preferences.getInt("key_multi_page_view_mode", 0);
    }

    public String getCurrentUserNickname() {
        return preferences.getString("current_user_nickname", "");
    }

    public int getPositionNudgeMultiple() {
        return preferences.getInt("key_position_nudge_multiple", 1);
    }

    public long getAppStoreShowTime() {
        return preferences.getLong("show_app_store_time", 0);
    }

    public void setAppStoreShowTime(long appStoreShowTime) {
        editor().putLong("show_app_store_time", appStoreShowTime).apply();
    }

    public long getAppStoreRateLikeTime() {
        return preferences.getLong("app_store_rate_like_time", 0L);
    }

    public String getShowAppStoreAppVersionName() {
        return preferences.getString("show_app_store_app_version_name", "");
    }

    public void setShowAppStoreAppVersionName(String versionName) {
        editor().putString("show_app_store_app_version_name", versionName).apply();
    }

    public boolean isShowMarginsLine() {
        return preferences.getBoolean("key_show_margins_line", false);
    }

    public void setShowMarginsLine(boolean show) {
        preferences.edit().putBoolean("key_show_margins_line", show).apply();
    }

    public boolean isShowPrintBleedLine() {
        return preferences.getBoolean("key_show_print_bleed_line", false);
    }

    public void setShowPrintBleedLine(boolean show) {
        preferences.edit().putBoolean("key_show_print_bleed_line", show).apply();
    }

    public boolean isDebugSubtitleAnimation() {
        return preferences.getBoolean("debugSubtitleAnimation", false);
    }

    /**
     * The flag and the current wall-clock time in milliseconds go into one edit, so they are
     * applied together.
     */
    public void markDraftDirCopySuccess() {
        editor().putBoolean("is_draft_dir_copy_success", true)
                .putLong("draft_dir_copy_success_time_ms", System.currentTimeMillis())
                .apply();
    }

    public boolean isDraftDirCopySuccess() {
        return preferences.getBoolean("is_draft_dir_copy_success", false);
    }

    /**
     * 获取文字输入法，默认值为0
     */
    public int getTextInputMethod() {
        return preferences.getInt("key_text_input_method", 0);
    }

    public void setTextInputMethod(int textInputMethod) {
        preferences.edit().putInt("key_text_input_method", textInputMethod).apply();
    }

    /**
     * 获取播放画面的大小
     *
     * @param defaultSize 没有设置时使用的默认值
     */
    public int getPreviewVideoSize(int defaultSize) {
        // Reads from globalPreferences() rather than this class's store. The caller supplies the
        // fallback, so different callers may get different sizes while the key is unset.
        return globalPreferences().getInt("preview_video_size", defaultSize);
    }

    /**
     * 获取播放帧率，没有设置时使用默认值90
     */
    public int getPreviewVideoFrameRate() {
        // Also read from the global store rather than the "videoeditor" one.
        return globalPreferences().getInt("preview_video_frame_rate", 90);
    }

    public float getTemplateMaxDuration() {
        return preferences.getFloat("template_max_duration", 60.0f);
    }
}
