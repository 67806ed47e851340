// Stand-in for ZXingLite 1.x (com.king.zxing, a camera QR scanner; only 2.x/3.x with another API are served on Maven
// Central). A camera device is not rebuilt: the scanner opens no camera and never reports a result. Only the members
// the project calls.
package com.king.zxing;

public interface OnCaptureCallback {
    /** A decoded code; returning true means the caller handled it. */
    boolean onResultCallback(String result);
}
