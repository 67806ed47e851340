/*
 * Shows a bottom sheet inviting the user to subscribe, set up through chained setters that each
 * return the dialog. A subscribe tap opens the subscription screen through Router, passing the
 * dialog's SubscriptionFrom as the argument, and then dismisses. The cancel button dismisses
 * unless setActionButton gives it another handler.
 */
package app.subscription

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.StringRes
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import app.ui.binding.SubscriptionBinding
import router.Router
import ui.sheet.PeekBottomSheetDialog

class SubscriptionDialog(context: Context, private val subscriptionFrom: SubscriptionFrom) :
    PeekBottomSheetDialog(context, fullScreen = false) {

    private val binding: SubscriptionBinding = SubscriptionBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)

        binding.btnSubscribe.setOnClickListener {
            onSubscribeClicked(context, it)
        }

        binding.btnCancel.setOnClickListener {
            onCancelClicked(it)
        }

    }

    private fun onSubscribeClicked(context: Context, view: View) {
        // SubscriptionArgument wraps subscriptionFrom and is put under the key "mavericks:arg".
        Router.build("/app/subscription").putExtra("mavericks:arg", SubscriptionArgument(subscriptionFrom)).start(context)
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onActionClicked(listener : (Dialog) -> Unit, view: View) {
        listener(this)
    }

    fun setContent(content: CharSequence): SubscriptionDialog {
        binding.tvContent.text = content
        return this
    }

    fun setSubTitleRes(@StringRes subTitleRes: Int): SubscriptionDialog {
        // A resource id of 0 stands for no subtitle and hides the view instead of calling setText.
        if (subTitleRes == 0) {
            binding.tvSubTitle.visibility = View.GONE
        } else {
            binding.tvSubTitle.setText(subTitleRes)
        }
        return this
    }

    fun setSubTitle(subTitle: CharSequence): SubscriptionDialog {
        if (subTitle.isBlank()) {
            binding.tvSubTitle.visibility = View.GONE
            // requestLayout asks the root to measure again now that the subtitle takes no space.
            binding.root.requestLayout()
        } else {
            binding.tvSubTitle.text = subTitle
        }
        return this
    }

    fun setTitleRes(@StringRes titleRes: Int): SubscriptionDialog {
        binding.tvTitle.setText(titleRes)
        return this
    }

    /**
     * Relabels the cancel button. A non-null listener replaces its dismiss handler, so the dialog
     * then closes only if the listener dismisses it; null keeps the dismiss behaviour.
     */
    fun setActionButton(@StringRes textRes: Int, listener: ((Dialog) -> Unit)?) : SubscriptionDialog {
        binding.btnCancel.setText(textRes)
        listener?.let {
            binding.btnCancel.setOnClickListener {
                onActionClicked(listener, it)
            }
        }
        return this
    }
}
