/*
 * Binds HelpVideoBean items to rows that hold a cover image, two text lines and a video player,
 * and hands its view holders to visibility tracking. Subclasses supply the cover drawable and the
 * video Uri for each file name. convert sets up each row's player through one shared option
 * builder, and when a row is reported shown, its holder starts playback if the player's current
 * state is 0 or 7.
 */
package com.fendevan.common.ui.help

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fendevan.common.R
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

import ui.layoutinfo.ViewHolderProvider
import ui.items.ItemInfo
import videocallback.SimpleVideoCallback
import videomanager.VideoPlayerManager

abstract class HelpVideosAdapter :
    BaseQuickAdapter<HelpVideoBean, HelpVideosAdapter.HelpVideoHolder>(R.layout.item_helpe_video),
    ViewHolderProvider {


    companion object {
        private const val TAG = "HelpVideoAdapter"
    }

    override fun getItemsCount(): Int {
        return itemCount
    }

    override fun getViewHolder(position: Int): ItemInfo? {
        // This returns null when no holder is laid out at that position, or when the holder is not
        // an ItemInfo.
        val holder = recyclerView.findViewHolderForAdapterPosition(position)
        return holder as? ItemInfo


    }

    /**
     * One builder is reused for every row, and each convert call sets the same full list of
     * options again before build.
     */
    private val optionBuilder: GSYVideoOptionBuilder by lazy { GSYVideoOptionBuilder() }

    //前面需要传入drawable的id
    abstract fun getCoverResource(fileName: String): Int
    //前面需要外部传入一个方法将字符串的url转为Uri
    abstract fun getVideoUri(fileName: String): Uri


    class HelpVideoHolder(private val view: View) : BaseViewHolder(view), ItemInfo {

        override fun onItemHidden(view: View?, position: Int) {

        }

        override fun onItemShown(view: View?, position: Int) {
            // The player is looked up inside the view passed in, not the holder's own view, and
            // nothing happens if that view has no player.
            if (view?.findViewById<View>(R.id.videoPlayer) != null) {
                val videoPlayer = view.findViewById<GSYBaseVideoPlayer>(R.id.videoPlayer)
                val videoPlayerState = videoPlayer.currentPlayer.currentState
                // Playback starts only from current state 0 or 7, and any other state is left
                // untouched.
                if (videoPlayerState == 0 ||
                    videoPlayerState == 7
                ) {
                    videoPlayer.startPlayLogic()
                }
            }
        }
    }

    class VideoStateListener : SimpleVideoCallback() {
        //失败
        override fun onPlayError(url: String, vararg objects: Any?) {
            super.onPlayError(url, objects)
            Log.e(TAG, "onPlayError")
        }

        override fun onPrepared(url: String, vararg objects: Any?) {
            super.onPrepared(url, objects)
            Log.e(TAG, "onPrepared :$url")
            // Every video that reaches the prepared stage switches the shared manager to muted.
            VideoPlayerManager.instance().setNeedMute(true)//设置是否静音
        }
    }

    override fun convert(helper: HelpVideoHolder, bean: HelpVideoBean?) {
        val videoPlayer = helper.getView<HelpVideoPlayer>(R.id.videoPlayer)
        val coverView = helper.getView<ImageView>(R.id.ivCover)

        val llTitle = helper.getView<LinearLayout>(R.id.llTitle)

        llTitle.apply {

            val params = this.layoutParams?.apply {  }

            layoutParams = params
        }


        // When bean is null, the texts, cover and player are all left as they were.
        bean?.let {
            helper.setText(R.id.tvMainDesc, bean.title)
            helper.setText(R.id.tvSecondaryDesc, bean.subtitle)

            // The same Uri string is used below both as the playback URL and as the play tag.
            val uri = getVideoUri(bean.filename)

            Glide.with(mContext)
                .asDrawable()
                .load(getCoverResource(bean.filename))
                .apply(RequestOptions().centerCrop())
                .into(coverView)


            // A new VideoStateListener is attached on every bind, and the play position is the
            // holder's current adapter position.
            optionBuilder
                .setIsTouchWiget(false)
                .setUrl(uri.toString())
                .setRotateViewAuto(false)
                .setShowPauseCover(true)
                .setLockLand(false)
                .setDismissControlTime(0)
                .setPlayTag(uri.toString())
                .setThumbPlay(true)
                .setHideKey(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setPlayPosition(helper.adapterPosition)
                .setVideoAllCallBack(VideoStateListener())
                .build(videoPlayer)

        }
    }

}
