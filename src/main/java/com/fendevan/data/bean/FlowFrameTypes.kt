package com.fendevan.data.bean

/**
 * These are the values for MelsaVexElement.type, which is parcelled as a plain int.
 */
const val FLOW_FRAME_TYPE_FRAME = 0

const val FLOW_FRAME_TYPE_SVG = 1

const val FLOW_FRAME_TYPE_IMAGE = 2

const val FLOW_FRAME_TYPE_FLOW_SVG = 3

const val FLOW_FRAME_TYPE_FRAME_FLOW_SVG = 4
