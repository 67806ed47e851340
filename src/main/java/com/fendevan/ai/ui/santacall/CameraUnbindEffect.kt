/*
 * On dispose, unbinds all camera use cases from the provider the reference holds at that moment,
 * and does nothing while it is null.
 */
package com.fendevan.ai.ui.santacall

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref

class CameraUnbindEffect(
    private val providerRef: Ref.ObjectRef<ProcessCameraProvider?>
) : DisposableEffectResult {
    override fun dispose() {
        providerRef.element?.unbindAll()
    }
}
