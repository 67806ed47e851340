/*
 * Loads the help video list from a raw resource on an IO thread, keeps only entries with a
 * filename, and gives the result to the adapter on the main thread. createAdapter supplies the
 * flow adapter that turns those filenames into covers and video URIs, while initData builds the
 * list and registers its subscription through addDisposable.
 */
package com.fendevan.flow.ui.help

import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import app.core.MediaApplication
import com.didi.drouter.annotation.Router
import com.fendevan.common.ui.help.HelpVideoBean
import com.fendevan.common.ui.help.HelpVideosActivity
import com.fendevan.common.ui.help.HelpVideosAdapter
import com.fendevan.flow.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.io.InputStream

@Router(path = "/app/help")
class FlowHelpVideosActivity : HelpVideosActivity() {
    private val draftGson = MediaApplication.getInstance2().gson

    override fun createAdapter(): HelpVideosAdapter {
        return FlowHelpVideosAdapter()
    }

    override fun initData() {
        val disposable = Observable.create<List<HelpVideoBean>> { emitter ->
            var stream: InputStream? = null
            // Only a missing resource becomes null here; any other exception thrown inside create
            // goes to the error callback, which only prints it.
            var resource = try {
                stream = this@FlowHelpVideosActivity.resources.openRawResource(R.raw.setting_help_videos)
                parseVideoList(stream, draftGson)
            } catch (ex: Resources.NotFoundException) {
                ex.printStackTrace()
                null
            } finally {
                // a failure to close the stream is ignored
                try {
                    stream?.close()
                } catch (ignored: IOException) {
                }
            }
            // A missing or unparsed resource still emits an empty list, so the adapter is cleared
            // instead of keeping old data.
            if (resource == null) {
                resource = ArrayList()
            }

            val filtered = ArrayList<HelpVideoBean>()
            for (bean in resource) {
                // isEmpty is true for both null and "", so an entry with either filename is
                // skipped.
                if (!TextUtils.isEmpty(bean.filename)) {
                    filtered.add(bean)
                }
            }
            emitter.onNext(filtered)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.e("HelpVideos", "video list size:${it.size}")
                // Runs on the main thread because of observeOn, as adapter updates require.
                adapter.setNewData(it)
            }, {
                it.printStackTrace()
            }, {})
        addDisposable(disposable)
    }
}
