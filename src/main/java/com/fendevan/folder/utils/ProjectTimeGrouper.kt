/*
 * Sorts drafts by lastModifiedTimeMs, and cloud projects by upload_time, into four age groups
 * using the DateUtils2 windows. Both methods work the same way. An empty input gives an empty map.
 * Otherwise all four keys are put in order from newest to oldest, so a group with no items still
 * appears as an empty list, and the LinkedHashMap behind mutableMapOf keeps that order.
 */
package com.fendevan.folder.utils

import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.data.bean.DraftBrief

object ProjectTimeGrouper {
    /**
     * Key 1 is under one day, 2 is one to two days, 3 is two to thirty days, and 4 is thirty days
     * or older.
     */
    private const val TITLE_LAST_1_DAY = 1
    private const val TITLE_LAST_2_DAY = 2
    private const val TITLE_LAST_30_DAY = 3
    private const val TITLE_LAST_MONTH = 4

    /**
     * 分类草稿
     *
     */
    fun groupDraftBriefsByTime(draftBriefs: List<DraftBrief>): Map<Int, List<DraftBrief>> {
        // Unlike a non-empty input, the returned map here has none of the four keys.
        if (draftBriefs.isEmpty()) {
            return mutableMapOf()
        }
        val draftBriefMap = mutableMapOf<Int, MutableList<DraftBrief>>()
        draftBriefMap[TITLE_LAST_1_DAY] = mutableListOf()
        draftBriefMap[TITLE_LAST_2_DAY] = mutableListOf()
        draftBriefMap[TITLE_LAST_30_DAY] = mutableListOf()
        draftBriefMap[TITLE_LAST_MONTH] = mutableListOf()
        draftBriefs.forEach { brief ->
            when {
                // The narrowest window is tested first, so each draft lands in exactly one group;
                // a draft 36 hours old fails isWithinDay, passes isWithinTwoDays and goes under
                // key 2.
                DateUtils2.isWithinDay(brief.lastModifiedTimeMs) -> draftBriefMap[TITLE_LAST_1_DAY]?.add(brief)
                DateUtils2.isWithinTwoDays(brief.lastModifiedTimeMs) -> draftBriefMap[TITLE_LAST_2_DAY]?.add(brief)
                DateUtils2.isWithinMonth(brief.lastModifiedTimeMs) -> draftBriefMap[TITLE_LAST_30_DAY]?.add(brief)
                else -> draftBriefMap[TITLE_LAST_MONTH]?.add(brief)
            }
        }
        return draftBriefMap

    }

    fun groupCloudProjectsByTime(cloudProjectList: List<CloudProjectDetail>): Map<Int, List<CloudProjectDetail>> {
        // An empty list gives a map with no keys, the same as in the draft method.
        if (cloudProjectList.isEmpty()) {
            return mutableMapOf()
        }
        val projectMap = mutableMapOf<Int, MutableList<CloudProjectDetail>>()
        projectMap[TITLE_LAST_1_DAY] = mutableListOf()
        projectMap[TITLE_LAST_2_DAY] = mutableListOf()
        projectMap[TITLE_LAST_30_DAY] = mutableListOf()
        projectMap[TITLE_LAST_MONTH] = mutableListOf()
        cloudProjectList.forEach { project ->
            when {
                // Same order of checks as for drafts, so a future upload_time, which gives a
                // negative difference, lands under key 1.
                DateUtils2.isWithinDay(project.upload_time) -> projectMap[TITLE_LAST_1_DAY]?.add(project)
                DateUtils2.isWithinTwoDays(project.upload_time) -> projectMap[TITLE_LAST_2_DAY]?.add(project)
                DateUtils2.isWithinMonth(project.upload_time) -> projectMap[TITLE_LAST_30_DAY]?.add(project)
                else -> projectMap[TITLE_LAST_MONTH]?.add(project)
            }
        }
        return projectMap
    }
}
