package picker

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The custom usage-count choice of the AI key share sheet: a number picker (1 to [MAX_COUNT])
 * seeded with the current count; OK hands the picked count to the callback.
 */
class CustomCountPicker : DialogFragment() {

    private var count = 1
    private var onPicked: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val picker = NumberPicker(requireContext()).apply {
            minValue = 1
            maxValue = MAX_COUNT
            value = count.coerceIn(1, MAX_COUNT)
        }
        return AlertDialog.Builder(requireContext())
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ -> onPicked?.invoke(picker.value) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        const val MAX_COUNT = 999

        fun show(fragmentManager: FragmentManager, count: Int, onPicked: (Int) -> Unit) {
            CustomCountPicker().apply {
                this.count = count
                this.onPicked = onPicked
            }.show(fragmentManager, "CustomCountPicker")
        }
    }
}
