/*
 * Joins the SliceTimeline base class with TimelineAdapter's TimelineDataSource interface, adding
 * no members.
 */
package app.base2

import app.list.TimelineAdapter
import com.fendevan.core.util.SliceTimeline

class ProBanner : SliceTimeline(), TimelineAdapter.TimelineDataSource
