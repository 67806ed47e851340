/*
 * Builds a settings screen in code, not from XML. Each row reads its current value from an
 * injected store or singleton when the screen is created, and writes back through its change
 * listener. onAttach injects the stores, then onCreatePreferences creates the screen, keeps it in
 * debugPreferenceScreen and fills it through the add helpers. All of those helpers append to that
 * screen and mark rows non-persistent, so the framework's own preference file is never written.
 * Some changes show a blocking dialog that kills the process, and once the view exists a Firebase
 * token row is appended asynchronously.
 */
package app.debugsettings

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
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreference
import app.ai.di.AIModelDatabaseProvider
import app.lanrezo.MaterialDebugPrefs
import com.fendevan.core.util.StoragePathUtils
import dagger.android.support.AndroidSupportInjection
import local.version.LocalVersionStore
import timber.log.Timber
import app.prefs.DebugPreferences
import app.settings.VideoEditorPrefs
import com.fendevan.common.component.account.AccountManager
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject

class DebugPreferenceFragment : PreferenceFragmentCompat() {

    /**
     * Backs most rows: each row reads it once when built and writes through its listener.
     */
    @Inject
  lateinit var mDebugPreference: DebugPreferences

    @Inject
  lateinit var helper: VideoEditorPrefs

    /**
     * Used only to log out before the process is killed after the API domain changes.
     */
    @Inject
  lateinit var mFRVAccountManager: AccountManager

    /**
     * Backs the material search filter and picture switches.
     */
    @Inject lateinit var materialDebugPreference: MaterialDebugPrefs

    /**
     * Set in createPreferenceScreen2 before any row is added; every add helper appends to it, so
     * calling one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var debugPreferenceScreen: PreferenceScreen
    /**
     * Serves as both the labels and the values of the zone list, so the chosen string goes
     * unchanged to setCurrentZone.
     */
    private val zones = arrayOf(
        "System", "US", "CN", "EU", "IN", "JP", "KR", "MX", "PH", "RU", "SEA", "SEA-IS"
    )

    /**
     * Like zones, each entry is both label and value, so the picked text goes straight to
     * setCurrentCountryCode.
     */
    private val countryCodes = arrayOf(
        "System", "US", "CN", "ID", "IN", "RU", "SG"
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run here, before onCreatePreferences, because populatePreferences reads
        // the injected stores while building rows.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Assigning preferenceScreen hands the finished screen to the fragment for display.
        preferenceScreen = createPreferenceScreen2()
    }

    private fun createPreferenceScreen2(): PreferenceScreen {
        // The field must be set before populatePreferences, since each add helper appends to it.
        debugPreferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
        populatePreferences()
        return debugPreferenceScreen
    }

