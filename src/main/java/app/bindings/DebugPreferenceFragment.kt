/*
 * Builds a developer settings screen entirely in code: each entry is a list, switch or click
 * preference whose initial state is read from a backing store and whose listener writes the user's
 * choice back to that store. Dependency injection in onAttach fills the lateinit fields, then
 * onCreatePreferences assigns debugPreferenceScreen before any builder runs, because every builder
 * appends straight onto that screen. Entries appear in the order the builders are called, and the
 * framework persists none of them, so the store setters are the only place values are saved. Some
 * changes open a blocking dialog that kills the process, and once the view exists an
 * asynchronously fetched FCM token is appended as a tap-to-copy entry.
 */
package app.bindings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreference
import app.account.UserSession
import app.ai.di.AIModelDatabaseProvider
import app.ai.di.AIModelMapHolder
import app.cache.SpCacheManager
import local.version.LocalVersionStore
import app.inject.DependencyInjector
import app.log.Logger
import app.prefs2.VideoEditorPrefs
import app.preference.DebugPreference
import app.store.MaterialDebugPrefs
import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.core.util.StoragePathUtils
import com.google.firebase.messaging.FirebaseMessaging
import java.util.UUID

class DebugPreferenceFragment : PreferenceFragmentCompat() {
    /**
     * Injected in onAttach; most entries read their starting value from it and write the new value
     * to it from their change listener.
     */
    lateinit var mDebugPreference: DebugPreference
    lateinit var accountManager: UserSession
    lateinit var featureStore: VideoEditorPrefs
    /**
     * Assigned in createPreferenceScreen before buildPreferences runs; reading it earlier throws
     * UninitializedPropertyAccessException, since every builder below adds to it.
     */
    private lateinit var debugPreferenceScreen: PreferenceScreen
    lateinit var materialDebugPreference: MaterialDebugPrefs

    /**
     * Resolved on first read, which happens in buildAiPreferences while the background-generation
     * switch is being built; it needs requireContext, so it only works while attached.
     */
    private val aiManager: AIGenerateManager by lazy {
        createAiManager(this)
    }

    companion object {
        /**
         * First entry of both arrays, so it is offered as a choice in both the zone list and the
         * country list and is passed to the setters as this plain string.
         */
        private val ZONE_SYSTEM = "System"
        // Zone list
        private val ZONES = arrayOf(
            ZONE_SYSTEM, "US", "CN", "EU", "IN", "JP", "KR", "MX", "PH", "RU", "SEA", "SEA-IS",
        )
        // major country
        private val MAJOR_COUNTRIES = arrayOf(
            ZONE_SYSTEM, "US", "CN", "ID", "IN", "RU", "SG",
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach and before onCreate, where PreferenceFragmentCompat calls
        // onCreatePreferences, so the injected fields are ready when the screen is built.
        DependencyInjector.inject(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The returned screen is the same object already stored in debugPreferenceScreen and
        // already filled with all entries.
        setPreferenceScreen(createPreferenceScreen())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The token request is asynchronous, so its callback can arrive after the screen is built
        // or after the fragment has been detached.
        super.onViewCreated(view, savedInstanceState)
        // get firebase token
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // On failure nothing is added to the screen; the error is only logged.
                    Logger.error(task.exception, "Fetching FCM registration token failed")
                    return@addOnCompleteListener
                }
                // Get new FCM registration token
                val token: String? = task.result
                // Stops here if the fragment is no longer attached, because the copyable entry
                // calls requireContext, which would throw once detached.
                if (!isAdded) return@addOnCompleteListener
                // Added after buildPreferences has finished, so the token entry sits at the very
                // end, below the AI section; its summary holds the token that the click handler
                // copies.
                addCopyablePreference("Firebase push token(Click to copy to the pasteboard)", token!!)
            }
    }

    private fun createPreferenceScreen(): PreferenceScreen {
        val screen = preferenceManager.createPreferenceScreen(requireContext())
        debugPreferenceScreen = screen
        // Must run after the assignment above, because the builders append to
        // debugPreferenceScreen.
        buildPreferences()
        return screen
    }

