/*
 * Maps one row of the Room table local_template, with the template itself kept as the string data;
 * an id left at 0 is generated on insert.
 */
package com.fendevan.template.component.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "local_template")
data class LocalTemplateEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    val uuid: String,

    val sourceType: Int,

    val creationType: Int,

    var data: String,

    val lastModifiedTime: Long,

    var usedTime: Long = 0,

    var publishId: Int = 0,

    val publishUUID: String? = null
)