    private fun populatePreferences() {
        // Only this row relaunches with logout: passing true makes the dialog call logout before
        // killing the process, so switching from DEV to STG also signs the user out.
        addListPreference(
            randomKey(),
            "Current Api Domain",
            mDebugPreference.getCurrentApiDomain(),
            arrayOf("DEV", "RELEASE", "STG")
        ) { preference, newValue ->
            mDebugPreference.setCurrentApiDomain(newValue as String)
            showRelaunchDialog(true)
            true
        }
        addSwitchPreference(
            randomKey(),
            "Flow Cloud",
            "Yes",
            "No",
            mDebugPreference.isShowCloud()
        ) { preference, newValue ->
            mDebugPreference.setShowCloud(newValue as Boolean)
            true
        }
        // Unlike most rows this one uses a fixed key equal to its title; rows are non-persistent,
        // so nothing is stored under it.
        addListPreference(
            "Current Country Code",
            "Current Country Code",
            mDebugPreference.getCurrentCountryCode(),
            countryCodes
        ) { preference, newValue ->
            mDebugPreference.setCurrentCountryCode((newValue as String))
            showRelaunchDialog(false)
            true
        }
        addListPreference(
            "Current Zone", "Current Zone", mDebugPreference.getCurrentZone(), zones
        ) { preference, newValue ->
            mDebugPreference.setCurrentZone((newValue as String))
            showRelaunchDialog(false)
            true
        }
        addSwitchPreference(
            randomKey(),
            "Flow PRO",
            "Yes",
            "No",
            mDebugPreference.isForcePro()
        ) { preference, newValue ->
            mDebugPreference.setForceProPlan(newValue as Boolean)
            true
        }
        addSwitchPreference(
            randomKey(),
            "Show Material Search Filter",
            "Yes",
            "No",
            materialDebugPreference.getShowSearchFilter()
        ) { preference, newValue ->
            materialDebugPreference.setShowSearchFilter(newValue as Boolean)
            true
        }
        addSwitchPreference(
            randomKey(),
            "Show Material Picture",
            "Yes",
            "No",
            materialDebugPreference.getShowPicture()
        ) { preference, newValue ->
            materialDebugPreference.setShowPicture(newValue as Boolean)
            true
        }
        addSwitchPreference(
            randomKey(),
            "Show Template Share",
            "Yes",
            "No",
            mDebugPreference.isFlowShowTemplateShare()
        ) { preference, newValue ->
            mDebugPreference.setFlowShowTemplateShare((newValue as Boolean))
            true
        }
        addSwitchPreference(
            randomKey(),
            "Show Store",
            "Yes",
            "No",
            mDebugPreference.isEnableShowStore()
        ) { preference, newValue ->
            mDebugPreference.setEnableShowStore(newValue as Boolean)
            true
        }
        addSwitchPreference(
            randomKey(),
            "enable screenshots",
            "Yes",
            "No",
            mDebugPreference.isEnableScreenshots()
        ) { preference, newValue ->
            mDebugPreference.setEnableScreenshots(newValue as Boolean)
            true
        }
        addSwitchPreference(
            randomKey(),
            "Enable Publish Template",
            "Yes",
            "No",
            mDebugPreference.isEnableCreateTemplate()
        ) { preference, newValue ->
            mDebugPreference.setEnableCreateTemplate(newValue as Boolean)
            // The value is saved first, then the dialog forces a restart without logging out.
            showRelaunchDialog(false)
            true
        }
        addSwitchPreference(
            randomKey(),
            "Enable Stetho",
            "Yes",
            "No",
            mDebugPreference.isEnableStetho()
        ) { preference, newValue ->
            mDebugPreference.setEnableStetho(newValue as Boolean)
            showRelaunchDialog(false)
            true
        }

        addSwitchPreference(
            randomKey(),
            "Enable Choose RemoveBg Accurate",
            "Yes",
            "No",
            mDebugPreference.enableOpenChooseRemoveBgAccurate()
        ) { preference, newValue ->
            mDebugPreference.setOpenChooseRemoveBgAccurate((newValue as Boolean))
            true
        }

        addSwitchPreference(
            randomKey(),
            "Enable compress a day to a minute",
            "Yes",
            "No",
            mDebugPreference.enableCompressDayToMinute()
        ) { preference, newValue ->
            mDebugPreference.setCompressDayToMinute((newValue as Boolean))
            true
        }

        addSwitchPreference(
            randomKey(),
            "Show tutorial",
            "Yes",
            "No",
            mDebugPreference.enableShowTutorial()
        ) { preference, newValue ->
            mDebugPreference.setEnableShowTutorial((newValue as Boolean))
            true
        }

        // This row reads and writes the LocalVersionStore singleton, not the debug store.
        addSwitchPreference(
            randomKey(),
            "always request server fonts",
            "Yes",
            "No",
            LocalVersionStore.instance.isAlwaysRequestServerFont()
        ) { preference, newValue ->
            LocalVersionStore.instance.setAlwaysRequestServerFont(newValue as Boolean)
            true
        }

        // AI rows come last, under their own category.
        debugPreferenceScreen.addPreference(PreferenceCategory(requireContext()).apply { title = "AI"; isPersistent = false })
        // Fetched once while building; the switch listener keeps this same instance.
        val aiManager = AIModelDatabaseProvider.obtainComponent(requireContext()).getAIGenerateManager()
        addSwitchPreference(
            randomKey(),
            "Enable AI Background Generation",
            "Enabled (supports task resume, minimize)",
            "Disabled (no task resume, no minimize)",
            aiManager.isBackgroundGenerationEnabled
        ) { preference, newValue ->
            aiManager.setBackgroundGenerationEnabled(newValue as Boolean)
            true
        }
        // Deletes every downloaded AI kit folder at once, with no confirmation step.
        addClickPreference(randomKey(), "Delete All AI Vendor File", "") {
            StoragePathUtils.deleteDirectory(StoragePathUtils.getAiVendorDir(requireContext()))
            // Returning true reports the click as handled.
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The token arrives asynchronously, so its row lands at the end of the screen, after the
        // AI rows, some time after the view appears.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            // The fragment may be detached before the task completes; requireContext inside
            // createPreference would then throw.
            if (!isAdded) {
                return@addOnCompleteListener
            }
            if (!it.isSuccessful) {
                // On failure only the warning is logged and no token row is shown.
                Timber.w(it.exception, "Fetching FCM registration token failed")
                return@addOnCompleteListener
            }
            // Get new FCM registration token
            val token = it.result as String

            // Tapping this row copies the token, since the token is the row's summary.
            createPreference(
                "Firebase push token(Click to copy to the pasteboard)", token
            )
        }
    }

