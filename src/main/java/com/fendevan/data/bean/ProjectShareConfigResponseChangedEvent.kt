/*
 * Wraps one ProjectShareConfigResponse so that an updated config travels as a single object.
 */
package com.fendevan.data.bean

class ProjectShareConfigResponseChangedEvent(
    val projectShareConfigResponse: ProjectShareConfigResponse
)
