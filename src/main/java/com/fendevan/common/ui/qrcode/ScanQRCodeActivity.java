/*
 * Shows a QR scanner that switches one FrameLayout between a live camera fragment and an image
 * album fragment, toggled by the ivCurrentPage button. Text decoded by the camera arrives in
 * onResultCallback, and picked images arrive in onItemPicked. Both are handed to the presenter.
 * The album side depends on AlbumQuery and LifecycleHelper: onSaveInstanceState stores both, and
 * setupMediaSelector restores them. Album cursors delivered to onAlbumLoaded are posted to
 * uiHandler, and the row at the helper's current position is then shown. currentFragment tracks
 * which fragment is visible, and the presenter reads it through isCameraShown.
 */
package com.fendevan.common.ui.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import app.mediaselection.MediaSelectionFragment;

import collection.AlbumQuery;
import model.LifecycleHelper;

import base.BaseActivity;

import com.fendevan.common.R;
import com.fendevan.mediaselector.MimeType;
import com.fendevan.mediaselector.internal.entity.Album;
import com.fendevan.mediaselector.internal.entity.Item;
import com.fendevan.mediaselector.ui.AlbumContainerFragment;
import com.king.zxing.OnCaptureCallback;

import app.permission.PermissionUtils;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

import kotlin.Unit;

import mediaselector.config.MediaSelectionConfig;

import callback.BooleanCallback;

import log.Logger;

/**
 * Scan qr code
 */

public class ScanQRCodeActivity extends BaseActivity<ScanQRCodePresenter> implements OnCaptureCallback, ScanQRCodeView, LifecycleHelper.Callbacks, MediaSelectionFragment.SelectionProvider, MediaSelectionFragment.ItemPickListener {