    private fun showRelaunchDialog(relaunch: Boolean) {
        // Non-cancelable with a single button, so the only way out is killing the process.
        AlertDialog.Builder(requireContext()).setTitle("Warning")
            .setMessage("Your need to Relaunch your App.").setCancelable(false)
            .setPositiveButton("OK") { dialog, which ->
                if (relaunch) {
                    mFRVAccountManager.logout()
                }
                // Kill the process so the changed settings apply on the next launch
                Process.killProcess(Process.myPid())
            }.show()
    }

    /**
     * Derived from the clock: at 1234567 ms it returns random1234567, and two calls within the
     * same millisecond give the same key.
     */
    private fun randomKey(): String {
        return "random${System.currentTimeMillis()}"
    }

    private fun createPreference(title: String, summary: String): Preference {
        return createCopyablePreference(randomKey(), title, summary)
    }

    /**
     * Wraps addClickPreference with a listener that copies the row's summary on each tap.
     */
    private fun createCopyablePreference(key: String, title: String, summary: String): Preference {
        val preference = addClickPreference(key, title, summary) {
            copySummaryToClipboard(it)
        }

        return preference
    }

    private fun copySummaryToClipboard(preference: Preference): Boolean {
        val clipboard: ClipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The summary is read at click time, so whatever the row shows then is what gets copied.
        val clip = ClipData.newPlainText("label", preference.summary)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireContext(), "copied", Toast.LENGTH_LONG).show()
        // False tells the framework the click was not consumed, so default handling such as
        // launching an attached intent or fragment still runs.
        return false
    }

    /**
     * A null summary leaves the row without a subtitle.
     */
    fun addClickPreference(
        key: String,
        title: String,
        summary: String?,
        listener: Preference.OnPreferenceClickListener
    ): Preference {
        val preference = Preference(requireContext())
        preference.setKey(key)
        preference.setTitle(title)
        preference.setSummary(summary)
        preference.setOnPreferenceClickListener(listener)
        // Non-persistent, so clicking stores nothing; the key only identifies the row.
        preference.isPersistent = false
        debugPreferenceScreen.addPreference(preference)
        return preference
    }

    private fun addListPreference(
        key: String,
        title: String,
        selectedValue: String,
        entries: Array<String>,
        onPreferenceChangeListener: Preference.OnPreferenceChangeListener,
    ): ListPreference {
        val preference = ListPreference(requireContext())
        preference.setKey(key)
        preference.setTitle(title)
        // The summary starts as the raw stored value and is kept in sync by the wrapping listener
        // below.
        preference.summary = selectedValue
        preference.setEntries(entries)
        // Entries double as values, so newValue in the listener is the same text the user picked.
        preference.setEntryValues(entries)
        // If selectedValue is not among entries, no item is preselected in the dialog.
        preference.setValue(selectedValue)
        preference.setDialogTitle(title)
        // The summary is updated before the caller's listener runs, whatever it returns; that
        // listener's result decides whether the ListPreference keeps the new value.
        preference.setOnPreferenceChangeListener { preference, newValue ->
            preference.setSummary(newValue as String)
            onPreferenceChangeListener.onPreferenceChange(preference, newValue)
        }
        // Non-persistent, so the value lives only in the caller's store.
        preference.isPersistent = false
        debugPreferenceScreen.addPreference(preference)

        return preference
    }

    private fun addSwitchPreference(
        key: String,
        title: String,
        textOn: String?,
        textOff: String?,
        isChecked: Boolean,
        onPreferenceChangeListener: Preference.OnPreferenceChangeListener
    ): SwitchPreference {
        val preference = SwitchPreference(requireContext())
        preference.setKey(key)
        preference.setTitle(title)
        // Initial state comes from the caller, read once when the screen is built.
        preference.setChecked(isChecked)
        // The framework shows textOn or textOff by checked state, for example "Yes" while on.
        preference.setSummaryOn(textOn)
        preference.setSummaryOff(textOff)
        // Each caller's listener returns true, letting the switch flip; a false result would leave
        // it unchanged.
        preference.onPreferenceChangeListener = onPreferenceChangeListener
        preference.isPersistent = false
        debugPreferenceScreen.addPreference(preference)

        return preference
    }


}
