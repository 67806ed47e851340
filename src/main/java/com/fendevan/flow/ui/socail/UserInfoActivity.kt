/*
 * Hosts one profile screen for the user passed in the launch intent, and closes itself when no
 * valid user arrives. On creation it reads the user and the starting tab from the intent extras.
 * It then either reuses the fragment the fragment manager has kept under a fixed tag, or adds a
 * new one into the content container.
 */
package com.fendevan.flow.ui.socail

import android.os.Bundle
import android.view.LayoutInflater
import com.didi.drouter.annotation.Router
import com.fendevan.common.model.UserSampleInfo
import com.fendevan.flow.R
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import databinding.UserInfoBinding

@Router(path = "app/user_info")
class UserInfoActivity : BaseMvRxViewBindingActivity<UserInfoBinding>() {

    private lateinit var userInfoFragment: UserInfoFragment

    override fun inflateBinding(inflater: LayoutInflater): UserInfoBinding {
        return UserInfoBinding.inflate(inflater)
    }

    /**
     * All screen content comes from the hosted fragment, so nothing is bound here.
     */
    override fun renderBinding(binding: UserInfoBinding) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Which tab to open first; 0 when the extra is absent.
        val initialTab = intent.getIntExtra("KEY_USER_INFO_SEEK_TAB_INDEX", 0)
        val userSampleInfo = intent.getParcelableExtra<UserSampleInfo>("KEY_USER_SAMPLE_INFO")
        // A missing user extra, or a user id of -1, ends the activity at once.
        if (userSampleInfo != null && userSampleInfo.userId != -1) {
            // The fragment manager restores added fragments after recreation. Reusing the tagged
            // one stops a second copy being stacked in the same container.
            val restored = supportFragmentManager.findFragmentByTag("newUserInfoFragment") as? UserInfoFragment
            if (restored != null) {
                userInfoFragment = restored
                return
            }
            userInfoFragment = UserInfoFragment.newInstance(userSampleInfo, initialTab)
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.content_parent,
                    userInfoFragment,
                    "newUserInfoFragment"
                )
                .commit()
        } else {
            finish()
        }
    }

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }
}
