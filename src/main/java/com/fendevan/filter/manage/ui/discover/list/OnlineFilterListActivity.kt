/*
 * Hosts the online filter list screen. It forces the dark theme, takes the Argument that the
 * launching intent carries under the Mavericks argument key, and wraps it into a new
 * OnlineFilterListFragment that it places in the container view.
 */
package com.fendevan.filter.manage.ui.discover.list

import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import com.fendevan.vlog.base.BaseBindingActivity
import com.airbnb.mvrx.Mavericks
import com.didi.drouter.annotation.Router
import com.fendevan.common.utils.ThemeUtils
import com.fendevan.filter.R
import databinding.ActivityOnlineFilterListBinding

@Router(
    path = "/filter/online_list",
)
@StabilityInferred(parameters = 0)
class OnlineFilterListActivity : BaseBindingActivity<ActivityOnlineFilterListBinding>() {

    override fun isStatusBarLight() = false

    override fun isStatusBarTransparent() = true

    override fun createBinding(inflater: LayoutInflater) = ActivityOnlineFilterListBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeUtils.applyThemePreference("dark", this)

        // This is null when the intent has no such extra, and the fragment then receives a null
        // argument under the same key.
        val arguments = intent.getParcelableExtra<Argument>(Mavericks.KEY_ARG)
        val fragment = OnlineFilterListFragment().apply {
            // The fragment's view model reads its initial state from this key, so the key must
            // match the one used when reading the intent.
            this.arguments = bundleOf(Mavericks.KEY_ARG to arguments)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    companion object
}
