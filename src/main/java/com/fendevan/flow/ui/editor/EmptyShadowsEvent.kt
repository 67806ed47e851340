/*
 * A singleton action with no payload, built with true like the other empty events.
 */
package com.fendevan.flow.ui.editor

object EmptyShadowsEvent : EditorFlowAction(true)
