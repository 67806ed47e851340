/*
 * Base screen that lists help videos in a vertical RecyclerView; subclasses supply the adapter and
 * loadVideos, which runs at the end of onCreate once the list is wired. A scroll listener feeds
 * ItemVisibilityCalculator: it stores every scroll-state change, passes that state to track on
 * each scroll, and calls calculate when scrolling stops with items present. PageTracker is paused,
 * resumed and released along with the activity lifecycle. parseHelpVideos gives subclasses a way
 * to turn a JSON stream into video beans.
 */
package app.help

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.DensityUtils
import app.binding2.HelpVideosBinding
import app.prefs2.VideoEditorPrefs
import app.scrolling.VisibleRangeProvider
import app.tracking.PageTracker
import app.util.BaseBindingActivity
import app.visibility.ItemVisibilityCalculator
import com.fendevan.common.R
import com.fendevan.common.ui.help.HelpVideoBean
import com.fendevan.common.ui.help.HelpVideosAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.android.AndroidInjection
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import javax.inject.Inject

/**
 * Desc: this is use RecyclerView to show the videos
 */
abstract class HelpVideosBaseActivity : BaseBindingActivity<HelpVideosBinding>(),
        View.OnClickListener {

    companion object

    @Inject
    lateinit var editorPreferences: VideoEditorPrefs

    override fun createBinding(inflater: LayoutInflater) = HelpVideosBinding.inflate(inflater)

    /**
     * Lazy, so the subclass's createAdapter runs on first use in onCreate rather than while the
     * base class is still being constructed.
     */
    val adapter: HelpVideosAdapter by lazy { createAdapter() }
    /**
     * Set in onCreate before the scroll listener is added, so scroll callbacks always find it.
     */
    private lateinit var mCalculator: ItemVisibilityCalculator
    /**
     * Holds the last scroll state so onScrolled can pass it to track.
     */
    private var scrollState = 0

    override fun isHeaderEnabled(): Boolean = true

    override fun isFooterEnabled(): Boolean = false

    abstract fun createAdapter(): HelpVideosAdapter
    abstract fun loadVideos()

    /**
     * Returns null on any read or parse error; closing the reader in finally also closes the given
     * stream.
     */
    fun parseHelpVideos(inputStream: InputStream, gson: Gson): List<HelpVideoBean>? {
        var reader: Reader? = null
        try {
            reader = InputStreamReader(inputStream)
            // The anonymous TypeToken subclass keeps the List<HelpVideoBean> element type, which
            // erasure would otherwise lose.
            val type = object : TypeToken<List<HelpVideoBean>>() {
            }.type
            val videoBeans = gson.fromJson<List<HelpVideoBean>>(reader, type)
            return videoBeans
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: IOException) {
                    Log.e("Parse json error", "Error close reader", e)
                }
            }
        }
        return null
    }

    override fun injectDependencies() {
        super.injectDependencies()
        // editorPreferences must be injected before onCreate reads isLocaleCn.
        AndroidInjection.inject(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()
            R.id.tvMore -> onMoreClicked()
        }
    }

    private fun onMoreClicked() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener(this)
        // The "more" link is shown only when isLocaleCn is true.
        binding.tvMore.isVisible = editorPreferences.isLocaleCn
        binding.tvMore.setOnClickListener(this)
        binding.rvVideos.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The layout manager is set first so the cast on the next line gets this
        // LinearLayoutManager.
        adapter.bindToRecyclerView(binding.rvVideos)
        val manager = binding.rvVideos.layoutManager as LinearLayoutManager
        val visibilityProvider = VisibleRangeProvider(manager, binding.rvVideos)
        mCalculator = ItemVisibilityCalculator(adapter, visibilityProvider)
        binding.rvVideos.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollState = newState
                // Visibility is recalculated only once the list comes to rest, and never on an
                // empty list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.itemCount > 0) {
                    mCalculator.calculate()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mCalculator.track(scrollState)
            }
        })
        binding.rvVideos.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // The first item gets 16dp above and below, the last gets 30dp below, and the
                // others get 16dp below; a single item matches position 0 first, so it gets 16dp
                // below.
                val pos = parent.getChildLayoutPosition(view)
                when (pos) {
                    0 -> {
                        outRect.top = DensityUtils.dpToPx(this@HelpVideosBaseActivity, 16f)
                        outRect.bottom = DensityUtils.dpToPx(this@HelpVideosBaseActivity, 16f)
                    }
                    parent.adapter!!.itemCount - 1 -> outRect.bottom = DensityUtils.dpToPx(this@HelpVideosBaseActivity, 30f)
                    else -> outRect.bottom = DensityUtils.dpToPx(this@HelpVideosBaseActivity, 16f)
                }
            }
        })
        // Runs last so the adapter, listeners and decoration exist before data arrives.
        loadVideos()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the tracker when the screen is destroyed, after the pause and resume calls that
        // follow the lifecycle.
        PageTracker.release()
    }

    override fun onPause() {
        super.onPause()
        PageTracker.pause()
    }

    override fun onResume() {
        super.onResume()
        PageTracker.resume()
    }
}
