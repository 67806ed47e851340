package com.fendevan.ai.ui.photoedit

/** A one-time action the image-edit page takes once its state posts it (then clears it). */
sealed class ImageToImageUiEffect
