/*
 * Shows a bottom sheet that asks the user to subscribe, with a title and a description that embeds
 * the subscription day count from PremiumService. The companion show builds the dialog, stores the
 * texts and listener in its fields and shows it; onViewCreated then fills the views and forces the
 * sheet open. A subscribe tap calls the listener's onSubscribe and dismisses; every dismissal,
 * subscribe included, reaches onDismiss and calls onCancel.
 */
package app.subscription

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.common.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import premium.PremiumService
import com.didi.drouter.api.DRouter

class SubscribeRequestDialog : BottomSheetDialogFragment() {
    private var title = ""
    private var description = ""
    private var extraDescription = ""
    private var listener: SubscribeRequestListener? = null
    private val showSubscribe = true
    /**
     * Looked up through DRouter when the dialog object is constructed, so the value stays fixed
     * for the dialog's lifetime.
     */
    private val subscribeDays =
        DRouter.build(PremiumService::class.java).getService().subscribeDays()

    companion object {
        fun show(
            supportFragmentManager: FragmentManager, title: String,
            description: String,
            extraDescription: String
                     , callBack: SubscribeRequestListener
        ): Boolean {
            val upgradeLevelPopupWindow = SubscribeRequestDialog()
            upgradeLevelPopupWindow.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                R.style.Material_Theme_NoWiredStrapInNavigationBar
            )
            upgradeLevelPopupWindow.title = title
            upgradeLevelPopupWindow.description = description
            upgradeLevelPopupWindow.extraDescription = extraDescription
            upgradeLevelPopupWindow.listener = callBack
            // Being cancelable lets a back press or an outside tap close the sheet, which also
            // ends in onDismiss and onCancel.
            upgradeLevelPopupWindow.isCancelable = true
            upgradeLevelPopupWindow.show(supportFragmentManager, "SubscribeRequestDialog")
            return true
        }
    }

    private fun onSubscribeClicked(view: View) {
        listener?.onSubscribe()
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_subscribe_request, container, false)
    }

    /**
     * Runs however the sheet closes, so after a subscribe tap the listener sees onSubscribe
     * followed by onCancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.onCancel()
        super.onDismiss(dialog)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // Runs after the first layout, when the sheet container exists: it expands the
                // sheet, stops drag-to-hide and removes itself so later layouts leave the state
                // alone.
                override fun onGlobalLayout() {
                    val dialog = dialog as BottomSheetDialog?
                    val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    // The !! throws if the dialog is null or has no design_bottom_sheet frame, so
                    // this code relies on BottomSheetDialog's own layout.
                    val behavior = BottomSheetBehavior.from(bottomSheet!!)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isHideable = false
                    view. viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        view.findViewById<TextView>(R.id.tvTitle).text = title
        // description is a format string that takes subscribeDays. With "Try free for %s days."
        // and 7 it gives "Try free for 7 days."; with the extra text "Cancel anytime", dropLast(1)
        // removes the final period and yields "Try free for 7 days Cancel anytime".
        if (TextUtils.isEmpty(extraDescription)){
            view.findViewById<TextView>(R.id.tvDescription).text = String.format(description,subscribeDays)
        }else{
            view.findViewById<TextView>(R.id.tvDescription).text = String.format(description, subscribeDays).dropLast(1) + " " + extraDescription
        }
        if (showSubscribe) {
            view.findViewById<TextView>(R.id.btSubscribe).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.btSubscribe).setOnClickListener {
                onSubscribeClicked(it)
            }
        } else {
            view.findViewById<TextView>(R.id.btSubscribe).visibility = View.INVISIBLE
        }
        view.findViewById<TextView>(R.id.btCancel).setOnClickListener {
            onCancelClicked(it)
        }
    }

    /**
     * 订阅请求监听
     */
    interface SubscribeRequestListener {
        /**
         * 订阅
         */
        fun onSubscribe()

        /**
         * 取消
         */
        fun onCancel()
    }
}
