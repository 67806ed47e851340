/*
 * Integer codes for local, cloud and shared projects, each a distinct constant from 1 to 3.
 */
package com.fendevan.data.bean

class ProjectSource {
    companion object {
        const val LOCAL_PROJECT = 1
        const val CLOUD_PROJECT = 2
        const val SHARE_PROJECT = 3
    }
}
