package com.fendevan.videogenerator.filter

import app.gpu.GroupFilter

/**
 * Last pass of a filter chain: copies its input, so the filters before it all render into frame
 * buffers and only this copy goes to the caller's target.
 */
class FilterEndFilter : GroupFilter()
