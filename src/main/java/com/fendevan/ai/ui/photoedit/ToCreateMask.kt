/*
 * Stateless singleton ImageToImageUiEffect; as a data object, it prints its name.
 */
package com.fendevan.ai.ui.photoedit

data object ToCreateMask : ImageToImageUiEffect()
