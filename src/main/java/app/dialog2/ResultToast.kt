/*
 * Toast that shows a message in a custom centered layout for the long duration.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.fendevan.common.R

class ResultToast(private val context: Context) : Toast(context) {
    @SuppressLint("MissingInflatedId")
    fun showResult(content: String) {
        // The layout is inflated with no parent, so its layout params are set by hand. Each call
        // inflates a new view and replaces the previous one before showing.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.common_dialog_tips_result, null)
            .apply {
                val contentView = findViewById<TextView>(R.id.tvResult)
                contentView.text = content
            }
        view.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        // Zero offsets keep the toast exactly centered.
        this.setGravity(Gravity.CENTER, 0, 0)
        this.duration = LENGTH_LONG
        this.view = view
        this.show()
    }

}
