/*
 * Drives an upload-status icon and a popup list of upload tasks from an upload manager shared
 * through the application component. setupView, run on the first bind or first show, builds the
 * list and registers uploadListener, whose callbacks post to the main thread to add, load, update
 * or remove UploadTaskInfo rows in taskList and notify the adapter by index. When a task starts, a
 * per-task listener is attached and recorded in listenerPairs so onUnbind2 can detach it. The icon
 * shows a failed state while any row is FAILED and is hidden when loading or removal leaves no
 * tasks.
 */
package app.upload.tracker;

import app.media.MediaUploadTask;
import app.media.MediaUploadTaskListener;
import app.media.MultiMediaUploadListener;
import app.media.MultiMediaUploadManager;

import app.ui.popup.PopupBuilder;

import app.base3.MustardAlertDialog;

import app.imageloader.ImageLoader;

import app.logging.Logger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendevan.common.CommonApplication;
import com.fendevan.common.R;
import com.fendevan.common.component.upload.MediaUploadTaskStatus;
import com.fendevan.common.widget.UploadStatusIcon;
import com.fendevan.vlog.base.delegate.BaseViewDelegate;
import com.fendevan.vlog.base.imageloader.ImageLoaderStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UploadStatusDelegate extends BaseViewDelegate {
    /**
     * (taskId, listener) pairs for each per-task listener attached here; guarded by its own lock
     * because addListenerForTask runs inside the manager callback without posting to the main
     * thread.
     */
    private final List<Pair<String, MediaUploadTaskListener>> listenerPairs = new ArrayList<>();
    private final Context context;
    private final UploadStatusIcon statusIcon;
    /**
     * Main-looper handler used by runOnUiThread so list and view updates from manager callbacks
     * happen on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiMediaUploadManager uploadManager;
    /**
     * Rows shown in the popup; its indices are passed to the adapter as positions, which only line
     * up while the adapter's data matches this list, as replaceTasks sets it.
     */
    private final List<UploadTaskInfo> taskList = new ArrayList<>();
    private View rootView;
    private PopupBuilder popup;
    private UploadListAdapter adapter;
    private OnUploadSuccessListener callback;

    public UploadStatusDelegate(Context context, UploadStatusIcon statusIcon) {
        this.context = context;
        // The manager comes from the application component, so it outlives this delegate;
        // listeners registered on it are removed in onUnbind2.
        uploadManager = CommonApplication.Companion.getAppComponent(context).getUploadManager();
        this.statusIcon = statusIcon;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int i = view.getId();
        // Retry resumes the task at once, while cancel goes through a confirmation dialog first;
        // both look the row up by its adapter position.
        if (i == R.id.ivRetry) {
            MultiMediaUploadManager uploadManager = this.uploadManager;
            uploadManager.resumeTask(this.adapter.getData().get(position).taskId);
        } else if (i == R.id.ivCancel) {
            showCancelDialog(this.adapter.getData().get(position));
        }
    }

    private void cancelTask(UploadTaskInfo taskInfo) {
        uploadManager.cancelTask(taskInfo.taskId);
    }

    private void showCancelDialog(UploadTaskInfo taskInfo) {
        MustardAlertDialog dialog = new MustardAlertDialog(context);
        // Only the OK button has an action, cancelTask for this row; the cancel button passes
        // null.
        dialog.setContent(context.getString(R.string.frv_cancel_upload_title),
                          context.getString(R.string.frv_cancel_upload_content),
                          context.getString(android.R.string.ok),
                          () -> cancelTask(taskInfo),
                          context.getString(android.R.string.cancel), null
        );
        dialog.show();
    }

    private void refreshStatusIcon() {
        // Before setupView there is no adapter, so the icon is left as it is.
        if (adapter == null) {
            return;
        }
        // One FAILED row is enough for the failed state; an empty list falls through to the normal
        // state.
        for (UploadTaskInfo info : adapter.getData()) {
            if (info.status == MediaUploadTaskStatus.FAILED) {
                statusIcon.showFailedState();
                return;
            }
        }
        statusIcon.showNormalState();
    }

    private void addListenerForTask(MediaUploadTask task) {
        Logger.d("addListenerForTask " + task);
        // Each callback posts its work to the main thread; the helpers then update every taskList
        // entry whose taskId matches, so duplicate rows for one task all change.
        MediaUploadTaskListener<MediaUploadTask> taskListener = new MediaUploadTaskListener<MediaUploadTask>() {
            @Override
            public void onFailed(MediaUploadTask task, Throwable ex) {
                runOnUiThread(() -> updateStatus(task));
            }

            @Override
            public void onProgress(MediaUploadTask task, int progress) {
                runOnUiThread(() -> updateProgress(progress, task));
            }

            @Override
            public void onSuccess(MediaUploadTask task) {
                // Success only forwards to the registered callback, if any; the row's status and
                // progress are not touched here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onUploadSuccess(task);
                        }
                    }
                });
            }

            @Override
            public void onUploading(MediaUploadTask task) {
                runOnUiThread(() -> syncStatus(task));
            }

            @Override
            public void onTaskInfo(MediaUploadTask task, String taskInfo, String info) {

            }

            private void updateStatus(MediaUploadTask task) {
                for (int i = 0; i < taskList.size(); i++) {
                    UploadTaskInfo info = taskList.get(i);
                    if (info.taskId.equals(task.getTaskId())) {
                        info.status = task.getStatus();
                        taskList.set(i, info);
                        // onItemChanged sends a payload, so the adapter takes its partial path and
                        // redraws progress and status without reloading the cover.
                        onItemChanged(i);
                    }
                }
            }

            private void updateProgress(int progress, MediaUploadTask task) {
                Logger.d("onProgress progress:" + progress);
                for (int i = 0; i < taskList.size(); i++) {
                    UploadTaskInfo info = taskList.get(i);
                    if (info.taskId.equals(task.getTaskId())) {
                        // Progress is stored as given; the adapter prints it followed by a % sign
                        // and feeds it to the ProgressBar.
                        info.progress = progress;
                        info.status = task.getStatus();
                        taskList.set(i, info);
                        onItemChanged(i);
                    }
                }
            }

            private void syncStatus(MediaUploadTask task) {
                for (int i = 0; i < taskList.size(); i++) {
                    UploadTaskInfo info = taskList.get(i);
                    if (info.taskId.equals(task.getTaskId())) {
                        info.status = task.getStatus();
                        taskList.set(i, info);
                        onItemChanged(i);
                    }
                }
            }
        };

        // The listener is attached before it is recorded; onUnbind2 later removes every recorded
        // pair from the manager.
        uploadManager.addTaskListenerAndWait(task.getTaskId(), taskListener);
        synchronized (listenerPairs) {
            listenerPairs.add(new Pair(task.getTaskId(), taskListener));
        }
    }

    private void setupView() {
        // Inflated without a parent because the view becomes the popup content in show.
        rootView = LayoutInflater.from(context).inflate(R.layout.frv_upload_layout, null);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UploadListAdapter(R.layout.upload_progress_header_layout, context);
        recyclerView.setAdapter(adapter);
        // Manager events are received only once the view exists; onUnbind2 removes this
        // registration.
        uploadManager.addListener(uploadListener);
        // Fires only for child views that convert registers, the retry and cancel buttons.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    public void onItemInserted(int position) {
        adapter.notifyItemInserted(position);
        refreshStatusIcon();
    }

    public void onItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
        refreshStatusIcon();
    }

    protected void runOnUiThread(Runnable runnable) {
        if (mainHandler == null) {
            return;
        }
        // Posting always defers, even when already on the main thread, so work runs after the
        // current message and in the order the callbacks arrived.
        mainHandler.post(runnable);
    }

    public void setCallback(OnUploadSuccessListener callback) {
        this.callback = callback;
    }

    public void show(View view) {
        // The popup and its content are built once and reused; setupView runs here too if show
        // comes before onBind2.
        if (popup == null) {
            if (rootView == null) {
                setupView();
            }
            popup = new PopupBuilder.Builder(context).setContentView(rootView)
                                                     .setOutsideTouchable(true)
                                                     .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                                     .build();
        }
        popup.show(view);
    }

    public void setProgress(int progress) {
        statusIcon.setProgress(progress);
    }

    public void replaceTasks(List<UploadTaskInfo> tasks) {
        // Also re-evaluates the failed state against the new data.
        adapter.setNewData(tasks);
        refreshStatusIcon();
    }

    public void updateVisibility(boolean isShow) {
        // Hiding also dismisses an open popup; showing only makes the icon visible and calls
        // onShow, without opening the popup.
        if (!isShow) {
            statusIcon.setVisibility(View.GONE);
            if (popup != null) {
                popup.dismiss();
            }
        } else {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.onShow();
        }
    }

    public void onItemChanged(int position) {
        // The payload 1 makes the payload list non-empty, which routes the bind through the
        // partial onBindViewHolder path instead of convert.
        adapter.notifyItemChanged(position, 1);
        refreshStatusIcon();
    }

    @Override
    public void onBind2() {
        super.onBind2();
        // Guarded so setupView runs once whether bind or show comes first.
        if (rootView == null) {
            setupView();
        }
    }

    @Override
    public void onInvisible2() {
        super.onInvisible2();
    }

    @Override
    public void onUnbind2() {
        super.onUnbind2();
        // Removes the manager-wide listener and every recorded per-task listener, then clears the
        // record so a later unbind does not remove them again.
        uploadManager.removeListener(uploadListener);
        synchronized (listenerPairs) {
            for (Pair<String, MediaUploadTaskListener> listenerPair : listenerPairs) {
                uploadManager.removeTaskListener(listenerPair.first, listenerPair.second);
            }
            listenerPairs.clear();
        }
    }

    @Override
    public void onVisible2() {
        super.onVisible2();
    }

    public interface OnUploadSuccessListener {
        void onUploadSuccess(MediaUploadTask task);
    }

    /**
     * Binds UploadTaskInfo rows; keeps the application context, used only to read a text color.
     */
    private static class UploadListAdapter extends BaseQuickAdapter<UploadTaskInfo, BaseViewHolder> {
        private final Context appContext;

        public UploadListAdapter(int layoutId, Context appContext) {
            super(layoutId);
            this.appContext = appContext.getApplicationContext();
        }

        @Override
        protected void convert(BaseViewHolder helper, UploadTaskInfo item) {
            // Full bind, used for new rows and updates without payload; unlike the partial path it
            // also loads the cover image.
            ProgressBar progressBar = helper.getView(R.id.pbPublish);
            progressBar.setProgress(item.progress);
            helper.setText(R.id.tvProgress, item.progress + "%");
            ImageView coverView = helper.getView(R.id.ivCover);
            // A non-empty cover path is loaded from file, with coverResId as placeholder when
            // non-zero; with no path, coverResId alone is shown; with neither, the image view is
            // left as it was.
            if (!TextUtils.isEmpty(item.coverPath)) {
                ImageLoaderStrategy request = ImageLoader.getInstance().from(new File(item.coverPath)).toStrategy();
                if (item.coverResId != 0) {
                    request = request.placeholder(item.coverResId);
                }
                request.fitCenter().into(coverView);
            } else if (item.coverResId != 0) {
                coverView.setImageResource(item.coverResId);
            }
            // 等待中、上传中、失败
            switch (item.status) {
                // In this adapter's setGone, true shows a view and false makes it GONE: waiting
                // and uploading show the bar, percent and cancel button, while failed hides the
                // bar and percent, shows retry and the failed text, and resets the bar to 0.
                case WAITING:
                    helper.setGone(R.id.pbPublish, true);
                    helper.setGone(R.id.ivRetry, false);
                    helper.setGone(R.id.ivCancel, true);
                    helper.setGone(R.id.tvStatus, false);
                    helper.setText(R.id.tvStatus, R.string.frv_upload_waiting);
                    helper.setGone(R.id.tvProgress, true);
                    break;
                case UPLOADING:
                    helper.setGone(R.id.pbPublish, true);
                    helper.setGone(R.id.ivRetry, false);
                    helper.setGone(R.id.ivCancel, true);
                    helper.setGone(R.id.tvStatus, false);
                    helper.setGone(R.id.tvProgress, true);
                    break;
                case FAILED:
                    helper.setGone(R.id.pbPublish, false);
                    helper.setGone(R.id.ivRetry, true);
                    helper.setGone(R.id.ivCancel, true);
                    helper.setGone(R.id.tvStatus, true);
                    helper.setGone(R.id.tvProgress, false);

                    helper.setText(R.id.tvStatus, R.string.frv_upload_failed);
                    helper.setTextColor(R.id.tvStatus, appContext.getApplicationContext().getResources().getColor(R.color.frv_text_black));
                    progressBar.setProgress(0);
                    break;
            }
            // Registers the two buttons so taps reach onItemChildClick with this row's position.
            helper.addOnClickListener(R.id.ivCancel);
            helper.addOnClickListener(R.id.ivRetry);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int positions, List<Object> payloads) {
            // No payload means a full bind through convert; any payload, such as the 1 from
            // onItemChanged, refreshes only progress and status.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, positions);
                return;
            }
            // mData is the adapter's current list, so the position indexes it directly.
            UploadTaskInfo item = mData.get(positions);
            ProgressBar progressBar = holder.getView(R.id.pbPublish);
            progressBar.setProgress(item.progress);
            holder.setText(R.id.tvProgress, item.progress + "%");
            // 等待中、上传中、失败
            switch (item.status) {
                case WAITING:
                    holder.setGone(R.id.pbPublish, true);
                    holder.setGone(R.id.ivRetry, false);
                    holder.setGone(R.id.ivCancel, true);
                    holder.setGone(R.id.tvStatus, false);
                    holder.setText(R.id.tvStatus, R.string.frv_upload_waiting);
                    holder.setGone(R.id.tvProgress, true);
                    break;
                case UPLOADING:
                    holder.setGone(R.id.pbPublish, true);
                    holder.setGone(R.id.ivRetry, false);
                    holder.setGone(R.id.ivCancel, true);
                    holder.setGone(R.id.tvStatus, false);
                    holder.setGone(R.id.tvProgress, true);
                    break;
                case FAILED:
                    holder.setGone(R.id.pbPublish, false);
                    holder.setGone(R.id.ivRetry, true);
                    holder.setGone(R.id.ivCancel, true);
                    holder.setGone(R.id.tvStatus, true);
                    holder.setGone(R.id.tvProgress, false);
                    holder.setText(R.id.tvStatus, R.string.frv_upload_failed);
                    holder.setTextColor(R.id.tvStatus, appContext.getApplicationContext().getResources().getColor(R.color.frv_text_black));
                    progressBar.setProgress(0);
                    break;
            }
        }
    }

    /**
     * Manager-wide listener registered in setupView; most callbacks post to the main thread, but
     * onTaskStarted attaches the per-task listener on the calling thread.
     */
    private final MultiMediaUploadListener uploadListener = new MultiMediaUploadListener() {

        @Override
        public void onTaskStarted(MediaUploadTask task) {
            Logger.d("onUpdateRunningTask: %1$s", task);
            if (task != null) {
                addListenerForTask(task);
            }
        }

        @Override
        public void onTaskSubmitted(MediaUploadTask task) {
            runOnUiThread(() -> addTaskInfo(task));
        }

        private void addTaskInfo(MediaUploadTask task) {
            UploadTaskInfo taskInfo = new UploadTaskInfo();
            taskInfo.taskId = task.getTaskId();
            // coverPath is taken from getInternalId and coverResId from getPriority, the same
            // mapping used in onTasksLoaded and removeTaskInfo.
            taskInfo.coverPath = task.getInternalId();
            taskInfo.status = task.getStatus();
            taskInfo.coverResId = task.getPriority();
            taskList.add(taskInfo);
            // The new row is last, so its index is size - 1; the icon is then shown since at least
            // one task exists.
            onItemInserted(taskList.size() - 1);
            updateVisibility(true);
            Logger.d("onTaskAdd " + task);
        }

        @Override
        public void onTasksLoaded(List<MediaUploadTask> tasks) {
            runOnUiThread(() -> {
                // Loaded tasks are appended after any existing rows; refreshTasks then hands the
                // whole list to the adapter.
                for (MediaUploadTask task : tasks) {
                    UploadTaskInfo taskInfo = new UploadTaskInfo();
                    taskInfo.taskId = task.getTaskId();
                    taskInfo.coverPath = task.getInternalId();
                    taskInfo.status = task.getStatus();
                    taskInfo.coverResId = task.getPriority();
                    taskList.add(taskInfo);
                }
                refreshTasks();
            });
        }

        private void refreshTasks() {
            replaceTasks(taskList);
            // The icon stays visible only if the combined list has rows, so an empty load with no
            // earlier rows hides it.
            updateVisibility(!taskList.isEmpty());
        }

        @Override
        public void onTotalProgress(int progress) {
            runOnUiThread(() -> updateTotalProgress(progress));
        }

        private void updateTotalProgress(int progress) {
            // Total progress goes straight to the icon; per-row progress comes from the per-task
            // listeners.
            setProgress(progress);
        }

        @Override
        public void onTaskRemoved(MediaUploadTask task) {
            runOnUiThread(() -> removeTaskInfo(task));
        }

        private void removeTaskInfo(MediaUploadTask task) {
            // Only the taskId of this temporary info is used, to match rows.
            UploadTaskInfo taskInfo = new UploadTaskInfo();
            taskInfo.taskId = task.getTaskId();
            taskInfo.coverPath = task.getInternalId();
            taskInfo.coverResId = task.getPriority();
            taskInfo.status = task.getStatus();
            for (int i = 0; i < taskList.size(); i++) {
                if (taskList.get(i).taskId.equals(taskInfo.taskId)) {
                    // Each matching row is reported removed and then dropped; i-- re-checks the
                    // index the next row shifted into, so duplicate rows for one task are all
                    // removed.
                    onItemRemoved(i);
                    taskList.remove(i);
                    task.clearListeners();
                    i--;
                }
            }
            // Drops this task's recorded pairs so onUnbind2 no longer tries to remove them;
            // removing through the iterator avoids a ConcurrentModificationException during the
            // scan.
            synchronized (listenerPairs) {
                Iterator<Pair<String, MediaUploadTaskListener>> it = listenerPairs.iterator();
                while (it.hasNext()) {
                    if (it.next().first.equals(task.getTaskId())) {
                        it.remove();
                    }
                }
            }
            updateVisibility(!taskList.isEmpty());
        }
    };
}
