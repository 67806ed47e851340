// Stand-in for ZXingLite 1.x (see com.king.zxing.OnCaptureCallback): no camera is opened, so the torch only records the
// requested state and tells its listener.
package com.king.zxing.camera;

public class CameraManager {

    public interface OnTorchListener {
        void onTorchChanged(boolean torch);
    }

    private OnTorchListener onTorchListener;

    public void setOnTorchListener(OnTorchListener listener) {
        this.onTorchListener = listener;
    }

    public void setTorch(boolean on) {
        if (onTorchListener != null) {
            onTorchListener.onTorchChanged(on);
        }
    }
}
