/*
 * Root type for preview events; subclasses are data-less objects or data classes that carry their
 * payload.
 */
package com.fendevan.template.ui.preview

sealed class PreviewEvent
