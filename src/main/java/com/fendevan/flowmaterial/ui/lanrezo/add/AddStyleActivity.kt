/*
 * Hosts the add-style fragment in flContent and drives the loading indicator around a save. On
 * first creation it builds the fragment from the parcelable style detail in the launch intent.
 * After recreation it reuses the fragment the FragmentManager restored, so no duplicate is added.
 * onStyleSaved and onDismissed bracket the save with showLoading and dismissLoading.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add

import android.os.Bundle
import android.view.LayoutInflater
import com.didi.drouter.annotation.Router
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.BaseBindingActivity
import viewbinding.AddStyleBinding

@Router(path = "/material/brand_kit/add_style")
class AddStyleActivity : BaseBindingActivity<AddStyleBinding>() {

    /**
     * Assigned in onCreate before any use; calling showStyleFragment earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var addStyleFragment: AddStyleFragment

    override fun createBinding(inflater: LayoutInflater): AddStyleBinding =
        AddStyleBinding.inflate(inflater)

    override fun isTransparentStatusBar(): Boolean = true

    override fun isFullscreen(): Boolean = false

    fun showStyleFragment() {
        supportFragmentManager.beginTransaction()
            .show(addStyleFragment)
            .commit()
    }

    /** The style is being saved (SavedEffect): loading shows until the local copy is stored. */
    fun onStyleSaved() {
        showLoading()
    }

    /** The style is stored (DismissEffect); the fragment closes the screen next. */
    fun onDismissed() {
        dismissLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a configuration change the system re-adds the fragment on its own, so it is looked
        // up first.
        val restored = supportFragmentManager.findFragmentById(R.id.flContent) as? AddStyleFragment
        if (restored != null) {
            addStyleFragment = restored
        } else {
            addStyleFragment = AddStyleFragment.newInstance(
                intent.getParcelableExtra(
                    "EXTRA_BRAND_KIT_STYLE_DETAIL"
                )
            )
            supportFragmentManager.beginTransaction()
                .add(R.id.flContent, addStyleFragment)
                .commit()
        }
        showStyleFragment()
    }
}
