/*
 * Typed getters and setters over a preference store named videoeditor, obtained through
 * BasePreferences. Each getter returns a fixed default when its key is absent, and each setter
 * writes through an editor and calls apply. Two getters read globalPreferences() instead of this
 * store. getInstance hands back the object held by the application rather than building a new one.
 */
package app.prefs2;

import android.content.Context;

import app.core.MediaApplication;
import prefs.orientation.BasePreferences;

public class VideoEditorPrefs extends BasePreferences {
    public VideoEditorPrefs(Context context) {
        super(context, "videoeditor");
    }

    /**
     * Returns the shared instance held by the application object. Throws IllegalStateException
     * when the application context is not a MediaApplication.
     */
    public static VideoEditorPrefs getInstance(Context context) {
        // Going through the application context means a context from any component leads to the
        // application object.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof MediaApplication) {
            return ((MediaApplication) applicationContext).getCacheManager();
        }
        throw new IllegalStateException("Should use VideoEditorApplication");
    }

    public long getAppStoreRateLikeTime() {
        // 0 is returned when no time has been stored.
        return this.preferences.getLong("app_store_rate_like_time", 0L);
    }

    public String getCurrentUserNickname() {
        // Returns an empty string, not null, when unset.
        return this.preferences.getString("current_user_nickname", "");
    }

    public long getDefaultPhotosDuration() {
        return this.preferences.getLong("default_photos_duration", 3000000L);
    }

    public int getDraftCount() {
        // Returns -1 when nothing is stored, so callers can tell an unknown count from zero
        // drafts.
        return this.preferences.getInt("KEY_DRAFT_COUNT", -1);
    }

    public int getImageTemplateFillMode() {
        return this.preferences.getInt("KEY_IMAGE_TEMPLATE_FILL_MODE", 0);
    }

    public int getImportFilterId() {
        // Falls back to 10000 when unset.
        return this.preferences.getInt("import_filter_id", 10000);
    }

    public String getLastSelectedFontLanguage() {
        return this.preferences.getString("KEY_LAST_SELECTED_FONT_LANGUAGE", "");
    }

    public int getMultiPageViewMode() {
        return this.preferences.getInt("key_multi_page_view_mode", 0);
    }

    public int getPositionNudgeMultiple() {
        // Defaults to 1 when unset, the only int getter here whose fallback is 1.
        return this.preferences.getInt("key_position_nudge_multiple", 1);
    }

    public int getPreviewVideoFrameRate() {
        // Read from globalPreferences() rather than this class's file; no setter here writes it.
        return globalPreferences().getInt("preview_video_frame_rate", 90);
    }

    public int getPreviewVideoSize(int defaultSize) {
        // The caller supplies the default. Like the frame rate, this key lives in the global
        // store, and no setter here writes it.
        return globalPreferences().getInt("preview_video_size", defaultSize);
    }

    public long getRecentTrimUseUs() {
        // Stored as a long, and 0 when unset.
        return this.preferences.getLong("key_recent_trim_use_us", 0L);
    }

    public String getShowAppStoreAppVersionName() {
        return this.preferences.getString("show_app_store_app_version_name", "");
    }

    public long getShowAppStoreTime() {
        return this.preferences.getLong("show_app_store_time", 0L);
    }

    public int getTextInputMethod() {
        return this.preferences.getInt("key_text_input_method", 0);
    }

    public boolean isDebugSubtitleAnimation() {
        return this.preferences.getBoolean("debugSubtitleAnimation", false);
    }

    public boolean isDraftDirCopySuccess() {
        return this.preferences.getBoolean("is_draft_dir_copy_success", false);
    }

    public boolean isLocaleCn() {
        // False until setLocaleCn writes it.
        return this.preferences.getBoolean("is_locale_cn", false);
    }

    public boolean isOldProjectFontImported() {
        return this.preferences.getBoolean("is_imported_old_project_font_to_my_font", false);
    }

    public boolean isSentEvent() {
        // A plain flag written by setSentEvent, and false until then.
        return this.preferences.getBoolean("is_sent_event", false);
    }

    public boolean isShowMarginsLine() {
        return this.preferences.getBoolean("key_show_margins_line", false);
    }

    public boolean isShowPrintBleedLine() {
        return this.preferences.getBoolean("key_show_print_bleed_line", false);
    }

    public boolean isSkipRemoveAiConfirmation() {
        return this.preferences.getBoolean("KEY_SKIP_REMOVE_AI_CONFIRMATION", false);
    }

    public boolean isSnapToAnyObject() {
        // The only flag here that defaults to true, so it reads true until set to false.
        return this.preferences.getBoolean("KEY_SNAP_TO_ANY_OBJECT", true);
    }

    public void markDraftDirCopySuccess() {
        // Writes the flag and a wall-clock time in milliseconds in one edit, so both keys are
        // applied together. No getter in this class reads the time key.
        editor().putBoolean("is_draft_dir_copy_success", true).putLong("draft_dir_copy_success_time_ms", System.currentTimeMillis()).apply();
    }

    public void markOldProjectFontImported() {
        // One-way: nothing in this class writes this flag back to false.
        editor().putBoolean("is_imported_old_project_font_to_my_font", true).apply();
    }

    public void setAppStoreRateLikeTime(long time) {
        editor().putLong("app_store_rate_like_time", time).apply();
    }

    public void setDraftCount(int count) {
        this.preferences.edit().putInt("KEY_DRAFT_COUNT", count).apply();
    }

    public void setImageTemplateFillMode(int mode) {
        this.preferences.edit().putInt("KEY_IMAGE_TEMPLATE_FILL_MODE", mode).apply();
    }

    public void setImportFilterId(int filterId) {
        editor().putInt("import_filter_id", filterId).apply();
    }

    public void setLastSelectedFontLanguage(String language) {
        this.preferences.edit().putString("KEY_LAST_SELECTED_FONT_LANGUAGE", language).apply();
    }

    public void setLocaleCn(boolean localeCn) {
        // Read back by isLocaleCn.
        editor().putBoolean("is_locale_cn", localeCn).apply();
    }

    public void setMultiPageViewMode(int mode) {
        this.preferences.edit().putInt("key_multi_page_view_mode", mode).apply();
    }

    public void setRecentTrimUseUs(long trimUseUs) {
        editor().putLong("key_recent_trim_use_us", trimUseUs).apply();
    }

    public void setSentEvent(boolean sent) {
        editor().putBoolean("is_sent_event", sent).apply();
    }

    public void setShowAppStoreAppVersionName(String versionName) {
        // The matching getters return an empty string and 0 until this setter and
        // setShowAppStoreTime write their keys.
        editor().putString("show_app_store_app_version_name", versionName).apply();
    }

    public void setShowAppStoreTime(long time) {
        editor().putLong("show_app_store_time", time).apply();
    }

    public void setShowMarginsLine(boolean show) {
        this.preferences.edit().putBoolean("key_show_margins_line", show).apply();
    }

    public void setShowPrintBleedLine(boolean show) {
        this.preferences.edit().putBoolean("key_show_print_bleed_line", show).apply();
    }

    public void setSkipRemoveAiConfirmation(boolean skip) {
        this.preferences.edit().putBoolean("KEY_SKIP_REMOVE_AI_CONFIRMATION", skip).apply();
    }

    public void setTextInputMethod(int method) {
        this.preferences.edit().putInt("key_text_input_method", method).apply();
    }

    public void setUserRoleId(int roleId) {
        // No getter in this class reads user_role_id.
        editor().putInt("user_role_id", roleId).apply();
    }
}
