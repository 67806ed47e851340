/*
 * Shows a centred toast with a custom layout whose single icon reflects the favorite state, then
 * hides it one second later. The hiding runs on a one-off Timer, whose task calls the hide step
 * and then cancels the timer so its background thread ends.
 */
package app.favorite

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.fendevan.filter.R
import java.util.Timer
import java.util.TimerTask

class FavoriteToast {
    companion object {
        fun show(isFavorite: Boolean, context: Context) {
            // The text is empty because the inflated custom view replaces the toast's content.
            val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            toast.setGravity(Gravity.CENTER, 0, 0)
            val layout = View.inflate(
                context,
                R.layout.layout_snackbar_favorite_option,
                null
            )
            val ivStatus = layout.findViewById<ImageView>(R.id.ivStatus)
            ivStatus.setImageResource(
                if (isFavorite) R.drawable.filter_favorite_click
                else R.drawable.filter_un_favorite_click
            )
            layout.layoutParams = lp
            toast.view = layout
            toast.show()
            val timer = Timer()
            val hideTask = ToastHideTask(toast)
            // The anonymous task calls hideTask.run() directly. ToastHideTask itself is never
            // scheduled, so its own cancel() only marks that task.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    hideTask.run()
                    timer.cancel()
                }
            }, 1000L)
        }

        /**
         * Cancels the toast it was built with, then cancels itself.
         */
        class ToastHideTask(private val toast: Toast) : TimerTask() {

            override fun run() {
                toast.cancel()
                cancel()
            }
        }
    }
}