    /**
     * Each call appends one entry, so the order of the calls here is the order shown on screen.
     */
    private fun buildPreferences() {
        // ====================== API Domain ======================
        createListPreference(
            key = randomKey(),
            title = "Current Api Domain",
            currentValue = mDebugPreference.getCurrentApiDomain(),
            values = arrayOf("DEV", "RELEASE", "STG"),
        ) { preference, newValue ->
            mDebugPreference.setCurrentApiDomain(newValue as String)
            // reStart
            showRelaunchDialog(true)
            // Returning true accepts the change so the list keeps the new value. Only this entry
            // passes true to showRelaunchDialog, so changing the domain also logs the user out
            // before the process is killed.
            true
        }

        // ====================== FLOW_CLOUD ======================
        createSwitchPreference(
            key = randomKey(),
            title = "Flow Cloud",
            summaryOn = "Yes",
            summaryOff = "No",
            defaultValue = mDebugPreference.isFlowCloud(),
        ) { preference, newValue ->
            mDebugPreference.setFlowCloud(newValue as Boolean)
            // The value is handed to the store setter only; the switch itself is not persisted, so
            // the next screen build reads it back from mDebugPreference.
            true
        }

        // ====================== Country Code ======================
        createListPreference(
            key = "Current Country Code",
            title = "Current Country Code",
            currentValue = mDebugPreference.getCurrentCountryCode(),
            values = MAJOR_COUNTRIES,
        ) { preference, newValue ->
            mDebugPreference.setCurrentCountryCode(newValue as String)
            // Country and zone changes ask for a relaunch but keep the session, because false
            // skips the logout.
            showRelaunchDialog(false)
            true
        }

        // ====================== Zone ======================
        createListPreference(
            key = "Current Zone",
            title = "Current Zone",
            currentValue = mDebugPreference.getCurrentZone(),
            values = ZONES,
        ) { preference, newValue ->
            mDebugPreference.setCurrentZone(newValue as String)
            // Uses a fixed key rather than randomKey, the same as the country entry.
            showRelaunchDialog(false)
            true
        }

        // ====================== Flow PRO ======================
        createSwitchPreference(
            key = randomKey(),
            title = "Flow PRO",
            summaryOn = "Yes",
            summaryOff = "No",
            defaultValue = mDebugPreference.isFlowPro(),
        ) { preference, newValue ->
            mDebugPreference.setFlowPro(newValue as Boolean)
            true
        }

        // ====================== Material Search Filter ======================
        createSwitchPreference(
            key = randomKey(),
            title = "Show Material Search Filter",
            summaryOn = "Yes",
            summaryOff = "No",
            defaultValue = materialDebugPreference.isShowSearchFilter(),
        ) { preference, newValue ->
            materialDebugPreference.setShowSearchFilter(newValue as Boolean)
            true
        }

        // ====================== Material Picture ======================
        createSwitchPreference(
            key = randomKey(),
            title = "Show Material Picture",
            summaryOn = "Yes",
            summaryOff = "No",
            defaultValue = materialDebugPreference.isShowPicture(),
        ) { preference, newValue ->
            materialDebugPreference.setShowPicture(newValue as Boolean)
            true
        }

        // ====================== Template Share ======================
        createSwitchPreference(
            key = randomKey(),
            title = "Show Template Share",
            summaryOn = "Yes",
            summaryOff = "No",
            defaultValue = mDebugPreference.isShowTemplateShare(),
        ) { preference, newValue ->
            mDebugPreference.setShowTemplateShare(newValue as Boolean)
            true
        }

        // ====================== Store ======================
        createSwitchPreference(
            key = randomKey(),
            title = "Show Store",
            summaryOn = "Yes",
            summaryOff = "No",
            defaultValue = mDebugPreference.isShowStore(),
        ) { preference, newValue ->
            mDebugPreference.setShowStore(newValue as Boolean)
            true
        }

        // ====================== Screenshots ======================
        createSwitchPreference(
            key = randomKey(),
            title = "enable screenshots",
            summaryOn = "Yes",
            summaryOff = "No",
            defaultValue = mDebugPreference.isEnableScreenshots(),
        ) { preference, newValue ->
            mDebugPreference.setEnableScreenshots(newValue as Boolean)
            true
        }

        // ====================== Publish Template ======================
        createSwitchPreference(
            key = randomKey(),
            title = "Enable Publish Template",
            summaryOn = "Yes",
            summaryOff = "No",
            defaultValue = mDebugPreference.isEnablePublishTemplate(),
        ) { preference, newValue ->
            val on = newValue as Boolean
            // The setter runs before the dialog shows, so the new flag is already handed to the
            // store when the process is killed.
            mDebugPreference.setEnablePublishTemplate(on)
            // reStart
            showRelaunchDialog(false)
            true
        }

        // ====================== Stetho ======================
        createSwitchPreference(
            key = randomKey(),
            title = "Enable Stetho",
            summaryOn = "Yes",
            summaryOff = "No",
            defaultValue = mDebugPreference.isEnableStetho(),
        ) { preference, newValue ->
            val on = newValue as Boolean
            // Like the publish-template switch, this change forces a relaunch without logout.
            mDebugPreference.setEnableStetho(on)
            // reStart
            showRelaunchDialog(false)
            true
        }

        // ====================== Remove Bg MODEL ======================
        createSwitchPreference(
            key = randomKey(),
            title = "Enable Choose RemoveBg Accurate",
            summaryOn = "Yes",
            summaryOff = "No",
            defaultValue = mDebugPreference.isEnableChooseRemoveBgAccurate(),
        ) { preference, newValue ->
            val on = newValue as Boolean
            mDebugPreference.setEnableChooseRemoveBgAccurate(on)
            true
        }

        // ====================== Compress ======================
        createSwitchPreference(
            key = randomKey(),
            title = "Enable compress a day to a minute",
            summaryOn = "Yes",
            summaryOff = "No",
            defaultValue = mDebugPreference.isEnableCompressDayToMinute(),
        ) { preference, newValue ->
            val on = newValue as Boolean
            mDebugPreference.setEnableCompressDayToMinute(on)
            true
        }

        // ====================== Tutorial ======================
        createSwitchPreference(
            key = randomKey(),
            title = "Show tutorial",
            summaryOn = "Yes",
            summaryOff = "No",
            defaultValue = mDebugPreference.isShowTutorial(),
        ) { preference, newValue ->
            val on = newValue as Boolean
            mDebugPreference.setShowTutorial(on)
            true
        }

        // ====================== Server Font ======================
        createSwitchPreference(
            key = randomKey(),
            title = "always request server fonts",
            summaryOn = "Yes",
            summaryOff = "No",
            defaultValue = LocalVersionStore.getInstance().isAlwaysRequestServerFonts(),
        ) { preference, newValue ->
            LocalVersionStore.getInstance().setAlwaysRequestServerFonts(newValue as Boolean)
            true
        }

        // ====================== always review to google play ======================
        createSwitchPreference(
            key = randomKey(),
            title = "always review to google play",
            summaryOn = "Yes",
            summaryOff = "No",
            defaultValue = mDebugPreference.isAlwaysReviewToGooglePlay(),
        ) { preference, newValue ->
            mDebugPreference.setAlwaysReviewToGooglePlay(newValue as Boolean)
            true
        }

        // The AI entries are appended last among the built entries, after all general switches.
        buildAiPreferences()
    }