    /**
     * Both views are filled in by the view binding class. ivCurrentPage is also the tab toggle,
     * and its drawable is swapped on every switch.
     */
    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.ivCurrentPage)
    ImageView ivCurrentPage;

    /**
     * This is the fragment now visible in flContent. It stays null until the first switchFragment
     * call, unless onCreate finds a visible fragment restored by the system.
     */
    private Fragment currentFragment;
    /**
     * Album query state that is saved and restored with the activity and exposed through
     * getSelectionController.
     */
    private AlbumQuery selectionController;
    /**
     * Both fragments are held for the activity's lifetime, so switching tabs only hides and shows
     * them instead of recreating them.
     */
    private AlbumContainerFragment albumFragment;
    private ScanQRCodeFragment cameraFragment;

    /**
     * Attached in setupMediaSelector with this activity as its callbacks. Its current position
     * picks the cursor row that onAlbumCursorReady shows.
     */
    private final LifecycleHelper lifecycleHelper = new LifecycleHelper();
    /**
     * Created during activity construction, so it posts to that thread's looper.
     */
    private final Handler uiHandler = new Handler();

    /**
     * Every line after the first writes to getSingleton, so createWithDefaults must run first. The
     * two restoreState calls read the same bundle that onSaveInstanceState filled, and that bundle
     * is null on a fresh start.
     */
    private void setupMediaSelector(Bundle savedInstanceState) {
        MediaSelectionConfig.createWithDefaults().mimeTypes = MimeType.ofImage();
        MediaSelectionConfig.getSingleton().enableCapture = false;
        // Six columns in landscape, three otherwise. This is read once, at setup.
        MediaSelectionConfig.getSingleton().spanCount =
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 6 : 3;
        MediaSelectionConfig.getSingleton().singleSelection = true;
        MediaSelectionConfig.getSingleton().enableGallery = false;
        selectionController.restoreState(savedInstanceState);
        // attach comes before restoreState so the helper is bound to this activity when its state
        // is restored.
        lifecycleHelper.attach(this, this);
        lifecycleHelper.restoreState(savedInstanceState);
    }

    /**
     * A null cursor is ignored. Otherwise the cursor is moved to the helper's saved position and
     * that row becomes an Album. When the row is the all-items album and filters are enabled, a
     * capture count is added before the album is shown.
     */
    private void onAlbumCursorReady(Cursor cursor) {
        if (cursor != null) {
            cursor.moveToPosition(lifecycleHelper.getCurrentPosition());
            Album album = Album.fromCursor(cursor);
            if (album.isAll() && MediaSelectionConfig.getSingleton().enableFilters) {
                album.addCaptureCount();
            }
            showAlbum(album);
        }
    }

    /**
     * Toggles the tabs. If the album is visible, the camera is shown through showPhotoTab, which
     * asks for permission first. In every other case, including currentFragment still null, the
     * album is shown and the helper is started.
     */
    private void onSwitchClicked(View v) {
        if (currentFragment instanceof AlbumContainerFragment) {
            showPhotoTab();
        } else {
            ivCurrentPage.setImageResource(R.drawable.frv_ic_scan_qr_code_tab_camera);
            switchFragment(albumFragment);
            lifecycleHelper.start();
        }
    }

    private void showAlbum(Album album) {
        albumFragment.showAlbum(album);
    }

    /**
     * The presenter passes this host to the command handler factory.
     */
    @Override
    public com.fendevan.vlog.base.BaseActivity getHost() {
        return this;
    }

    public static void start(@NonNull Activity activity) {
        Intent intent = new Intent(activity, ScanQRCodeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Runs the base injection first, then AndroidInjection fills this activity's injected members.
     */
    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        AndroidInjection.inject(this);
    }

    /**
     * Passes false, so an empty or rejected camera result shows no toast. Returns true whatever
     * the presenter decides.
     */
    @Override
    public boolean onResultCallback(String result) {
        Logger.d("scan==>>onResultCallback:" + result);
        presenter.handleResult(result, false);
        return true;
    }

    /**
     * The presenter uses this to log a handled code under Camera or Photos.
     */
    @Override
    public boolean isCameraShown() {
        return currentFragment instanceof ScanQRCodeFragment;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.common_share_code);

        selectionController = new AlbumQuery(this);

        // Both fragments are created, or taken back from the restored state, before
        // setupMediaSelector and the permission request, so every later callback finds them set.
        Fragment restoredAlbum = getSupportFragmentManager().findFragmentByTag(AlbumContainerFragment.class.getName());
        Fragment restoredCamera = getSupportFragmentManager().findFragmentByTag(ScanQRCodeFragment.class.getName());
        albumFragment = restoredAlbum instanceof AlbumContainerFragment ? (AlbumContainerFragment) restoredAlbum : AlbumContainerFragment.newInstance(null);
        cameraFragment = restoredCamera instanceof ScanQRCodeFragment ? (ScanQRCodeFragment) restoredCamera : ScanQRCodeFragment.newInstance();
        // The camera is checked first, so if both restored fragments are visible, the camera
        // becomes current.
        if (cameraFragment.isAdded() && !cameraFragment.isHidden()) {
            currentFragment = cameraFragment;
        } else if (albumFragment.isAdded() && !albumFragment.isHidden()) {
            currentFragment = albumFragment;
        }
        // ivCurrentPage must already be bound here, because the listener is set on it directly.
        ivCurrentPage.setOnClickListener(this::onSwitchClicked);

        setupMediaSelector(savedInstanceState);

        // When the camera permission request completes, the activity opens on the camera tab.
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        PermissionUtils.requestPermissions(this, permissions, new BooleanCallback<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isGranted) {
                showPhotoTab();
                return null;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the helper is released last.
        lifecycleHelper.destroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_qr_code;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores selection and helper state so that setupMediaSelector can restore it after
        // recreation.
        super.onSaveInstanceState(outState);
        selectionController.saveState(outState);
        lifecycleHelper.saveState(outState);
    }

    /**
     * On first use, the fragment is added to flContent tagged with its class name, which is the
     * tag onCreate searches for after a restore. The previous fragment is hidden if there is one.
     * An already added fragment is shown and the current one hidden. currentFragment is updated
     * after the commit is scheduled.
     */
    private void switchFragment(Fragment next) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!next.isAdded()) {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.add(R.id.flContent, next, next.getClass().getName()).commit();
        } else {
            ft.hide(this.currentFragment).show(next).commit();
        }
        currentFragment = next;
    }

    /**
     * Asks for the camera permission again, then sets the photo-tab drawable and switches to the
     * camera fragment.
     */
    void showPhotoTab() {
        PermissionUtils.requestPermissions(this, java.util.Collections.singletonList(Manifest.permission.CAMERA), new BooleanCallback<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isGranted) {
                ivCurrentPage.setImageResource(R.drawable.frv_ic_scan_qr_code_tab_photo);
                ScanQRCodeActivity.this.switchFragment(ScanQRCodeActivity.this.cameraFragment);
                return null;
            }
        });
    }

    @Override
    public AlbumQuery getSelectionController() {
        return selectionController;
    }

    public void onSelectionLimitReached() {

    }

    /**
     * Only the picked file's path is used. The presenter decodes it off the main thread.
     */
    @Override
    public void onItemPicked(Item result) {
        Logger.d("mediaSelectionResult:" + result.getPath());
        presenter.parseAsync(result.getPath());
    }

    @Override
    public void onAlbumLoaded(@Nullable Cursor cursor) {
        // A null cursor is dropped here and never posted.
        if (cursor == null) {
            return;
        }
        // Posting runs onAlbumCursorReady as a later message on uiHandler's thread, outside this
        // callback.
        uiHandler.post(() -> ScanQRCodeActivity.this.onAlbumCursorReady(cursor));
    }

    /**
     * Nothing here holds the album cursor, so a reset has nothing to release.
     */
    @Override
    public void onAlbumReset() {
    }
}
