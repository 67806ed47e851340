package com.fendevan.flowmaterial.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.didi.drouter.annotation.Router
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ShowMaterialArgument
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.mvRxArg
import app.materials.di.MaterialInjector
import viewbinding.HomeActivityBinding

@Router(path = "/material/home")
class MaterialHomeActivity : BaseMvRxViewBindingActivity<HomeActivityBinding>() {

    companion object

    private val argument by mvRxArg<ShowMaterialArgument>()

    override fun inflateBinding(inflater: LayoutInflater): HomeActivityBinding {
        return HomeActivityBinding.inflate(inflater)
    }

    override fun renderBinding(binding: HomeActivityBinding) {

    }

    override fun onViewReady() {
        super.onViewReady()

        // Injection runs in onViewReady, after super.onViewReady().
        MaterialInjector.injectActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The argument goes in under "mavericks:arg", the same key MaterialHomeFragment reads in
        // initTabs and updateArguments. It has to be passed with the graph so the start
        // destination gets it. The graph ships as an xml resource (the build's aapt has no
        // navigation type); NavInflater reads it alike.
        navHostFragment.navController.setGraph(R.xml.material_home_nav_graph, bundleOf("mavericks:arg" to argument))
    }
}
