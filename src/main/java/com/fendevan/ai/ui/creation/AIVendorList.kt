/*
 * Two list helpers for AI vendors: one puts installed vendors first, the other drops unusable
 * server entries shadowed by a usable local entry with the same id.
 */
package com.fendevan.ai.ui.creation

import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.download.isInstalled

fun List<AIVendor>.sortVendors(): List<AIVendor> {
    val installed = this.filter { it.status.isInstalled() }
    val notInstalled = this.filter { !it.status.isInstalled() }
    val result = mutableListOf<AIVendor>()
    // Newest download first; download times 5 and 9 give the order 9 then 5.
    result += installed.sortedByDescending { it.lastDownloadTimeUs }
    // 未安装的保持原始顺序
    result += notInstalled
    return result
}

/**
 * 去除上云数据中的重复项
 * 规则：如果同时存在不可用的上云数据和同ID的可用下云数据，优先保留下云数据
 */
fun List<AIVendor>?.removeServerDuplicates(): List<AIVendor> {
    if (this.isNullOrEmpty()) return emptyList()
    
    // 收集所有可用的本地数据的ID
    val localDataIds = mutableSetOf<String>()
    // For example, usable local A plus unusable server A keeps only local A, while a usable server
    // A would stay.
    this.filter { !it.isServerMarket() && it.isCanUse() }.forEach { vendor ->
        localDataIds.add(vendor.id)
    }
    
    // 过滤掉与本地数据ID相同的上云数据
    return this.filter { vendor ->
        if (vendor.isServerMarket() && !vendor.isCanUse() && localDataIds.contains(vendor.id)) {
            // 如果是不可用的上云数据且ID与可用的本地数据相同，则过滤掉
            false
        } else {
            // 其他情况保留
            true
        }
    }
}
