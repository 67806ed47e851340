/*
 * Screen with two tabs that hosts an upload fragment and a download fragment in one container. The
 * selected tab decides which fragment is shown, and the other is hidden rather than removed. The
 * upload and download managers are lateinit fields filled by injection in onViewReady. The end of
 * onCreate reads both managers to decide whether to open on the download tab. The close button
 * finishes the activity.
 */
package com.fendevan.cloud.ui

import android.os.Bundle
import android.view.LayoutInflater
import databinding.ActivityBackupBinding
import com.didi.drouter.annotation.Router
import com.fendevan.cloud.R
import com.fendevan.cloud.ui.download.DownloadFragment
import com.fendevan.cloud.ui.upload.UploadFragment
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager
import com.fendevan.common.component.cloud.backup.CloudProjectUploadManager
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import app.cloud.di.ViewModelComponentProvider
import com.google.android.material.tabs.TabLayout

@Router(path = "/cloud/backup_manager")
class BackupActivity : BaseMvRxViewBindingActivity<ActivityBackupBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ActivityBackupBinding {
        return ActivityBackupBinding.inflate(inflater)
    }

    override fun renderBinding(binding: ActivityBackupBinding) {
    }

    override fun onViewReady() {
        super.onViewReady()
        // This fills the two lateinit manager fields. onCreate reads them at its end, so injection
        // must have happened by then, or the access throws UninitializedPropertyAccessException.
        ViewModelComponentProvider.injectActivity(this)
    }


    lateinit var cloudProjectDownloadTaskManager: CloudProjectDownloadTaskManager

    lateinit var cloudProjectUploadManager: CloudProjectUploadManager

    private lateinit var uploadFragment: UploadFragment
    private lateinit var downloadFragment: DownloadFragment

    companion object {}

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looking up fragments by tag reuses the ones the fragment manager restored after
        // recreation. New instances are made only when no fragment with that tag is found, so the
        // tab listener always holds the attached fragments.
        uploadFragment = supportFragmentManager.findFragmentByTag("UploadFragment") as? UploadFragment
            ?: UploadFragment()
        downloadFragment = supportFragmentManager.findFragmentByTag("DownloadFragment") as? DownloadFragment
            ?: DownloadFragment()
        // Only a fresh start adds the fragments, because restored ones are already attached.
        // Upload starts visible and download hidden, which matches the default tab 0.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .apply {
                add(R.id.flContent, uploadFragment, "UploadFragment").apply {
                    show(uploadFragment)
                }
                add(
                    R.id.flContent,
                    downloadFragment,
                    "DownloadFragment"
                ).apply {
                    hide(downloadFragment)
                }
                commit()
            }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 is upload, and every other position shows download. Each transaction
                // shows one fragment and hides the other, so both keep their state.
                if (tab.position == 0) {
                    supportFragmentManager.beginTransaction()
                        .show(uploadFragment)
                        .hide(downloadFragment)
                        .commit()
                } else {
                    supportFragmentManager.beginTransaction()
                        .show(downloadFragment)
                        .hide(uploadFragment)
                        .commit()
                }
            }
        })
        binding.closeButton.setOnClickListener {
            finish()
        }

        // Open the download tab when downloads are running and both upload counts are zero
        val pair = cloudProjectUploadManager.taskCounts
        val downloading = cloudProjectDownloadTaskManager.downloadingCount
        // A null count blocks the switch. For example, 2 downloads with counts (0, 0) select tab
        // 1, while counts (0, 1) or (null, 0) leave the upload tab showing.
        if (downloading > 0 && pair.first != null && pair.first == 0 && pair.second != null && pair.second == 0) {
            // The selection runs later from the view's message queue, after onCreate returns.
            // Selecting tab 1 fires onTabSelected, which swaps the visible fragment.
            binding.tabLayout.post {
                binding.tabLayout.getTabAt(1)?.select()
            }
        }

    }
}
