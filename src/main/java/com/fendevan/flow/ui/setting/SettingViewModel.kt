/*
 * Mavericks view model that keeps a stored orientation preference mirrored in state and runs a
 * log-zip job whose Async result lands in state. On creation it reads the stored orientation,
 * passing the is_pad resource value, and publishes it. setOrientation persists the preference
 * before updating state, so both stay in step. The companion builds instances through the
 * application's view model factories.
 */
package com.fendevan.flow.ui.setting

import android.content.Context
import com.airbnb.mvrx.Loading
import com.fendevan.common.utils.LogZipper
import app.common.CommonApplication
import com.fendevan.flow.R
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import io.reactivex.schedulers.Schedulers
import prefs.orientation.OrientationPreferences

class SettingViewModel(
    state: SettingState,
    private val context: Context,
) : UiEffectViewModel<SettingState>(state) {
    private val orientationStore = OrientationPreferences(context)

    init {
        initialize()
        val isPortrait = orientationStore.getPadOrientationPortrait(context.resources.getBoolean(R.bool.is_pad))
        setState { copy(isPortrait = isPortrait) }
    }

    fun setOrientation(isPortrait: Boolean) {
        orientationStore.setPadOrientationPortrait(isPortrait)
        setState { copy(isPortrait = isPortrait) }
    }

    fun toSendEmail() {
        // Returns early while sendEmailRequest is Loading, so no second zip starts; otherwise zipping
        // runs on the io scheduler.
        withState { state ->
            if (state.sendEmailRequest is Loading) return@withState
            // execute writes Loading into sendEmailRequest first, then Success or Fail, which is
            // what the Loading check above relies on.
            LogZipper.zipLogsToPath(context, null)
                .subscribeOn(Schedulers.io())
                .execute { copy(sendEmailRequest = it) }
        }
    }

    companion object : DaggerMvRxViewModelFactory<SettingViewModel, SettingState>(SettingViewModel::class.java, {
        CommonApplication.instance.viewModelFactories
    })
}
