/*
 * Shows the upload manager's tasks as a list inside a drop-down popup and drives a status icon
 * from them. A manager-wide observer turns loaded, added and finished task events into row inserts
 * and removals on the items list. For each started task, a per-task listener updates that row's
 * progress and status, or passes success to an optional callback. Observer and listener callbacks
 * post their list and adapter changes to the main looper, while the record of per-task listeners
 * is guarded by its own lock. The list view and observer are created on the first onBind or
 * showPopup, and onUnbind removes the observer and every recorded per-task listener.
 */
package com.fendevan.common.ui.upload;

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
import com.fendevan.common.R;
import com.fendevan.common.component.upload.MediaUploadManager;
import com.fendevan.common.component.upload.MediaUploadListener;
import com.fendevan.common.component.upload.MediaUploadTask;
import com.fendevan.common.component.upload.MediaUploadTaskStatus;
import com.fendevan.common.component.upload.UploadListener;
import com.fendevan.common.widget.UploadStatusIcon;
import com.fendevan.vlog.base.delegate.BaseViewDelegate;
import com.fendevan.vlog.base.imageloader.ImageLoaderStrategy;

import app.common.CommonApplication;
import app.base3.MustardAlertDialog;
import image.ImageLoader;
import logging.Logger;
import ui.popup.PopupHelper;
import uploadmodel.UploadTaskItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UploadListViewDelegate extends BaseViewDelegate {
    private final Context context;
    private final MediaUploadManager uploadManager;
    private final UploadStatusIcon statusIcon;
    /**
     * Task id and listener pairs registered with the manager by addListenerForTask; reads and
     * writes lock on this list because registration runs on the observer's calling thread.
     */
    private final List<Pair<String, UploadListener>> taskListeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Row model for the list; the indices found here are passed straight to the adapter's notify
     * calls, so they must match the adapter's own data positions.
     */
    private final List<UploadTaskItem> items = new ArrayList<>();
    private View uploadLayoutView;
    /**
     * Created lazily by the first showPopup and reused by every later call.
     */
    private PopupHelper popupWindow;
    private UploadListAdapter adapter;

    /**
     * Optional; null means successful uploads are not reported.
     */
    private OnUploadSuccessListener successListener;

    /**
     * Receives manager-wide events only after setupRecyclerView registers it; every callback
     * except onTaskStarted posts its work to the main thread before touching items.
     */
    private final MediaUploadListener taskObserver = new MediaUploadListener() {

        @Override
        public void onTaskStarted(MediaUploadTask task) {
            Logger.d("onUpdateRunningTask: %1$s", task);
            if (task != null) {
                // Runs on the callback's own thread rather than being posted; it only registers a
                // listener, and the record it adds is taken under the taskListeners lock.
                addListenerForTask(task);
            }
        }

        @Override
        public void onTaskFinished(MediaUploadTask task) {
            postToMainThread(() -> removeTaskItem(task));
        }

        @Override
        public void onTasksLoaded(List<MediaUploadTask> taskList) {
            // Appends the loaded tasks to items without clearing it, then shows the indicator when
            // the result is non-empty; three loaded tasks into an empty list give three rows and a
            // visible icon.
            postToMainThread(() -> {
                for (MediaUploadTask task : taskList) {
                    UploadTaskItem item = new UploadTaskItem();
                    item.taskId = task.getTaskId();
                    item.path = task.getTaskName();
                    item.status = task.getStatus();
                    // The task's media type value goes into total, which the adapter uses as a
                    // drawable resource for the cover.
                    item.total=task.getMediaType();
                    items.add(item);
                }
                setItems(items);

                boolean hasTasks = !items.isEmpty();
                setIndicatorVisible(hasTasks);
            });
        }

        @Override
        public void onTaskAdded(MediaUploadTask task) {
            postToMainThread(() -> addTaskItem(task));
        }

        @Override
        public void onProgress(int progress) {
            // Overall progress goes to the status icon only; no row changes.
            postToMainThread(() -> updateProgressItem(progress));
        }
    };

    /**
     * Registers a per-task listener with the manager under the task id and records the pair so
     * onUnbind can remove it.
     */
    private void addListenerForTask(MediaUploadTask task) {
        Logger.d("addListenerForTask " + task);
        //监听任务状态
        final UploadListener<MediaUploadTask> listener = new UploadListener<MediaUploadTask>() {
            @Override
            public void onUploadStart(MediaUploadTask task, String url, String filePath) {

            }

            @Override
            public void onUploadFailed(MediaUploadTask task, Throwable throwable) {
                postToMainThread(() -> refreshStatus(task));
            }

            @Override
            public void onUploadProgress(MediaUploadTask task, int progress) {
                postToMainThread(() -> updateProgress(progress, task));
            }

            @Override
            public void onSuccess(MediaUploadTask task) {
                // successListener is read when the post runs, so a listener set or cleared in
                // between is the one that applies.
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (successListener != null) {
                            successListener.onSuccess2(task);
                        }
                    }
                });
            }

            @Override
            public void onUploadCancel(MediaUploadTask task) {
                postToMainThread(() -> {
                    refreshStatusOnChange(task);
                });
            }

            // Copies the task's current status onto every row with the same id; items.set writes
            // back the same object and onItemChanged sends a payload, so only the status and
            // progress views are rebound.
            private void refreshStatusOnChange(MediaUploadTask task) {
                //更新UI的状态
                for (int i = 0; i < items.size(); i++) {
                    UploadTaskItem item = items.get(i);
                    if (item.taskId.equals(task.getTaskId())) {
                        //更新状态
                        item.status = task.getStatus();
                        items.set(i, item);
                        onItemChanged(i);
                    }
                }
            }

            // Sets both progress and status on the matching row, for example progress 42 makes the
            // bar show 42 and the text "42%".
            private void updateProgress(int progress, MediaUploadTask task) {
                Logger.d("onProgress progress:" + progress);
                //刷新UI
                for (int i = 0; i < items.size(); i++) {
                    UploadTaskItem item = items.get(i);
                    if (item.taskId.equals(task.getTaskId())) {
                        item.progress = progress;
                        item.status = task.getStatus();
                        items.set(i, item);
                        onItemChanged(i);
                    }
                }
            }

            // Used for failure; when the row's status is FAILED the rebind hides the bar and
            // resets it to 0.
            private void refreshStatus(MediaUploadTask task) {
                //更新UI的状态
                for (int i = 0; i < items.size(); i++) {
                    UploadTaskItem item = items.get(i);
                    if (item.taskId.equals(task.getTaskId())) {
                        //更新状态
                        item.status = task.getStatus();
                        items.set(i, item);
                        onItemChanged(i);
                    }
                }
            }
        };

        // Registered under the task id so the manager routes only this task's events here; the
        // pair is recorded afterwards so onUnbind can undo it.
        uploadManager.addTaskListener(task.getTaskId(), listener);
        synchronized (taskListeners) {
            taskListeners.add(new Pair<>(task.getTaskId(), listener));
        }
    }

    /**
     * Binds one row per UploadTaskItem: cover image, progress bar and text, and a status-dependent
     * set of retry, cancel and status views.
     */
    private static class UploadListAdapter extends BaseQuickAdapter<UploadTaskItem, BaseViewHolder> {

        private final Context appContext;

        public UploadListAdapter(int layoutResId, Context context) {
            super(layoutResId);
            // Keeps only the application context, used for the colour lookup in FAILED rows.
            appContext = context.getApplicationContext();
        }

        @Override
        protected void convert(BaseViewHolder helper, UploadTaskItem item) {
            ProgressBar pbPublish = helper.getView(R.id.pbPublish);
            pbPublish.setProgress(item.progress);
            helper.setText(R.id.tvProgress, item.progress + "%");
            ImageView imageView = helper.getView(R.id.ivCover);
            // With a path, the file is loaded as the cover and a nonzero total becomes the error
            // image; without a path, a nonzero total is set directly; with neither, the image view
            // is left as it was.
            if (!TextUtils.isEmpty(item.path)) {
                ImageLoaderStrategy strategy = ImageLoader.getInstance().load(new File(item.path)).build();
                (item.total != 0 ? strategy.error(item.total) : strategy).fitCenter().load(imageView, null);
            }else if (item.total != 0) {
                imageView.setImageResource(item.total);
            }
            // setGone shows a view when its second argument is true; statuses other than these
            // three leave visibility unchanged.
            switch (item.status) {
                // Failed rows swap the progress views for the retry button and "failed" text, and
                // force the bar back to 0.
                case FAILED: {
                    helper.setGone(R.id.pbPublish, false);
                    helper.setGone(R.id.ivRetry, true);
                    helper.setGone(R.id.ivCancel, true);
                    helper.setGone(R.id.tvStatus, true);
                    helper.setGone(R.id.tvProgress, false);
                    helper.setText(R.id.tvStatus, R.string.frv_upload_failed);
                    helper.setTextColor(R.id.tvStatus, appContext.getApplicationContext().getResources().getColor(R.color.frv_text_black));
                    pbPublish.setProgress(0);
                    break;
                }
                // Uploading rows show the bar, the percentage and the cancel button, and hide
                // retry and status text.
                case UPLOADING: {
                    helper.setGone(R.id.pbPublish, true);
                    helper.setGone(R.id.ivRetry, false);
                    helper.setGone(R.id.ivCancel, true);
                    helper.setGone(R.id.tvStatus, false);
                    helper.setGone(R.id.tvProgress, true);
                    break;
                }
                // Waiting rows look like uploading rows; the status text is set to "waiting" but
                // stays hidden.
                case WAITING: {
                    helper.setGone(R.id.pbPublish, true);
                    helper.setGone(R.id.ivRetry, false);
                    helper.setGone(R.id.ivCancel, true);
                    helper.setGone(R.id.tvStatus, false);
                    helper.setText(R.id.tvStatus, R.string.frv_upload_waiting);
                    helper.setGone(R.id.tvProgress, true);
                    break;
                }
            }
            // Both buttons are routed to the adapter's child-click listener, which
            // setupRecyclerView points at onItemChildClick.
            helper.addOnClickListener(R.id.ivCancel);
            helper.addOnClickListener(R.id.ivRetry);
        }

        /**
         * A non-empty payload, as sent by onItemChanged, takes the partial path that repeats the
         * progress and status binding but skips the cover image, so frequent progress updates do
         * not reload it.
         */
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                UploadTaskItem item = mData.get(position);

                ProgressBar pbPublish = holder.getView(R.id.pbPublish);
                pbPublish.setProgress(item.progress);
                holder.setText(R.id.tvProgress, item.progress + "%");
                switch (item.status) {
                    case FAILED: {
                        holder.setGone(R.id.pbPublish, false);
                        holder.setGone(R.id.ivRetry, true);
                        holder.setGone(R.id.ivCancel, true);
                        holder.setGone(R.id.tvStatus, true);
                        holder.setGone(R.id.tvProgress, false);
                        holder.setText(R.id.tvStatus, R.string.frv_upload_failed);
                        holder.setTextColor(R.id.tvStatus, appContext.getApplicationContext().getResources().getColor(R.color.frv_text_black));
                        pbPublish.setProgress(0);
                        break;
                    }
                    case UPLOADING: {
                        holder.setGone(R.id.pbPublish, true);
                        holder.setGone(R.id.ivRetry, false);
                        holder.setGone(R.id.ivCancel, true);
                        holder.setGone(R.id.tvStatus, false);
                        holder.setGone(R.id.tvProgress, true);
                        break;
                    }
                    case WAITING: {
                        holder.setGone(R.id.pbPublish, true);
                        holder.setGone(R.id.ivRetry, false);
                        holder.setGone(R.id.ivCancel, true);
                        holder.setGone(R.id.tvStatus, false);
                        holder.setText(R.id.tvStatus, R.string.frv_upload_waiting);
                        holder.setGone(R.id.tvProgress, true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only fetches the manager; nothing is inflated or registered until onBind or showPopup.
     */
    public UploadListViewDelegate(Context context, UploadStatusIcon statusIcon) {
        this.context = context;
        uploadManager = CommonApplication.Companion.getAppComponent(context).getUploadManager();
        this.statusIcon = statusIcon;
    }

    private void setupRecyclerView() {
        // Inflated without a parent because it becomes the popup's content view.
        uploadLayoutView = LayoutInflater.from(context).inflate(R.layout.frv_upload_layout, null);
        RecyclerView recyclerView = uploadLayoutView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Each row uses the upload_progress_header_layout layout.
        adapter = new UploadListAdapter(R.layout.upload_progress_header_layout, context);
        recyclerView.setAdapter(adapter);
        // The observer is registered here and removed in onUnbind; this method runs from onCreate,
        // or from showPopup when the layout does not exist yet.
        uploadManager.addListener(taskObserver);

        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * position indexes the adapter's data; retry resumes the task at once, while cancel first asks
     * for confirmation.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.ivRetry) {
            uploadManager.resumeTask(this.adapter.getData().get(position).taskId);
        } else if (id == R.id.ivCancel) {
            showCancelDialog(this.adapter.getData().get(position));
        }
    }

    private void cancelTask(UploadTaskItem item) {
        uploadManager.cancelTask(item.taskId);
    }

    /**
     * Confirming runs cancelTask for this item; the dialog's cancel button has no action.
     */
    private void showCancelDialog(UploadTaskItem item) {
        MustardAlertDialog mustardDialog = new MustardAlertDialog(context);
        mustardDialog.setContent(context.getString(R.string.frv_cancel_upload_title), context.getString(R.string.frv_cancel_upload_content),
                context.getString(android.R.string.ok), () -> cancelTask(item), context.getString(android.R.string.cancel), null);
        mustardDialog.show();
    }

    /**
     * The payload's value is never read; its presence alone sends the rebind down the partial
     * path.
     */
    public void onItemChanged(int position) {
        adapter.notifyItemChanged(position, 1);
        updateUploadIndicator();
    }

    public void onItemInserted(int position) {
        adapter.notifyItemInserted(position);
        updateUploadIndicator();
    }

    public void onItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
        updateUploadIndicator();
    }

    /**
     * Returns early before the adapter exists; one FAILED row is enough to call showUploading,
     * otherwise, including for an empty list, showIdle.
     */
    private void updateUploadIndicator() {
        if (adapter == null) {
            return;
        }
        List<UploadTaskItem> data = adapter.getData();
        for (UploadTaskItem task : data) {
            if (task.status == MediaUploadTaskStatus.FAILED) {
                statusIcon.showUploading();
                return;
            }
        }
        statusIcon.showIdle();
    }

    /**
     * The adapter must already exist, so this is only reached after setupRecyclerView.
     */
    public void setItems(List<UploadTaskItem> uploadItems) {
        adapter.setNewData(uploadItems);
        updateUploadIndicator();
    }

    /**
     * Hiding also dismisses the popup if one was created; showing restarts the icon's upload
     * animation.
     */
    public void setIndicatorVisible(boolean visible) {
        if (!visible) {
            statusIcon.setVisibility(View.GONE);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } else {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.startUploadAnimation();
        }
    }

    /**
     * Only taskId of the item built here is compared against the rows.
     */
    private void removeTaskItem(MediaUploadTask task) {
        UploadTaskItem item = new UploadTaskItem();
        item.taskId = task.getTaskId();
        item.path = task.getTaskName();
        item.total=task.getMediaType();
        item.status = task.getStatus();
        for (int i = 0; i < items.size(); i++) {
            UploadTaskItem taskItem = items.get(i);
            if (taskItem.taskId.equals(item.taskId)) {
                // The adapter is notified before the row leaves items; i-- re-checks the slot the
                // next row shifts into, so removing B from [A, B, B, C] notifies position 1 twice
                // and leaves [A, C].
                onItemRemoved(i);
                items.remove(i);
                task.clearListeners();
                i--;
            }
        }
        // Drops this task's entries from the record so onUnbind no longer handles them.
        synchronized (taskListeners) {
            Iterator<Pair<String, UploadListener>> it = taskListeners.iterator();
            while (it.hasNext()) {
                if (it.next().first.equals(task.getTaskId())) {
                    it.remove();
                }
            }
        }
        // Removing the last row hides the icon and dismisses the popup.
        setIndicatorVisible(!items.isEmpty());
    }

    private void addTaskItem(MediaUploadTask task) {
        UploadTaskItem item = new UploadTaskItem();
        item.taskId = task.getTaskId();
        item.path = task.getTaskName();
        item.status = task.getStatus();
        item.total=task.getMediaType();
        items.add(item);
        // The new row is always last, so with three rows after the add it is inserted at position
        // 2.
        onItemInserted(items.size() - 1);
        setIndicatorVisible(true);
        Logger.d("onTaskAdd " + task);
    }

    /**
     * Forwards overall progress to the status icon via setProgress.
     */
    private void updateProgressItem(int progress) {
        setProgress(progress);

    }

    /**
     * Posts through the main-looper handler so list and adapter changes run on the main thread,
     * whichever thread the manager calls from.
     */
    protected void postToMainThread(Runnable callback) {
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(callback);
    }

    @Override
    public void onBind() {
        super.onBind();
        // Builds the list and registers the observer only once; a layout already made by showPopup
        // is reused.
        if (uploadLayoutView == null) {
            setupRecyclerView();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    /**
     * Replaces any previous listener; passing null stops success callbacks.
     */
    public void setSuccessListener(OnUploadSuccessListener successListener) {
        this.successListener = successListener;
    }

    public interface OnUploadSuccessListener {
        void onSuccess2(MediaUploadTask task);
    }

    /**
     * Builds the list first if onBind has not, which also registers the observer, then creates the
     * popup once with full width and wrapped height.
     */
    public void showPopup(View indicator) {
        if (popupWindow == null) {
            if(uploadLayoutView==null){
                setupRecyclerView();
            }
            popupWindow = new PopupHelper.PopupBuilder(context)
                    .setContentView(uploadLayoutView)
                    .setOutsideTouchable(true)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
        }
        // Each call shows the same popup below the given indicator.
        popupWindow.showAsDropDown(indicator);
    }

    /**
     * Sets the status icon's progress directly, unlike onItemChanged, which also recomputes the
     * icon from row status.
     */
    public void setProgress(int progress) {
        statusIcon.setProgress(progress);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        // Stops both the task-list events and every per-task listener recorded by
        // addListenerForTask. Done at unbind, not on stop, because nothing registers them again.
        uploadManager.removeListener(taskObserver);
        synchronized (taskListeners) {
            for (Pair<String, UploadListener> pair : taskListeners) {
                uploadManager.removeTaskListener(pair.first, pair.second);
            }
            taskListeners.clear();
        }
    }
}
