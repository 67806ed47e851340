// Stand-in for ZXingLite 1.x (see com.king.zxing.OnCaptureCallback): the front light setting.
package com.king.zxing.camera;

public enum FrontLightMode {
    ON, AUTO, OFF
}
