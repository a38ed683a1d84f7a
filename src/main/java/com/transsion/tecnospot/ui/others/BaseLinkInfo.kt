package com.transsion.tecnospot.ui.others

/** An entry that the King Kong area shows: its picture, title and line under it; key is unique. */
interface BaseLinkInfo {
    val key: Any
    val bannerUrl: String
    val linkTitle: String
    val bannerDesc: String
}
