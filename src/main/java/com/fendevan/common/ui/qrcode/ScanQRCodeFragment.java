/*
 * Wraps a zxing CaptureHelper around the surface and viewfinder views to decode QR codes from the
 * live camera. Each decoded string goes to the host activity when the activity implements
 * OnCaptureCallback. The helper is built in onViewCreated, and the fragment's pause, resume, hide
 * and show events pause or resume it. The torch button toggles the flash, and the button's
 * selected state follows torch changes.
 */
package com.fendevan.common.ui.qrcode;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendevan.common.R;
import app.util.BaseFragment;
import com.king.zxing.ViewfinderView;
import com.king.zxing.camera.FrontLightMode;
import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;

import log.Logger;

public class ScanQRCodeFragment extends BaseFragment implements OnCaptureCallback {

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinderView)
    ViewfinderView viewfinderView;
    @BindView(R.id.ivLight)
    ImageView ivLight;

    /**
     * Set in onViewCreated. Every lifecycle method here dereferences it without a check.
     */
    private CaptureHelper captureManager;

    // Hides the torch button without a flash and keeps its state in sync with the camera.
    private void setupTorch() {
        boolean hasFlash = getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        if (!hasFlash) {
            ivLight.setVisibility(View.GONE);
        }
        captureManager.getCameraManager().setOnTorchListener(this::updateFlashState);
    }

    private void updateFlashState(boolean on) {
        ivLight.setSelected(on);
    }

    public static ScanQRCodeFragment newInstance() {
        return new ScanQRCodeFragment();
    }

    /**
     * The activity's answer goes back to CaptureHelper. If the host is not a callback, false is
     * returned.
     */
    @Override
    public boolean onResultCallback(String result) {
        if (getActivity() instanceof OnCaptureCallback){
            return ((OnCaptureCallback)getActivity()).onResultCallback(result);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    /**
     * The activity switches tabs with hide and show, which do not trigger onPause or onResume, so
     * the camera is paused and resumed here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d("onHiddenChanged:"+hidden);
        if (hidden) {
            captureManager.onPause();
        } else {
            captureManager.onResume();
        }
    }

    @OnClick(R.id.ivLight)
    public void onIvLightClicked() {
        // Requests the opposite of the button's selected state, which updateFlashState keeps in
        // sync. Example: not selected leads to setTorch(true), and the torch listener then marks
        // the button selected.
        captureManager.getCameraManager().setTorch(!ivLight.isSelected());
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan_qr_code;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        captureManager = new CaptureHelper(this, surfaceView, viewfinderView, null);
        captureManager.setOnCaptureCallback(this);
        captureManager.onCreate();
        // capture options
        captureManager.playBeep(true)
                .vibrate(true)
                .frontLightMode(FrontLightMode.OFF)
                .continuousScan(false);
        // Must run after the helper exists, because it reads the helper's camera manager.
        setupTorch();
    }
}
