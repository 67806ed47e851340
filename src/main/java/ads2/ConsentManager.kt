/*
 * Runs the UMP consent flow for one activity and reports a single Boolean to a callback.
 * gatherConsent requests a consent info update. On success, if a form is available it is loaded
 * and shown when the status is REQUIRED; otherwise the result is whether the status is OBTAINED or
 * NOT_REQUIRED. Update and form-load errors report false, while a show error loads the form again.
 * The activity is held weakly, and if it is gone when gatherConsent or a form request runs, the
 * callback is never called.
 */
package ads2

import android.app.Activity
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import logging.Logger
import java.lang.ref.WeakReference

class ConsentManager(
    activity: Activity
) {
    
    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    private val consentInfo by lazy { createConsentInfo(activity) }
    
    private fun createConsentInfo(activity: Activity): ConsentInformation {
        return UserMessagingPlatform.getConsentInformation(activity)
    }
    
    /**
     * Forwards to the lazy value, so the first access creates the ConsentInformation.
     */
    private val consentInfo2: ConsentInformation
        get() = consentInfo
    
    
    fun gatherConsent(onConsentResult: (Boolean) -> Unit) {
        val activity = activityRef.get() ?: return
        consentInfo2.requestConsentInfoUpdate(
            activity,
            buildRequestParams().build(),
            { onConsentInfoUpdated(onConsentResult) },
            { error -> onConsentInfoUpdateError(onConsentResult, error) }
        )
    }
    
    private fun buildRequestParams(): ConsentRequestParameters.Builder {
        // Requests are tagged as not under the age of consent.
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false)
        
        // Without a live activity the plain parameters are returned.
        val activity = activityRef.get() ?: return params
        
        // The built debug settings are not applied to the request parameters.
        ConsentDebugSettings.Builder(activity)
            .setDebugGeography(1)
            .addTestDeviceHashedId("E0954DF02E4CB51860456A05FB4B6753")
            .addTestDeviceHashedId("C7213C38D787C0E5787321A444308513")
            .build()
        return params
    }
    
    /**
     * NOT_REQUIRED counts as consent; any other status except OBTAINED does not.
     */
    private fun hasConsent(): Boolean {
        return consentInfo2.consentStatus == ConsentInformation.ConsentStatus.OBTAINED ||
                consentInfo2.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED
    }
    
    private fun onConsentInfoUpdated(onConsent: (Boolean) -> Unit) {
        Logger.d("requestConsentInfoUpdate ${consentInfo2.isConsentFormAvailable} ${consentInfo2.consentStatus}")
        if (consentInfo2.isConsentFormAvailable) {
            requestConsentForm(onConsent)
        } else {
            onConsent(hasConsent())
        }
    }
    
    private fun onConsentInfoUpdateError(onConsent: (Boolean) -> Unit, error: FormError) {
        Logger.d("requestConsentInfoUpdate.error: ${error.message}")
        onConsent(false)
    }
    
    private fun requestConsentForm(onConsent: (Boolean) -> Unit) {
        val activity = activityRef.get() ?: return
        UserMessagingPlatform.loadConsentForm(
            activity,
            { consentForm -> onConsentInfoLoaded(activity, onConsent, consentForm) },
            { error -> onConsentFormError(onConsent, error) }
        )
    }
    
    private fun onConsentInfoLoaded(
        activity: Activity,
        onConsent: (Boolean) -> Unit,
        consentForm: ConsentForm
    ) {
        Logger.d("loadConsentForm ${consentInfo2.consentStatus}")
        // The form is shown only when consent is REQUIRED; otherwise the current status decides.
        if (consentInfo2.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            consentForm.show(activity) { error ->
                onFormDismissed(onConsent, error)
            }
        } else {
            onConsent(hasConsent())
        }
    }
    
    private fun onConsentFormError(onConsent: (Boolean) -> Unit, error: FormError) {
        error.message
        onConsent(false)
    }
    
    /**
     * A show error loads the form again and retries; a clean dismissal reports the current status.
     */
    private fun onFormDismissed(onConsent: (Boolean) -> Unit, error: FormError?) {
        if (error != null) {
            requestConsentForm(onConsent)
        } else {
            onConsent(hasConsent())
        }
    }
    
    /**
     * Clears the stored consent state; AdsManager calls it once after removing IABTCF keys.
     */
    fun reset2() {
        consentInfo2.reset()
    }
}
