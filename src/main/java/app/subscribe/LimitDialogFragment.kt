/*
 * Bottom sheet telling the user a template creation limit is reached, with subscribe and cancel
 * buttons. The companion show fills the counts and listener on a new instance before showing it.
 * onViewCreated forces the sheet expanded after the first layout and picks the daily or total
 * message. Both buttons end in dismiss, and onDismiss always reports onCancel, so the listener
 * hears onCancel after onSubscribe too.
 */
package app.subscribe

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.template.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 展示模板超限弹框
 */
@StabilityInferred(parameters = 0)
class LimitDialogFragment : BottomSheetDialogFragment() {

    /**
     * Callbacks for the host; onCancel fires on every dismissal, not only on the cancel button.
     */
    interface LimitDialogListener {
        fun onSubscribe()
        fun onCancel()
    }

    /**
     * These fields are set directly by show rather than passed as fragment arguments.
     */
    private var listener: LimitDialogListener? = null
    private var createdToday = 0
    private var createdTotal = 0
    private var limitPerDay = 0
    private var totalLimit = 0

    companion object {
        /**
         * Always returns true once the dialog has been handed to the fragment manager.
         */
        fun show(
            supportFragmentManager: FragmentManager,
            createdToday: Int,
            createdTotal: Int,
            limitPerDay: Int,
            totalLimit: Int,
            callback: LimitDialogListener
        ): Boolean {
            val dialog = LimitDialogFragment()
            dialog.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                R.style.Theme_NoWiredStrapInNavigationBar
            )
            // Back press or an outside tap also dismisses, which goes through onDismiss and
            // reports onCancel.
            dialog.setCancelable(true)
            dialog.createdToday = createdToday
            dialog.createdTotal = createdTotal
            dialog.limitPerDay = limitPerDay
            dialog.totalLimit = totalLimit
            dialog.listener = callback
            dialog.show(supportFragmentManager, "SubscribeRequestDialog")
            return true
        }
    }

    private fun onSubscribeClicked(view: View) {
        listener?.onSubscribe()
        // dismiss triggers onDismiss, so the listener receives onSubscribe and then onCancel.
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        // Reporting is left to onDismiss, which calls onCancel.
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.template_dialog_create_limit, container, false)
    }

    // 取消回调
    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every dismissal path: buttons, back press and outside taps.
        listener?.onCancel()
        super.onDismiss(dialog)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Waits for layout so the dialog's design_bottom_sheet container can be found; the
        // listener removes itself so this runs once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val behavior =
                    BottomSheetBehavior.from((dialog as BottomSheetDialog?)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Not hideable, so the sheet cannot be swiped down into the hidden state.
                behavior.isHideable = false
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // The parent is the sheet container; clearing its background leaves only the inflated
        // layout's own background visible.
        val parentLayout = view.parent as View
        parentLayout.setBackgroundColor(Color.TRANSPARENT)

        val tvLimit = view.findViewById<TextView>(R.id.tvLimit)
        val tvDescription = view.findViewById<TextView>(R.id.tvDescription)
        // The daily message wins when the daily count is reached: 3 today with a limit of 3 shows
        // "3/3". With 1 of 3 today and a total of 10 of 10, it shows "10/10". With both limits at
        // 0, 0 >= 0 picks the daily branch.
        if (createdToday >= limitPerDay) {
            val builder = SpannableStringBuilder()
            builder.append(getString(R.string.template_create_limit_daily))
            builder.append(" ")
            val color = ForegroundColorSpan(Color.parseColor("#009DDE"))
            val start = builder.length
            builder.append("$createdToday/$limitPerDay")
            // The span covers only the counter text; INCLUSIVE_EXCLUSIVE would color text inserted
            // at its start but not at its end.
            builder.setSpan(color, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // valueOf makes an immutable Spanned copy of the builder.
            tvLimit.text = SpannedString.valueOf(builder)
            tvDescription.setText(R.string.template_create_limit_daily_description)
        } else {
            val builder = SpannableStringBuilder()
            builder.append(getString(R.string.template_create_limit_max))
            builder.append(" ")
            val color = ForegroundColorSpan(Color.parseColor("#009DDE"))
            val start = builder.length
            builder.append("$createdTotal/$totalLimit")
            builder.setSpan(color, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tvLimit.text = SpannedString.valueOf(builder)
            tvDescription.setText(R.string.template_create_limit_max_description)
        }
        // Shown explicitly, whatever visibility the layout gives the button.
        view.findViewById<TextView>(R.id.btSubscribe).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.btSubscribe).setOnClickListener {
            onSubscribeClicked(it)
        }
        view.findViewById<TextView>(R.id.btCancel).setOnClickListener {
            onCancelClicked(it)
        }
    }
}
