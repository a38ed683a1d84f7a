package com.transsion.tecnospot.model

import com.transsion.tecnospot.utils.Etag
import java.io.File
import java.io.FileInputStream

/**
 * Opens the file at [filePath] and pairs it with its Etag.
 */
internal suspend fun readFileEtag(filePath: String): Pair<File, String> {
    val targetFile = File(filePath)
    // use closes the stream even if computeEtag throws; the file length is passed as the size.
    val etag = FileInputStream(targetFile).use {
        Etag.computeEtag(it, targetFile.length())
    }
    return Pair(targetFile, etag)
}
