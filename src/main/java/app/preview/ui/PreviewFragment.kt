/*
 * Shows one PreviewItem from the fragment arguments, either as an image or as a clip in a GSY
 * video player, and hides the other view. newInstance packs the item into the arguments, and
 * onViewCreated picks loadPhoto or loadVideo by its output type. The binding lives from
 * onCreateView to onDestroyView, and the lifecycle callbacks pause, resume and release the player.
 */
package app.preview.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.ai.ui.preview.PreviewItem
import com.fendevan.core.util.StoragePathUtils
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import app.glide.drawable.DrawableCacheKey
import ui.binding.HistoryPreviewItemBinding

class PreviewFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every !! assumes the call happens between
     * those two.
     */
    private var binding: HistoryPreviewItemBinding? = null
    /**
     * Only loadVideo sets this, so it stays null for image items, which is why it is null-checked
     * before use.
     */
    private var orientationUtils: OrientationUtils? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HistoryPreviewItemBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The player must be released before the binding is cleared, because it is only reachable
        // through the binding.
        binding!!.videoPlayer.release()
        if (orientationUtils != null) {
            orientationUtils!!.releaseListener()
        }
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding!!.videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        // The player is visible only after loadVideo, so image pages never resume it.
        if (binding!!.videoPlayer.visibility == View.VISIBLE) {
            binding!!.videoPlayer.onVideoResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val previewItem = arguments?.getParcelable<PreviewItem>(ARG_PREVIEW_ITEM)
        if (previewItem != null) {
            // With an empty path neither loader runs, so both views keep their inflated
            // visibility.
            if (previewItem.filePath.isEmpty()) {
                return
            }
            // Video and greeting items play in the player; anything else is shown as an image.
            val outputType2 = previewItem.outputType
            if ("video" == outputType2 || "greet" == outputType2) {
                loadVideo(previewItem.filePath)
            } else {
                loadPhoto(previewItem.filePath)
            }
        }
    }

    private fun loadPhoto(filePath: String) {
        binding!!.photoView.visibility = View.VISIBLE
        binding!!.videoPlayer.visibility = View.GONE
        // SVG paths load through a DrawableCacheKey model. Other files load from the path string,
        // with the source data cached on disk and the memory cache still in use.
        if (StoragePathUtils.isSvgFile(filePath)) {
            Glide.with(this)
                .load(DrawableCacheKey(filePath))
                .into(binding!!.photoView)
        } else {
            Glide.with(this)
                .load(filePath)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .into(binding!!.photoView)
        }
    }

    private fun loadVideo(filePath: String) {
        binding!!.photoView.visibility = View.GONE
        binding!!.videoPlayer.visibility = View.VISIBLE
        binding!!.videoPlayer.setNeedShowWifiTip(false)
        orientationUtils = OrientationUtils(requireActivity(), binding!!.videoPlayer)
        binding!!.videoPlayer.setUp(filePath, false, "")
        // Glide loads the same file path into this new view, and the player shows it as its
        // thumbnail.
        val thumbImageView = ImageView(requireContext())
        binding!!.videoPlayer.setThumbImageView(thumbImageView)
        Glide.with(this)
            .load(filePath)
            .fitCenter()
            .into(thumbImageView)
        binding!!.videoPlayer.setLooping(false)
        binding!!.videoPlayer.getTitleTextView()?.setVisibility(View.GONE)
        binding!!.videoPlayer.getBackButton()?.setVisibility(View.GONE)
        // Replacing the click listener sends fullscreen taps through
        // OrientationUtils.resolveByClick.
        binding!!.videoPlayer.getFullscreenButton()?.setOnClickListener(View.OnClickListener { v: View? ->
            if (orientationUtils != null) {
                orientationUtils!!.resolveByClick()
            }
        })
    }

    companion object {
        private const val ARG_PREVIEW_ITEM = "arg_preview_item"

        /**
         * Keeping the item in the arguments bundle lets it survive when the system recreates the
         * fragment.
         */
        fun newInstance(previewItem: PreviewItem): PreviewFragment {
            val fragment = PreviewFragment()
            val args = Bundle()
            args.putParcelable(ARG_PREVIEW_ITEM, previewItem)
            fragment.setArguments(args)
            return fragment
        }
    }
}
