/*
 * Shows a list of URI entries and opens a material bottom sheet for whichever entry is tapped.
 * Each click handler casts the tapped view to a TextView and passes its text to openMaterialSheet.
 * That method parses the text into a ShowMaterialArgument, stores it in a new sheet fragment's
 * arguments and shows the sheet. Apart from the view binding, no state is kept between clicks, so
 * taps can come in any order.
 */
package com.fendevan.flowmaterial.ui.chain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.flow.material.MaterialUriParser
import com.fendevan.flowmaterial.ShowMaterialArgument
import com.fendevan.flowmaterial.ui.home.MaterialBottomSheetDialogFragment
import com.fendevan.vlog.base.BaseBindingActivity
import viewbinding.ChainActivityBinding

class MaterialChainActivity : BaseBindingActivity<ChainActivityBinding>() {
    override fun createBinding(inflater: LayoutInflater) =
        ChainActivityBinding.inflate(inflater)

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each entry opens the material sheet for the URI shown as its text.
        binding.test1.setOnClickListener { onChainItem1Clicked(it) }
        binding.test2.setOnClickListener { onChainItem2Clicked(it) }
        // Views and handler numbers do not line up: test3 calls handler 5, and test11 and test12
        // call handlers 3 and 4. Every handler has the same body, so this has no effect today, but
        // editing one handler changes the view wired to it, not the view with the same number.
        binding.test3.setOnClickListener { onChainItem5Clicked(it) }
        binding.test4.setOnClickListener { onChainItem6Clicked(it) }
        binding.test5.setOnClickListener { onChainItem7Clicked(it) }
        binding.test6.setOnClickListener { onChainItem8Clicked(it) }
        binding.test7.setOnClickListener { onChainItem9Clicked(it) }
        binding.test8.setOnClickListener { onChainItem10Clicked(it) }
        binding.test9.setOnClickListener { onChainItem11Clicked(it) }
        binding.test10.setOnClickListener { onChainItem12Clicked(it) }
        binding.test11.setOnClickListener { onChainItem3Clicked(it) }
        binding.test12.setOnClickListener { onChainItem4Clicked(it) }
    }

    private fun onChainItem1Clicked(it: View) {
        // The cast throws ClassCastException if the view is not a TextView, so each bound view
        // must be a TextView or one of its subclasses.
        openMaterialSheet((it as TextView).text.toString())
    }

    private fun onChainItem2Clicked(it: View) {
        openMaterialSheet((it as TextView).text.toString())
    }

    private fun onChainItem3Clicked(it: View) {
        openMaterialSheet((it as TextView).text.toString())
    }

    private fun onChainItem4Clicked(it: View) {
        openMaterialSheet((it as TextView).text.toString())
    }

    private fun onChainItem5Clicked(it: View) {
        openMaterialSheet((it as TextView).text.toString())
    }

    private fun onChainItem6Clicked(it: View) {
        openMaterialSheet((it as TextView).text.toString())
    }

    private fun onChainItem7Clicked(it: View) {
        openMaterialSheet((it as TextView).text.toString())
    }

    private fun onChainItem8Clicked(it: View) {
        openMaterialSheet((it as TextView).text.toString())
    }

    private fun onChainItem9Clicked(it: View) {
        openMaterialSheet((it as TextView).text.toString())
    }

    private fun onChainItem10Clicked(it: View) {
        openMaterialSheet((it as TextView).text.toString())
    }

    private fun onChainItem11Clicked(it: View) {
        openMaterialSheet((it as TextView).text.toString())
    }

    private fun onChainItem12Clicked(it: View) {
        openMaterialSheet((it as TextView).text.toString())
    }

    fun openMaterialSheet(uriText: String) {
        val args: ShowMaterialArgument = MaterialUriParser.parse(uriText)

        val materialSheet = MaterialBottomSheetDialogFragment()
        // "mavericks:arg" is the key the Mavericks library reads a fragment's argument from, so
        // the sheet's state receives the parsed argument. bundleOf throws if the value's type
        // cannot be stored in a Bundle.
        materialSheet.arguments = bundleOf(
            "mavericks:arg" to args
        )
        materialSheet.showWithOptions(
            supportFragmentManager,
            "MaterialBottomSheetDialogFragment",
            false,
            false
        )
    }
}
