/*
 * Wraps a video path string as the data type the Coil fetcher factory accepts.
 */
package com.transsion.tecnospot.ui.widget

data class VideoPath(val path: String)
