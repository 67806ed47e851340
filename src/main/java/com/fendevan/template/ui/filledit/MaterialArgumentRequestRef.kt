/*
 * Module-internal property reference to MaterialHomeViewState's materialArgumentRequest.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState

internal val materialArgumentRequestRef = MaterialHomeViewState::materialArgumentRequest
