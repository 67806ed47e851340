/*
 * A screen that shows the progress of a DownloadTask, looked up by id in the application's
 * download manager. onCreate reads the ids and paths from the intent and attaches a listener that
 * drives the progress views. When the download completes, the temp file is moved to the save path
 * and a CommandZipFileDownloadedEvent is posted; an error shows a toast. Minimizing hands the task
 * to a floating window in FloatingWindowService, asking for overlay permission where needed, and
 * finishes without cancelling the task. Any other close cancels a running task. onDestroy swaps in
 * DETACHED so the task stops calling into the closed screen.
 */
package com.fendevan.common.ui.download;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fendevan.common.R;
import com.fendevan.common.component.download.DownloadTask;
import com.fendevan.common.component.floatingwindow.FloatingWindowService;
import com.fendevan.common.events.CommandZipFileDownloadedEvent;
import com.fendevan.videogenerator.widget.CircleProgressBar;
import com.fendevan.vlog.base.PlainBaseActivity;

import app.common.CommonApplication;
import com.fendevan.common.utils.NetworkUtils2;
import app.permission.ToastHelper;
import media.FileUtils;

import dagger.android.AndroidInjection;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public class FileDownloadProgressActivity extends PlainBaseActivity {

    /** Set on a task whose screen or window has gone, so that it reports to no one. */
    static final DownloadTask.DownloadListener DETACHED = new DownloadTask.DownloadListener() {
        @Override
        public void onProgress(@NonNull String id, int progress, long bytes) {}

        @Override
        public void onCompleted(@NonNull String id, @Nullable String filePath) {}

        @Override
        public void onError(@NonNull String id, @NonNull Throwable e) {}
    };

    /**
     * Set to true only after a task was found and a listener attached. It decides whether finish
     * cancels the task and whether onDestroy detaches the listener.
     */
    private boolean downloading = false;

    /**
     * Set once the task is handed to the floating window, so that finish and onDestroy leave the
     * task and its new listener alone.
     */
    private boolean minimizedToOverlay = false;

    /**
     * Holds the connection to FloatingWindowService while bound, so that onDestroy can unbind it.
     */
    private ServiceConnection overlayConnection;

    private String taskId;
    private String savePath;
    private String tempPath;
    private int commandType;

    @BindView(R.id.cpbUploadingProgress)
    CircleProgressBar cpbUploadingProgress;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.tvUploadedSize)
    TextView tvUploadedSize;
    @BindView(R.id.tbBtnCancel)
    TextView tbBtnCancel;
    private Unbinder unbinder2;

    @Inject
    ToastHelper messagePresenter;

    /**
     * Where NetworkUtils2 says overlay permission applies, the window starts only if the
     * permission is already granted. Otherwise the user is asked to confirm, and then sent to the
     * system permission page. On other devices the window starts at once.
     */
    private void onMinimizeClicked() {
        if (NetworkUtils2.supportsOverlayPermission()) {
            if (Settings.canDrawOverlays(this)) {
                startFloatingWindow();
            } else {
                showOkCancel(R.string.frv_download_activity_minimize_permission_title,
                        getString(R.string.frv_download_activity_minimize_permission_msg),
                        () -> {
                            requestOverlayPermission();
                            return kotlin.Unit.INSTANCE;
                        });
            }
        } else {
            startFloatingWindow();
        }
    }

    private void onDownloadSucceeded() {
        // downloading is cleared first so that the finish calls below do not cancel the task that
        // just completed.
        downloading = false;
        // The rename runs only when the temp file exists. A failed rename goes to the failure
        // path, which shows a toast and finishes without posting the event.
        if (FileUtils.fileExists(tempPath)) {
            if (!new File(tempPath).renameTo(new File(savePath))) {
                onDownloadFailed();
                return;
            }
        }
        EventBus.getDefault().post(new CommandZipFileDownloadedEvent(savePath, commandType));
        finish();
    }

    private void onDownloadFailed() {
        // On the error path downloading is still true, so this finish also looks up the task and
        // cancels it.
        messagePresenter.showToast(getString(R.string.common_download_failed));
        finish();
    }

    private void updateProgress(int progress) {
        cpbUploadingProgress.setProgress(progress);
        // The same progress value drives both the circular bar and the formatted text.
        tvProgress.setText(getString(R.string.frv_downloading_progress_template, progress));
    }

    private void requestOverlayPermission() {
        // Opens the system overlay-permission page for this package. The request code 1567 is
        // matched in onActivityResult.
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName())), 1567);
    }

    /**
     * The service is started and then bound. Only after the connection is made does the task move:
     * this screen's listener is replaced with DETACHED, the window is added and attaches its own
     * listener, and the minimized flag is set before finish so that finish does not cancel the
     * task.
     */
    private void startFloatingWindow() {
        FloatingWindowService.start(this);
        overlayConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                unsetTaskListener();
                final FloatingWindowService wService = (((FloatingWindowService.LocalBinder) service).getService());
                wService.addWindow(FileDownloadProgressFloatingWindow.create(FileDownloadProgressActivity.this, taskId, wService, tempPath, commandType));
                minimizedToOverlay = true;
                finish();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Cleared so that onDestroy skips unbindService for this connection.
                overlayConnection = null;
            }
        };
        bindService(new Intent(this, FloatingWindowService.class), overlayConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The extra keys here must match the ones onCreate reads. Starting from a context that is not
     * an Activity requires FLAG_ACTIVITY_NEW_TASK. cleanTop adds SINGLE_TOP, so an instance
     * already at the top of the task is reused instead of a new one being stacked.
     */
    public static void start(Context context,
                             String taskId,
                             String tempPath,
                             String savePath,
                             int commandType,
                             @Nullable ActivityOptionsCompat transition,
                             boolean cleanTop) {
        Intent intent = new Intent(context, FileDownloadProgressActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("tempPath", tempPath);
        intent.putExtra("savePath", savePath);
        intent.putExtra("command_type", commandType);
        if (!(context instanceof Activity)) {
            Timber.d("Not start from activity, add new task flag");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (cleanTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        ContextCompat.startActivity(context, intent, transition == null ? null : transition.toBundle());
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // messagePresenter stays null until this injection runs.
        AndroidInjection.inject(this);
    }

    private void finishWithTransition() {
        // No enter animation is played for the next screen, and this screen fades out with
        // alpha_exit.
        overridePendingTransition(0, R.anim.alpha_exit);
        super.finish();
    }

    @Override
    public void finish() {
        // Both branches close the screen the same way. Only the first one looks up the task and
        // cancels it if it still exists.
        if (downloading && !minimizedToOverlay) {
            DownloadTask task = CommonApplication.Companion.getInstance().getDownloadManager().findTaskById(taskId);
            if (task != null) {
                task.cancel();
            }
            finishWithTransition();
        } else {
            finishWithTransition();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, and the permission is checked again directly. On devices
        // where the permission does not apply, nothing happens.
        if (requestCode == 1567) {
            if (NetworkUtils2.supportsOverlayPermission()) {
                if (Settings.canDrawOverlays(this)) {
                    startFloatingWindow();
                } else {
                    messagePresenter.showToast(R.string.frv_download_activity_no_permission_to_minimize);
                }
            }
        }
    }

    @OnClick(R.id.tbBtnCancel)
    public void onBtnCancelClicked(View view) {
        finish();
    }

    @OnClick(R.id.tvBtnMinimize)
    public void onBtnMinimizeClicked(View view) {
        onMinimizeClicked();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestFeature has to come before super.onCreate, because Android rejects window
        // features requested after content has been added.
        overridePendingTransition(R.anim.alpha_in_long, R.anim.alpha_exit);
        if (NetworkUtils2.supportsContentTransitions()) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
        // Below Android O, the screen is locked to portrait.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        unbinder2 = ButterKnife.bind(this);
        setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        // Without a task id, the screen shows a toast and closes. The return stops the extras from
        // being read.
        if (!intent.hasExtra("task_id")) {
            messagePresenter.showToast("Please speficy task id");
            finish();
            return;
        }
        taskId = intent.getStringExtra("task_id");
        savePath = intent.getStringExtra("savePath");
        tempPath = intent.getStringExtra("tempPath");
        // commandType is -1 when the extra is missing.
        commandType = intent.getIntExtra("command_type", -1);
        DownloadTask task = CommonApplication.Companion.getInstance().getDownloadManager().findTaskById(taskId);
        // If no task is found, for example because it already ended, no listener is attached and
        // downloading stays false. The screen then shows no progress, and closing it cancels
        // nothing.
        if (task != null) {
            task.setDownloadListener(new DownloadTask.DownloadListener() {
                @Override
                public void onError(@NonNull String taskId, @NonNull Throwable throwable) {
                    onDownloadFailed();
                }

                @Override
                public void onProgress(@NonNull String taskId, int progress, long downloaded) {
                    updateProgress(progress);
                }

                @Override
                public void onCompleted(@NonNull String taskId, @Nullable String path) {
                    onDownloadSucceeded();
                }
            });
            downloading = true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_download_progress;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is detached only while this screen still owns it. Once minimized, the
        // floating window holds the task's listener, and detaching here would cut it off.
        if (downloading && !minimizedToOverlay) {
            unsetTaskListener();
        }
        if (overlayConnection != null) {
            unbindService(overlayConnection);
        }
        unbinder2.unbind();
    }

    private void unsetTaskListener() {
        Timber.d("DownloadTask>> unsetTaskListener");
        DownloadTask task = CommonApplication.Companion.getInstance().getDownloadManager().findTaskById(taskId);
        if (task != null) {
            task.setDownloadListener(FileDownloadProgressActivity.DETACHED);
        }
    }
}
