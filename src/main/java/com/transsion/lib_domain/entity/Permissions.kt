/*
 * Holds one permission record with its id, name, description and role id.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

class Permissions(var id: String, var permissionName: String, var description: String, var roleId: String): BaseBean() {

}
