package flow.ui

import com.fendevan.core.util.SliceTimeline
import timeline.TimelineAdapter

/**
 * Declares no members, so everything SliceProvider requires comes from SliceTimeline or interface
 * defaults.
 */
class FlowViewModel : TimelineAdapter.SliceProvider, SliceTimeline()