    /**
     * The component returned for the context is cast with as, so a component of another type
     * throws ClassCastException on first access to aiManager.
     */
    private fun createAiManager(context: DebugPreferenceFragment): AIGenerateManager =
        (AIModelDatabaseProvider.holder.getComponent(context.requireContext()) as AIModelMapHolder)
            .aiGenerateManager()

    /**
     * Adds a category header followed by AI-related switches and maintenance actions.
     */
    private fun buildAiPreferences() {
        // AI Title
        addCategory("AI")

        // ====================== Credit Center ======================
        createSwitchPreference(
            key = randomKey(),
            title = "Show Credit Center",
            summaryOn = "Yes",
            summaryOff = "No",
            defaultValue = mDebugPreference.isShowCreditCenter(),
        ) { preference, newValue ->
            val on = newValue as Boolean
            mDebugPreference.setShowCreditCenter(on)
            true
        }

        // ====================== ALL AIFEATURE ======================
        createSwitchPreference(
            key = randomKey(),
            title = "Enable All AI Feature",
            summaryOn = "Yes",
            summaryOff = "No",
            defaultValue = mDebugPreference.isEnableAllAIFeature(),
        ) { preference, newValue ->
            val on = newValue as Boolean
            mDebugPreference.setEnableAllAIFeature(on)
            true
        }

        // ====================== AIMarket ======================
        createSwitchPreference(
            key = randomKey(),
            title = "Show AI Market",
            summaryOn = "Yes",
            summaryOff = "No",
            defaultValue = mDebugPreference.isShowAIMarket(),
        ) { preference, newValue ->
            val on = newValue as Boolean
            mDebugPreference.setShowAIMarket(on)
            true
        }

        // ====================== AIBackground ======================
        createSwitchPreference(
            key = randomKey(),
            title = "Enable AI Background Generation",
            summaryOn = "Enabled (supports task resume, minimize)",
            summaryOff = "Disabled (no task resume, no minimize)",
            defaultValue = aiManager.isBackgroundGenerationEnabled(),
        ) { preference, newValue ->
            val on = newValue as Boolean
            // Writes straight to the AI manager, which is also the source of this switch's initial
            // state.
            aiManager.setBackgroundGenerationEnabled(on)
            true
        }

        // ====================== AIVendorFile ======================
        createClickPreference(
            key = randomKey(),
            title = "Delete All AI Vendor File",
            summary = "",
        ) { preference ->
            val baseDir = StoragePathUtils.getAiVendorDir(requireContext())
            // Removes the AI vendor directory resolved for the current context; returning true
            // marks the click as handled.
            StoragePathUtils.deleteDirectory(baseDir)
            true
        }

        // ====================== AISpCache ======================
        createClickPreference(
            key = randomKey(),
            title = "Remove All AI Sp Cache",
            summary = "",
        ) { preference ->
            SpCacheManager.getInstance().clear()
            // Clears the SpCacheManager singleton as a whole, not just entries created by this
            // screen.
            true
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out and it always ends the process;
     * logout runs first only when requested.
     */
    private fun showRelaunchDialog(logout: Boolean) {
        AlertDialog.Builder(requireContext())
            .setTitle("Warning")
            .setMessage("Your need to Relaunch your App.")
            .setCancelable(false)
            .setPositiveButton("OK") { dialog, which ->
                if (logout) {
                    accountManager.logout()
                }
                // Kills this app's own process, so every in-memory state is dropped and the next
                // launch starts fresh with the stored values.
                Process.killProcess(Process.myPid())
            }
            .show()
    }

    /**
     * random type key
     */
    private fun randomKey(): String = "random" + System.currentTimeMillis()

    /**
     * create list type preference
     */
    private fun createListPreference(
        key: String,
        title: String,
        currentValue: String,
        values: Array<String>,
        listener: Preference.OnPreferenceChangeListener,
    ): ListPreference = ListPreference(requireContext()).apply {
        this.key = key
        this.title = title
        this.summary = currentValue
        // Labels and stored values are the same array, so the chosen label is exactly the string
        // passed to the listener, for example "STG".
        this.entries = values
        this.entryValues = values
        // If currentValue is not one of values, findIndexOfValue yields -1 and no row is checked
        // in the dialog, though the summary still shows it.
        this.value = currentValue
        this.dialogTitle = title
        // The wrapper sets the summary to the new value before delegating, regardless of the
        // delegate's return; every delegate in this class returns true.
        this.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
            preference.summary = newValue as String
            listener.onPreferenceChange(preference, newValue)
        }
        // With persistence off, the choice is not written to default SharedPreferences; the
        // delegate listener is responsible for saving it.
        this.isPersistent = false
    }.also {
        debugPreferenceScreen.addPreference(it)
    }

    /**
     * create switch preference
     */
    private fun createSwitchPreference(
        key: String,
        title: String,
        summaryOn: String,
        summaryOff: String,
        defaultValue: Boolean,
        listener: Preference.OnPreferenceChangeListener,
    ): SwitchPreference = SwitchPreference(requireContext()).apply {
        this.key = key
        this.title = title
        // Set before the listener is attached; setting isChecked in code does not call the change
        // listener in any case.
        this.isChecked = defaultValue
        this.summaryOn = summaryOn
        this.summaryOff = summaryOff
        // The listener is attached directly with no wrapper, because the summaryOn and summaryOff
        // texts switch with the checked state on their own.
        this.onPreferenceChangeListener = listener
        this.isPersistent = false
    }.also {
        debugPreferenceScreen.addPreference(it)
    }

    /**
     * create click type preference
     */
    fun createClickPreference(
        key: String,
        title: String,
        summary: String?,
        listener: Preference.OnPreferenceClickListener,
    ): Preference = Preference(requireContext()).apply {
        this.key = key
        this.title = title
        this.summary = summary
        // The listener's return value decides whether the framework also runs its default click
        // handling.
        this.onPreferenceClickListener = listener
        this.isPersistent = false
    }.also {
        debugPreferenceScreen.addPreference(it)
    }

    /**
     * click copy to the clipboard
     */
    private fun createCopyablePreference(key: String, title: String, summary: String): Preference = createClickPreference(key, title, summary) { preference ->
        val clipboard: ClipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("label", preference.summary)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireContext(), "copied", Toast.LENGTH_LONG).show()
        // Returns false, leaving the click unconsumed; no intent or fragment is set on this entry,
        // so nothing further happens.
        false
    }

    /**
     * Attaches an externally built entry to this screen.
     */
    fun addPreference(preference: Preference) {
        preference.isPersistent = false
        // Any key already on the entry is replaced with a UUID, so entries added here never share
        // a key.
        preference.key = UUID.randomUUID().toString()
        debugPreferenceScreen.addPreference(preference)
    }

    /**
     * Builds a header that only groups entries visually and adds it through addPreference, which
     * also gives it a UUID key.
     */
    fun addCategory(title: String) {
        val preference = PreferenceCategory(requireContext())
        preference.title = title
        addPreference(preference)
    }

    /**
     * Called only from the token callback, with a time-based key from randomKey.
     */
    private fun addCopyablePreference(title: String, summary: String) = createCopyablePreference(randomKey(), title, summary)
}
