package com.transsion.tecnospot.model

/** What a picker hands back when it closes: the picked items, or null when nothing was picked. */
typealias callback = (List<ImageItem>?) -> Unit
