/*
 * Wraps one mutable flag saying whether a topic is marked as a favourite.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class FavTopic (var isFav: Boolean) : BaseBean()
