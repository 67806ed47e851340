/*
 * Contract for premium status checks and for showing the related dialogs. The query methods report
 * plan, trial and material-limit state. The dialog methods need a Context and a FragmentManager to
 * show their UI.
 */
package app.dallator

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.callback.NoArgFunction
import com.didi.drouter.router.RouterCallback

interface PremiumGate {
    fun isPremium(): Boolean
    fun getPlanName(): String
    fun hasPremiumFeatures(): Boolean
    fun isTrialActive(): Boolean
    fun getMaterialLimit(): Int

    fun showPremiumDialog(context: Context, supportFragmentManager: FragmentManager)
    fun showFeatureDialog(context: Context, supportFragmentManager: FragmentManager)
    fun showTrialDialog(context: Context, supportFragmentManager: FragmentManager)
    /**
     * The caller supplies onPremiumMaterialClicked, which this dialog is given to run when the
     * premium-material action is chosen.
     */
    fun showMaterialLimitDialog(
        context: Context,
        materialCount: Int,
        supportFragmentManager: FragmentManager,
        onPremiumMaterialClicked: NoArgFunction<Unit>
    )

    /**
     * The callback defaults to null, so callers may navigate without waiting for a router result.
     */
    fun goToSubscribePro(context: Context, callback: RouterCallback? = null)
}
