/*
 * Declares a private lifecycle observer whose handler is tied to ON_DESTROY through the
 * OnLifecycleEvent annotation.
 */
package com.fendevan.vlog.base.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class LifecycleViewBindingProperty {

    private class ClearOnDestroyLifecycleObserver : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
        }
    }
}
