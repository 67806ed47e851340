/*
 * Activity base that, after the BaseActivity setup, inflates the layout from getLayoutId unless it
 * is 0, and turns on the transparent status bar for every subclass.
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.Nullable;

@SuppressLint("SourceLockedOrientationActivity")
public abstract class FixedOrientationActivity extends BaseActivity implements ActivityLayoutProvider {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }
}
