/*
 * A bottom-sheet dialog offering a subscription. Its constructor inflates the layout and sets
 * default actions for both buttons. Fluent setters, each returning the dialog, let callers change
 * the title, subtitle, content and cancel button before it is shown. Subscribe opens the
 * subscription screen with the originating SubscriptionFrom, then closes the dialog.
 */
package subscription.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.StringRes
import app.base.CustomBottomSheetDialog
import app.binding2.SubscriptionDialogBinding
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import router.ServiceLocator

class SubscriptionDialog(
    context: Context,
    private val subscriptionFrom: SubscriptionFrom,
) : CustomBottomSheetDialog(context, cancelable = true, fullScreen = false) {

    /**
     * Inflated at construction, so the setters work right away, before show is called.
     */
    private val binding = SubscriptionDialogBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
        binding.subscribeButton.setOnClickListener {
            onSubscribeClicked(context)
        }
        binding.cancelButton.setOnClickListener {
            onCancelClicked()
        }
    }

    private fun onSubscribeClicked(context: Context) {
        // The source goes under the "mavericks:arg" key, which is where a Mavericks screen reads
        // its arguments.
        ServiceLocator.route("/app/subscription")
            .putExtra(
                "mavericks:arg",
                SubscriptionArgument(subscriptionFrom)
            )
            .navigate(context)
        dismiss()
    }

    private fun onCancelClicked() {
        dismiss()
    }

    fun setTitleRes(@StringRes titleRes: Int): SubscriptionDialog {
        binding.titleView.setText(titleRes)
        return this
    }

    /**
     * A null listener keeps the default action of simply dismissing. A non-null listener replaces
     * it and receives this dialog, so it must dismiss the dialog itself if that is wanted.
     */
    fun setCancelButton(
        @StringRes cancelButtonRes: Int,
        clickListener: ((Dialog) -> Unit)?
    ): SubscriptionDialog {
        binding.cancelButton.setText(cancelButtonRes)
        if (clickListener != null) {
            binding.cancelButton.setOnClickListener {
                clickListener(this@SubscriptionDialog)
            }
        }
        return this
    }

    fun setContent(content: CharSequence): SubscriptionDialog {
        binding.contentView.text = content
        return this
    }

    fun setSubTitleRes(@StringRes subTitleRes: Int): SubscriptionDialog {
        // A value of 0 means no resource and hides the subtitle. A later nonzero call sets the
        // text but does not make the view visible again.
        if (subTitleRes == 0) {
            binding.subTitleView.visibility = View.GONE
        } else {
            binding.subTitleView.setText(subTitleRes)
        }
        return this
    }

    fun setSubTitle(subTitle: CharSequence): SubscriptionDialog {
        // Blank text such as "  " hides the subtitle and requests a relayout so the sheet shrinks.
        // Other text is shown as given.
        if (subTitle.isNullOrBlank()) {
            binding.subTitleView.visibility = View.GONE
            binding.root.requestLayout()
        } else {
            binding.subTitleView.text = subTitle
        }
        return this
    }
}
