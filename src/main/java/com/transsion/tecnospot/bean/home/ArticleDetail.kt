/*
 * Mutable data holder for an article's type key, removal flag, list position and id.
 */
package com.transsion.tecnospot.bean.home

data class ArticleDetail(
    var article_type_key: Int? = 0,
    var KEY_SHOULD_REMOVE_FROM_LIST: Boolean = false,
    var position: Int = 0,
    var id: Int = 0
)
