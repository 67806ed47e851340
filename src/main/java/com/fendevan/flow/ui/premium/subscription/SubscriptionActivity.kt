/*
 * Hosts the premium purchase screen behind a login check. It is reachable at "/app/subscription",
 * and LoginInterceptor runs before the activity opens. On create it places a PremiumFragment,
 * passing along the caller's Mavericks argument, and wires the close and contact buttons. Closing
 * and pressing back both set RESULT_CANCELED before finishing. The contact dialog shows Telegram
 * and Whatsapp values from SplashAdvertisementStore and offers an email fallback.
 */
package com.fendevan.flow.ui.premium.subscription

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.airbnb.mvrx.Mavericks
import com.didi.drouter.annotation.Router
import com.fendevan.flow.R
import com.fendevan.flow.ui.premium.PremiumFragment
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import app.contact.ContactDialog
import dagger.android.AndroidInjection
import app.databinding.ActivitySubscriptionBinding
import javax.inject.Inject
import app.splash.SplashAdvertisementStore

@Router(interceptor = [LoginInterceptor::class], path = "/app/subscription")
class SubscriptionActivity : BaseMvRxViewBindingActivity<ActivitySubscriptionBinding>() {

    @Inject
    lateinit var launchAppManager: SplashAdvertisementStore


    override fun inflateBinding(inflater: LayoutInflater): ActivitySubscriptionBinding {
        return ActivitySubscriptionBinding.inflate(inflater)
    }

    override fun renderBinding(binding: ActivitySubscriptionBinding) {

    }

    /**
     * Injection runs before creation, so launchAppManager is ready before any button can open the
     * contact dialog.
     */
    override fun onPreCreate() {
        super.onPreCreate()
        AndroidInjection.inject(this)
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // The Parcelable under Mavericks.KEY_ARG is copied unchanged into the fragment's
        // arguments, where PremiumFragment's state can read it.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container,
            PremiumFragment().apply { arguments =
                bundleOf(Mavericks.KEY_ARG to intent.getParcelableExtra<Parcelable>(Mavericks.KEY_ARG)) }
        ).commit()

        binding.closeButton.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        binding.contactButton.setOnClickListener {
            showContactDialog()
        }
    }


    private fun showContactDialog() {
        val dialog = ContactDialog(this).apply {
            // Both contact values come from the same advertisement object. The trailing lambda
            // gets the dialog and hands it to the email action.
            setContent(launchAppManager.getAdvertisement().Telegram, launchAppManager.getAdvertisement().Whatsapp) {
                sendContactEmail(this)
            }
        }
        dialog.show()
    }

    private fun sendContactEmail(contactUsDialog: ContactDialog) {
        val subject = getString(R.string.flow_manual_value)
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // The flow_manual_value string becomes the mailto target.
            data = Uri.parse("mailto:$subject")
        }
        try {
            startActivity(intent)
        } catch (ex: java.lang.Exception) {
            contactUsDialog.copyContact()
        }
    }


}
