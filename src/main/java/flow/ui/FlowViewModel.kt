package flow.ui

import app.media2.TrackBuilder
import timeline.TimelineAdapter

/**
 * Declares no members, so everything SliceProvider requires comes from TrackBuilder or interface
 * defaults.
 */
class FlowViewModel : TimelineAdapter.SliceProvider, TrackBuilder()
