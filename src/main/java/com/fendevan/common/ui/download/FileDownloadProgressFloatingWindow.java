/*
 * A draggable overlay view that keeps showing a DownloadTask's progress after the activity is
 * minimized. create inflates it and sets the task id, the path and the owning service. Attaching
 * to a window makes it the task's listener, or removes it if the task no longer exists; detaching
 * swaps in DETACHED. Completion posts CommandZipFileDownloadedEvent and removes the window. An
 * error shows a toast and removes it. A tap removes it and reopens FileDownloadProgressActivity
 * for the same task.
 */
package com.fendevan.common.ui.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendevan.common.R;
import com.fendevan.common.component.download.DownloadTask;
import com.fendevan.common.component.floatingwindow.DraggableFramelayoutFloatingWindow;
import com.fendevan.common.component.floatingwindow.FloatingWindowService;
import com.fendevan.common.events.CommandZipFileDownloadedEvent;
import com.fendevan.videogenerator.widget.CircleProgressBar;

import app.common.CommonApplication;
import app.core.MediaApplication;
import app.permission.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public class FileDownloadProgressFloatingWindow extends DraggableFramelayoutFloatingWindow {

    private final Handler handler = new Handler(Looper.getMainLooper());
    @BindView(R.id.tvUploadProgress)
    TextView tvUploadProgress;
    @BindView(R.id.cpbUploadingProgress)
    CircleProgressBar cpbUploadingProgress;

    private String taskId;
    private String savePath;
    private int commandType;

    private ToastHelper messagePresenter;

    private FloatingWindowService service;

    /**
     * One instance per window, so that attach and detach refer to the same listener object.
     */
    private final DownloadTask.DownloadListener downloadListener = new DownloadTask.DownloadListener() {
        @Override
        public void onError(@NonNull String taskId, @NonNull Throwable throwable) {
            // Error and progress callbacks that arrive after the window has left the screen are
            // dropped.
            if (!isAttachedToWindow()) {
                return;
            }
            messagePresenter.showToast(R.string.common_download_failed);
            service.removeWindow(FileDownloadProgressFloatingWindow.this);
        }

        @Override
        public void onProgress(@NonNull String taskId, int progress, long downloaded) {
            if (!isAttachedToWindow()) {
                return;
            }
            updateProgress(progress);
        }

        @Override
        public void onCompleted(@NonNull String taskId, @Nullable String path) {
            onDownloadSucceeded();
        }
    };

    private void onDownloadSucceeded() {
        EventBus.getDefault().post(new CommandZipFileDownloadedEvent(savePath, commandType));
        service.removeWindow(this);
    }

    private void updateProgress(int progress) {
        // Capped at 99 so the overlay never reads 100% before completion. For example, a progress
        // of 100 shows 99. Completion removes the window instead.
        setProgressAndText(Math.min(99, progress));
    }

    public static FileDownloadProgressFloatingWindow create(Context context,
                                                            String taskId,
                                                            FloatingWindowService service,
                                                            String savePath,
                                                            int commandType) {
        // The cast requires the layout's root to be this class. ButterKnife binds in
        // onFinishInflate, during inflation, and the fields are set before the window is attached,
        // so onAttachedToWindow can rely on taskId and service.
        FileDownloadProgressFloatingWindow instance = (FileDownloadProgressFloatingWindow) LayoutInflater.from(context)
                .inflate(R.layout.media_uploading_floating_window, null);
        instance.taskId = taskId;
        instance.savePath = savePath;
        instance.service = service;
        instance.commandType = commandType;
        return instance;
    }

    public FileDownloadProgressFloatingWindow(@NonNull Context context) {
        super(context);
        initPresenter();
    }

    public FileDownloadProgressFloatingWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public FileDownloadProgressFloatingWindow(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    /**
     * Called from every constructor, so messagePresenter exists whichever constructor inflation
     * uses.
     */
    private void initPresenter() {
        messagePresenter = ToastHelper.from(getContext());
    }

    @Override
    protected int getInitialX() {
        // The window's start position comes from dimension resources, converted to pixels.
        return getContext().getResources().getDimensionPixelSize(R.dimen.media_upload_mini_init_x);
    }

    @Override
    protected int getInitialY() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.media_upload_mini_init_y);
    }

    /**
     * The window is removed, and the activity is started again for the same task with SINGLE_TOP
     * and no temp path. The activity's onCreate then attaches its own listener.
     */
    @Override
    protected void onSingleTap() {
        super.onSingleTap();
        service.removeWindow(this);
        FileDownloadProgressActivity.start(getContext(), taskId, null, savePath, commandType, null, true);
    }

    @MainThread
    private void setProgressAndText(int progress) {
        cpbUploadingProgress.setProgress(progress);
        // The text shows the value with a percent sign. For example, 42 shows as 42%.
        tvUploadProgress.setText(progress + "%");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If the task is no longer found, the window removes itself right away instead of showing
        // progress that would never change.
        DownloadTask task = CommonApplication.Companion.getInstance().getDownloadManager().findTaskById(taskId);
        if (task != null) {
            task.setDownloadListener(downloadListener);
        } else {
            service.removeWindow(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Timber.d("DownloadTask>> unset window listener");
        DownloadTask task = CommonApplication.Companion.getInstance().getDownloadManager().findTaskById(taskId);
        if (task != null) {
            // DETACHED replaces this window's listener, so the task stops calling into a view that
            // is off the screen.
            task.setDownloadListener(FileDownloadProgressActivity.DETACHED);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding runs after inflation finishes, so the child views exist when the @BindView
        // fields are set.
        ButterKnife.bind(this);
    }
}
