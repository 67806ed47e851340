/*
 * Opens a full-screen list of templates for one category. start() puts the category id, creation
 * type, title and the extras from getActivityThemeBundle into the Intent. onCreate reads these
 * back, may apply the dark theme, sets the title and puts a TemplateListFragment into the
 * container. The back button finishes the activity.
 */
package com.fendevan.template.ui.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.template.binding.TemplateListBinding
import com.fendevan.common.utils.ThemeUtils
import com.fendevan.template.R
import com.fendevan.template.ui.selecttemplate.getActivityThemeBundle
import com.fendevan.vlog.base.BaseBindingActivity

class TemplateListActivity : BaseBindingActivity<TemplateListBinding>() {

    companion object {
        private const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID"
        private const val EXTRA_CREATION_TYPE = "EXTRA_CREATION_TYPE"
        private const val EXTRA_TITLE = "EXTRA_TITLE"

        fun start(
            activity: Activity,
            categoryId: String,
            creationType: Int,
            title: String
        ) {
            val intent = Intent(activity, TemplateListActivity::class.java)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            intent.putExtra(EXTRA_CREATION_TYPE, creationType)
            intent.putExtra(EXTRA_TITLE, title)
            // Adds the extras returned by getActivityThemeBundle alongside the three keys set
            // above.
            intent.putExtras(activity.getActivityThemeBundle())
            activity.startActivity(intent)
        }
    }

    override fun isFullscreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The flag is false when absent, so the theme preference is only changed when the extra is
        // present and true, and this happens before the fragment is added.
        if (intent.getBooleanExtra("EXTRA_APPLY_DARK_THEME", false)) {
            ThemeUtils.applyThemePreference("dark", this)
        }
        val categoryId: String? = intent.getStringExtra(EXTRA_CATEGORY_ID)
        // This is -1 when the extra is missing, and that value is passed to the fragment
        // unchanged.
        val creationType: Int = intent.getIntExtra(EXTRA_CREATION_TYPE, -1)
        val title = intent.getStringExtra(EXTRA_TITLE)
        // With no title extra, tvTitle keeps whatever text the layout gives it.
        title?.let {
            binding.tvTitle.text = title
        }

        // This replace runs on every onCreate, including after recreation, and a missing category
        // id becomes an empty string.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                TemplateListFragment
                    .newInstance(
                        categoryId = categoryId ?: "",
                        creationType = creationType
                    )
            )
            .commit()

        binding.ivBack.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        finish()

    }


    override fun createBinding(inflater: LayoutInflater): TemplateListBinding =
        TemplateListBinding.inflate(inflater)
}
