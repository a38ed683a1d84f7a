/*
 * Decodes an app upgrade description and derives a numeric version code and a force flag from the
 * raw fields when constructed.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.Serializable

@Serializable
class UpgradeInfo(
  val versionName: String,
  val version: String,
  val description: String,
  val updateUrl: String,
  val updateSize: Long = 100000000L,
  val updateForce: Int
) {
  /**
   * Throws NumberFormatException at construction when version is not a decimal integer, e.g.
   * "1.2"; "105" gives 105L.
   */
  val versionCode = version.toLong()
  /**
   * Any nonzero value forces, e.g. 1 or 2; equals still compares the raw updateForce, so those two
   * differ.
   */
  val forceUpdate = updateForce != 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpgradeInfo) return false

    if (versionName != other.versionName) return false
    if (version != other.version) return false
    if (description != other.description) return false
    if (updateUrl != other.updateUrl) return false
    if (updateSize != other.updateSize) return false
    if (updateForce != other.updateForce) return false

    return true
  }

  override fun hashCode(): Int {
    var result = versionName.hashCode()
    result = 31 * result + version.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + updateUrl.hashCode()
    result = 31 * result + updateSize.hashCode()
    result = 31 * result + updateForce.hashCode()
    return result
  }

  override fun toString(): String {
    return "UpgradeInfo(versionName=$versionName, _versionCode=$version, description=$description, updateUrl=$updateUrl, updateSize=$updateSize, updateForce=$updateForce)"
  }
}
