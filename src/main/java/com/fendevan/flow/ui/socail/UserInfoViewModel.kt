/*
 * Holds the profile screen's state, loads the user's profile, sets whether that profile is the
 * signed-in account, builds a shareable card image, and opens outside social profiles. The init
 * block fixes the order of work: effects first, then the isMine flag, then the profile request.
 * The share card depends on the profile having loaded into userInfo. Each request records its
 * progress as an Async field, which also keeps a second request from starting while one is
 * Loading. The companion object creates the view model through the app's factories and holds the
 * pure state reducers.
 */
package com.fendevan.flow.ui.socail

import com.fendevan.common.component.account.AccountManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import app.account.AccountRepository
import com.fendevan.common.model.account.Tip
import com.fendevan.common.ui.browser.InternalBrowserActivity
import com.fendevan.common.utils.NumberFormatter
import app.common.CommonApplication
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import image.BitmapLoadCallback
import app.account.di.ApplicationComponentProvider
import router.ServiceLocator
import model.UserProfile
import app.ui.service.UserInfoSource
import app.share2.ShareUtils

class UserInfoViewModel(
    state: UserInfoViewState,
    private val context: Context,
    private val accountManager: AccountManager,
) : UiEffectViewModel<UserInfoViewState>(state) {

    /**
     * Counts for each resource type, set from outside this class. Only the Template and Filter
     * entries are read, when the share card is built. A missing entry counts as 0.
     */
    val resourceCounts: MutableMap<UserInfoFragment.UserResourceType, Int> = LinkedHashMap()
    private val accountRepository by lazy { provideAccountRepository(this) }
    private val shareService by lazy { createShareService() }

    init {
        initEffects()
        observeLoginState()
        observeUserInfo()
    }

    /**
     * Reads the current state once, so isMine is worked out only for the userId the view model
     * started with.
     */
    private fun observeLoginState() {
        withState {
            updateMineState(this, it)
        }
    }

    private fun observeUserInfo() {
        withState {
            requestUserInfo(this, it)
        }
    }

    /**
     * A null tip, or a platform value other than 2, 7 or 10, does nothing.
     */
    fun shareToPlatform(context: Context, tip: Tip?, platform: Int) {
        if (tip != null) {
            when (platform) {
                2 -> try {
                    var intent: Intent
                    try {
                        // getPackageInfo throws when the app is not installed. In that case the
                        // catch switches to the web profile URL for the username.
                        context.packageManager.getPackageInfo("com.facebook.katana", 0)
                        intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("fb://profile/" + tip.open_id())
                        )
                    } catch (e: Exception) {
                        intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/" + tip.username())
                        )
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                10 -> {
                    val uri = Uri.parse(
                        String.format(
                            "http://instagram.com/_u/%s",
                            tip.username()
                        )
                    )
                    val likeIng = Intent(Intent.ACTION_VIEW, uri)
                    // Pinning the package means only that app can handle the intent. If it is not
                    // installed, startActivity throws ActivityNotFoundException and the page opens
                    // in the in-app browser instead.
                    likeIng.setPackage("com.instagram.android")
                    try {
                        context.startActivity(likeIng)
                    } catch (e: ActivityNotFoundException) {
                        context.run {
                            InternalBrowserActivity.startWithTitle(
                                this,
                                String.format("https://www.instagram.com/%s/", tip.username()),
                                getString(com.fendevan.common.R.string.instagram)
                            )
                        }
                    }
                }
                7 -> {
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("twitter://user?screen_name=" + tip.username())
                        )
                        // If no installed app handles this scheme, startActivity throws, and the
                        // catch opens the web profile URL instead.
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://twitter.com/#!/" + tip.username())
                        )
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    fun loadQrCode(context: Context) {
        withState {
            requestQrCode(context, it)
        }
    }

    private fun requestQrCode(context: Context, state: UserInfoViewState) {
        // Skips the call while a card is still being built, so repeated taps start only one
        // request.
        if (state.userShareInfoRequest is Loading) {
            return
        }
        // The card needs the loaded profile, so without it the share request is marked failed and
        // nothing is sent.
        if (state.userInfo == null) {
            setState { withUserInfoError(this) }
            return
        }
        setState { withUserInfoLoading(this) }
        // Takes the first non-empty channel from the profile, then from the state, else the fixed
        // fallback. For example, a profile channel of null with a state channel of "abc" gives
        // "abc".
        val nickName = if (state.userInfo.userChannel.isNullOrEmpty().not()) {
            state.userInfo.userChannel
        } else if (state.userChannel.isEmpty().not()) {
            state.userChannel
        } else {
            "flow-user"
        }
        // The card's load result comes back through the callback, and the returned handle is kept
        // with addDisposable. The template and filter counts are passed as formatted text, with
        // missing counts shown as 0.
        addDisposable(
            ShareUtils.showShareCard(
                context,
                state.userId,
                nickName,
                state.userInfo.userBio,
                state.userInfo.nickName,
                state.userInfo.avatar,
                NumberFormatter.formatCount(
                    (resourceCounts[UserInfoFragment.UserResourceType.Template] ?: 0).toLong()
                ),
                NumberFormatter.formatCount(
                    (resourceCounts[UserInfoFragment.UserResourceType.Filter] ?: 0).toLong()
                ),
                "null",
                object : BitmapLoadCallback {

                    // Both callbacks write only userShareInfoRequest, so the card's result never
                    // alters the loaded profile.
                    override fun onError(throwable: Throwable) {
                        setState { withError(throwable, this) }
                    }

                    override fun onBitmapLoaded(bitmap: Bitmap) {
                        setState {
                            withBitmap(bitmap, this)
                        }
                    }
                }
            )
        )
    }

    /**
     * Builds instances through the DaggerMvRxViewModelFactory base, using the factory collection
     * held by CommonApplication.instance.
     */
    companion object : DaggerMvRxViewModelFactory<UserInfoViewModel, UserInfoViewState>(
        UserInfoViewModel::class.java, { CommonApplication.instance.viewModelFactories }
    ) {

        // Each call asks the application component, obtained from the view model's context, for
        // the repository.
        private fun provideAccountRepository(viewModel: UserInfoViewModel): AccountRepository {
            return ApplicationComponentProvider.obtainComponent(viewModel.context).accountRepository()
        }

        private fun createShareService(): UserInfoSource {
            return ServiceLocator.build(UserInfoSource::class.java).getService()
        }

        private fun updateMineState(viewModel: UserInfoViewModel, state: UserInfoViewState) {
            // isMine is true only when the signed-in account id equals the id of the profile being
            // shown.
            val isMine = viewModel.accountManager.userId == state.userId
            viewModel.setState { withIsMine(isMine, this) }
        }

        // Besides isMine, this marks firstDataRequest as Success(true) once the flag has been
        // computed.
        private fun withIsMine(isMine: Boolean, state: UserInfoViewState): UserInfoViewState {
            return state.copy(
                isMine = isMine,
                firstDataRequest = Success(true)
            )
        }

        private fun requestUserInfo(viewModel: UserInfoViewModel, state: UserInfoViewState) {
            // Skips the call if a profile fetch is already Loading.
            if (state.userInfoRequest is Loading) {
                return
            }
            val isMine = viewModel.accountManager.userId == state.userId
            with(viewModel) {
                // The profile is fetched by id and channel. execute passes each Async stage of the
                // result to withUserInfoResult as a reducer.
                provideAccountRepository(viewModel).fetchUserProfile(
                    state.userId,
                    state.userChannel,
                    false
                ).execute {
                    withUserInfoResult(isMine, this, it)
                }
            }
        }

        // Runs once for each Async stage. userInfoRequest records the stage, and userInfo takes
        // it(), which for Success is the loaded profile. isMine is written again from the value
        // computed when the fetch started.
        private fun withUserInfoResult(
            isMine: Boolean,
            state: UserInfoViewState,
            it: Async<UserProfile>,
        ): UserInfoViewState {
            return state.copy(
                isMine = isMine,
                userInfo = it(),
                userInfoRequest = it
            )
        }

        // Failure, loading, bitmap and error below each replace only userShareInfoRequest, the
        // field that requestQrCode checks before it starts.
        private fun withUserInfoError(
            state: UserInfoViewState,
        ): UserInfoViewState {
            return state.copy(
                userShareInfoRequest = Fail(Throwable("userInfo is null"))
            )
        }

        private fun withUserInfoLoading(
            state: UserInfoViewState,
        ): UserInfoViewState {
            return state.copy(
                userShareInfoRequest = Loading()
            )
        }

        private fun withBitmap(bitmap: Bitmap, state: UserInfoViewState): UserInfoViewState {
            return state.copy(
                userShareInfoRequest = Success(bitmap)
            )
        }

        private fun withError(throwable: Throwable, state: UserInfoViewState): UserInfoViewState {
            return state.copy(
                userShareInfoRequest = Fail(throwable)
            )
        }
    }
}
