/*
 * A base screen that lists help videos in a vertical RecyclerView and feeds scroll events to a
 * ListVisibilityTracker built over the adapter. onCreate wires click handling, the layout manager,
 * the adapter supplied by the subclass, the tracker and the item spacing, and then calls initData
 * so the subclass can load its items, for example from JSON through parseVideoList. The pause,
 * resume and destroy callbacks are passed on to VideoPlayerManager.
 */
package com.fendevan.common.ui.help

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fendevan.common.R
import com.fendevan.vlog.base.BaseBindingActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.android.AndroidInjection
import databinding.HelpVideosBinding
import ui.layoutinfo.RecyclerViewLayoutInfo
import app.settings.VideoEditorPrefs
import app.permission.DeviceUtils
import videomanager.VideoPlayerManager
import ui.visibility.ListVisibilityTracker

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import javax.inject.Inject

abstract class HelpVideosActivity :
    BaseBindingActivity<HelpVideosBinding>(), View.OnClickListener {
    @Inject
    lateinit var editorPreferences: VideoEditorPrefs

    /**
     * Created once on first access through createAdapter, so the same instance is bound to the
     * list in onCreate and handed to the tracker.
     */
    val adapter: HelpVideosAdapter by lazy { createAdapter() }
    /**
     * Assigned in onCreate, and the scroll listener uses it, so it must be set before any scroll
     * event arrives.
     */
    private lateinit var calculator: ListVisibilityTracker
    /**
     * Holds the latest scroll state from onScrollStateChanged, not an item position; onScrolled
     * passes it on to the tracker.
     */
    private var scrollPosition: Int = 0

    override fun createBinding(inflater: LayoutInflater) =
        HelpVideosBinding.inflate(inflater)

    //前面需要外部传入一个适配器
    abstract fun createAdapter(): HelpVideosAdapter
    /**
     * 解析视频json数据
     */
    fun parseVideoList(inputStream: InputStream, gson: Gson): List<HelpVideoBean>? {
        var reader: InputStreamReader? = null
        var info: List<HelpVideoBean>? = null
        try {
            reader = InputStreamReader(inputStream)
            // The anonymous TypeToken keeps the generic List<HelpVideoBean> type at runtime, so
            // Gson builds bean objects rather than plain maps.
            info = gson.fromJson<List<HelpVideoBean>>(reader, object : TypeToken<List<HelpVideoBean>>() {
            }.type)
        } catch (e: Exception) {
            // Any parse or read failure is only printed, and the method then returns null, so
            // callers must handle null as well as an empty list.
            e.printStackTrace()
        } finally {
            // The reader wraps the given stream, so closing it here also closes inputStream, and
            // the caller cannot reuse that stream afterwards.
            if (reader != null) {
                try {
                    reader.close()
                } catch (ex: IOException) {
                    Log.e("Parse json error", "Error close reader", ex)
                }

            }
        }
        return info
    }

    /**
     * Called as the last step of onCreate, after the adapter is bound and the tracker exists, so
     * subclasses can fill the adapter here.
     */
    abstract fun initData()

    override fun isTransparentStatusBar() = true

    override fun isFullscreen() = false

    override fun onViewReady() {
        super.onViewReady()
        // editorPreferences is read in onCreate, so this injection has to run before that read.
        AndroidInjection.inject(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()
            R.id.tvMore -> onMoreClicked()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.backButton.setOnClickListener(this)
        binding.moreButton.run {
            // The more button shows only when isLocaleCn() returns true, and it is hidden
            // otherwise.
            isVisible = editorPreferences.isLocaleCn()
            setOnClickListener(this@HelpVideosActivity)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        adapter.bindToRecyclerView(binding.recyclerView)
        // The tracker uses the adapter as its ViewHolderProvider, and the cast depends on the
        // LinearLayoutManager assigned just above.
        calculator = ListVisibilityTracker(
            adapter,
            RecyclerViewLayoutInfo(
                binding.recyclerView.layoutManager as LinearLayoutManager,
                binding.recyclerView
            )
        )
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollPosition = newState
                // Idle handling is skipped while the list is empty, for example before initData
                // has supplied any items.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.itemCount > 0) {
                    calculator.onIdle()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                calculator.onScrollState(scrollPosition)
            }
        })
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildLayoutPosition(view)
                // The first item gets 16dp above and below it, the last item 30dp below, and every
                // other item 16dp below; a one-item list takes the first-item branch, so it gets
                // 16dp at the bottom, not 30dp.
                if (position == 0) {
                    outRect.top = DeviceUtils.dpToPx(this@HelpVideosActivity, 16f)
                    outRect.bottom = DeviceUtils.dpToPx(this@HelpVideosActivity, 16f)
                }else {
                    if(position == parent.adapter!!.itemCount - 1){
                        outRect.bottom = DeviceUtils.dpToPx(this@HelpVideosActivity, 30f)
                    }else {
                        outRect.bottom = DeviceUtils.dpToPx(this@HelpVideosActivity, 16f)
                    }
                }

            }
        })
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player tracked by the manager once the screen is destroyed.
        VideoPlayerManager.releaseAll()
    }

    override fun onPause() {
        super.onPause()
        VideoPlayerManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        VideoPlayerManager.onResume()
    }

    private fun onMoreClicked() {
    }
}
