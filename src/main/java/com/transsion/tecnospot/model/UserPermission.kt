/*
 * Serializable permission record; description and roleId may be null.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.Serializable

@Serializable
data class UserPermission(
  val id: String,  // 必须与 JSON 字段匹配
  val permissionName: String,
  val description: String?,
  val roleId: String?
)
