// Stand-in for the ComposeViews library (not served by any registry): the edge of a layout that a
// component sits at.
package com.lt.compose_views.util

enum class ComposePosition { Start, End, Top, Bottom }
