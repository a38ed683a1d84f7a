/*
 * Routes page callbacks from a paging view to one of several owners, chosen by dispatchImpl. Mode
 * 0 drives a media preview screen, mode 1 fans each call out to a list of callbacks, mode 2 drives
 * a FlipperLayout carousel, mode 3 drives an OSWatchPageIndicator and mode 4 drives an
 * OSSegmentedTab. The overrides c, b and a each receive a position, scroll amounts or a state.
 * Each override casts dispatchData to the type its mode expects, so the mode and the data object
 * must be paired correctly at construction. Modes share no state of their own; everything they
 * change lives on dispatchData.
 */
package app.pager

import app.effects.AccessibilityConfig
import app.preview.BasePreviewHolder
import app.preview.VideoPreviewHolder
import app.selection.MediaSelection
import util.DensityUtil
import app.util2.AndroidUtils
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.transsion.tecnospot.old_image_picker.GlideEngine
import com.transsion.widgetslib.flipper.FlipperLayout
import com.transsion.widgetslib.view.indicator.OSWatchPageIndicator
import com.transsion.widgetslib.widget.OSSegmentedTab
import java.util.ConcurrentModificationException

/**
 * Dispatcher for page change events.
 * [dispatchImpl] selects the behaviour, [dispatchData] is the object it acts on.
 */
class PageCallbackDispatcher(
    val dispatchData: Any,
    val dispatchImpl: Int
) : androidx.viewpager2.widget.j_2() {

    /** Creates a dispatcher that forwards every event to the callbacks held in its list. */
    constructor() : this(ArrayList<androidx.viewpager2.widget.j_2>(3), 1)

    /**
     * c acts on a single position; only modes 0, 1, 2 and 4 have branches, so in any other mode it
     * does nothing.
     */
    override fun c(position: Int) {
        when (dispatchImpl) {
            0 -> {
                // In mode 0 the title shows a one-based counter: position 2 with totalNum 10 reads
                // "3/10".
                val preview = dispatchData as TimeProvider
                preview.currentPosition = position
                preview.titleBar.setTitle("${preview.currentPosition + 1}/${preview.totalNum}")
                // Positions outside mediaList update only the position and title; bottom state,
                // sizing, selection and paging are skipped.
                if (preview.mediaList.size > position) {
                    val media = preview.mediaList.get(position) as LocalMedia
                    preview.bindBottomState(media)
                    if (preview.isImageSizeRequired()) {
                        val currentMedia = preview.mediaList.get(position) as LocalMedia
                        val size = preview.getMediaSize(currentMedia)
                        val targetSize = AndroidUtils.scaleImageSize(size[0], size[1])
                        val width = size[0]
                        // A size counts as known only when both width and height are above zero; a
                        // zero in either sends the else branch to an asynchronous bitmap load at
                        // the dimensions scaleImageSize returned.
                        if (width > 0 && size[1] > 0) {
                            preview.applyImageSize(width, size[1], position)
                        } else {
                            // Size is unknown yet: load the bitmap and resize once it is available
                            val imageEngine = PictureSelectionConfig.imageEngine
                            val activity = preview.Z()
                            val availablePath = currentMedia.getAvailablePath()
                            // The preview, position, media and original size array are stored on
                            // the callback object before it is handed to loadBitmap.
                            val callback = com.google.android.gms.cloudmessaging.m_2()
                            callback.d = preview
                            callback.a = position
                            callback.b = currentMedia
                            callback.c = size
                            (imageEngine as GlideEngine).loadBitmap(activity, availablePath, targetSize[0], targetSize[1], callback)
                        }
                    }
                    // When the zoom effect is on and the zoom was entered or the preview is
                    // external, a hidden (8) play button on the video holder for this position is
                    // made visible (0); a position with no holder yields null and fails the type
                    // check.
                    if (preview.config.isPreviewZoomEffect && (preview.zoomEntered || preview.externalPreview)) {
                        val holder = (preview.previewAdapter.holderMap as LinkedHashMap<Int, *>)[position] as BasePreviewHolder?
                        if (holder is VideoPreviewHolder) {
                            val view = holder.playButton
                            if (view.getVisibility() == 8) {
                                view.setVisibility(0)
                            }
                        }
                    }
                    // bindSelectState runs after the bottom state and sizing so the selection view
                    // reflects the media at this position.
                    preview.bindSelectState(media)
                    val bar = preview.bottomNavBar
                    if (!com.facebook.appevents.cloudbridge.d_2.z(media.getMimeType())) {
                        com.facebook.appevents.cloudbridge.d_2.w(media.getMimeType())
                    }
                    // The bottom bar child b_3 is hidden on every in-range selection, whatever the
                    // mime-type checks above returned.
                    bar.b_3.setVisibility(8)
                    // Paging is considered only when neither previewFromBottom nor externalPreview
                    // is set.
                    if (!preview.previewFromBottom && !preview.externalPreview) {
                        val config = preview.config
                        // Load the next page when nearing the end of the list
                        if (!config.isOnlySandboxDir && config.isPageStrategy && preview.hasMore &&
                            (position == preview.previewAdapter.getItemCount() - 11 || position == preview.previewAdapter.getItemCount() - 1)
                        ) {
                            // The page counter is incremented before the request; with 40 items,
                            // positions 29 and 39 trigger it, and the new page number and pageSize
                            // go to loadPageMediaData with a mode-1 PreviewCallback.
                            val page = ++preview.page
                            preview.mediaLoader.loadPageMediaData(preview.bucketId, page, preview.config.pageSize, PreviewCallback(preview, 1))
                        }
                    }
                }
            }
            1 -> try {
                // Forward to every registered callback
                val callbacks = dispatchData as ArrayList<*>
                val size = callbacks.size
                var index = 0
                while (index < size) {
                    val callback = callbacks[index]
                    index++
                    (callback as androidx.viewpager2.widget.j_2).c(position)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
            2 -> {
                // Mode 2 updates indicators and stores currentPosition before deciding on
                // notification; ignoreNextSelection suppresses exactly one notification and then
                // resets itself.
                val flipperLayout = dispatchData as FlipperLayout
                AndroidUtils.logDebug("FlipperLayout", "onPageSelected, position: " + position + ", currentPst: " + flipperLayout.currentPosition)
                FlipperLayout.updateIndicators(flipperLayout, position)
                flipperLayout.currentPosition = position
                if (flipperLayout.ignoreNextSelection) {
                    flipperLayout.ignoreNextSelection = false
                } else {
                    flipperLayout.notifyPageSelected(position)
                }
            }
            4 -> {
                // The tab follows the pager only while clickScrolling is false; mode 4 of a clears
                // that flag at state 0.
                val segmentedTab = dispatchData as OSSegmentedTab
                if (!segmentedTab.clickScrolling) {
                    segmentedTab.setSelectedPosition(position)
                }
            }
        }
    }

    /**
     * b receives a position, an integer pixel offset and a fractional offset; modes 0 to 3 have
     * branches, and every other mode, including 4, falls to the segmented-tab else branch.
     */
    override fun b(position: Int, positionOffsetPixels: Int, positionOffset: Float) {
        when (dispatchImpl) {
            0 -> {
                val preview = dispatchData as TimeProvider
                if (preview.mediaList.size > position) {
                    // The item is picked by how far the page has moved: below half of screenWidth
                    // it is the item at position, otherwise position + 1; with screenWidth 1080,
                    // an offset of 600 picks position + 1.
                    val item = preview.mediaList.get(if (positionOffsetPixels < preview.screenWidth / 2) position else position + 1) as LocalMedia
                    // The select view is marked selected exactly when MediaSelection's
                    // selectedMedia contains the chosen item.
                    preview.selectView.setSelected(MediaSelection.selectedMedia().contains(item))
                    preview.bindSelectState(item)
                    preview.bindBottomState(item)
                }
            }
            1 -> try {
                val callbacks = dispatchData as ArrayList<*>
                val size = callbacks.size
                var index = 0
                while (index < size) {
                    val callback = callbacks[index]
                    index++
                    (callback as androidx.viewpager2.widget.j_2).b(position, positionOffsetPixels, positionOffset)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
            2 -> {
                val flipperLayout = dispatchData as FlipperLayout
                // Without an adapter there is no item count, so the indicator alphas are left
                // unchanged.
                val adapter = flipperLayout.viewPager.adapter
                if (adapter != null) {
                    val itemCount = adapter.getItemCount()
                    val indicatorContainer = flipperLayout.indicatorContainer
                    val loop = flipperLayout.loop
                    val loopOffset = flipperLayout.loopOffset
                    val rtl = AccessibilityConfig.isRtl()
                    if (indicatorContainer != null) {
                        // toIndicatorIndex maps a pager position to an indicator child index using
                        // itemCount, loopOffset and loop.
                        val currentIndIndex = DensityUtil.toIndicatorIndex(position, itemCount, loopOffset, loop)
                        // The neighbour being scrolled toward is the previous position in
                        // right-to-left layouts and the next one otherwise.
                        var nextLogicPosition = if (rtl) position - 1 else position + 1
                        // Wrap around when looping
                        if (loop && itemCount > 1) {
                            // With itemCount 5, right-to-left position 0 gives -1, which wraps to
                            // 4, and left-to-right position 4 gives 5, which wraps to 0; without
                            // loop, or with one item, no wrap happens.
                            if (nextLogicPosition < 0) {
                                nextLogicPosition = itemCount - 1
                            } else if (nextLogicPosition >= itemCount) {
                                nextLogicPosition = 0
                            }
                        }
                        val nextIndIndex = DensityUtil.toIndicatorIndex(nextLogicPosition, itemCount, loopOffset, loop)
                        val childCount = indicatorContainer.getChildCount()
                        for (i in 0..childCount - 1) {
                            // Alpha cross-fades between 0.65 and 0.12 (0.53 is their difference):
                            // at offset 0 the current dot is 0.65 and the next 0.12, at 0.5 both
                            // are 0.385, and every other dot stays at 0.12.
                            indicatorContainer.getChildAt(i).setAlpha(
                                if (i == currentIndIndex) 0.65f - 0.53f * positionOffset else if (i == nextIndIndex) 0.12f + 0.53f * positionOffset else 0.12f
                            )
                        }
                    }
                }
            }
            3 -> {
                val indicator = dispatchData as OSWatchPageIndicator
                // Mode 3 ignores zero-pixel calls at the first or last marker while
                // pagerScrollState is nonzero.
                if ((position == 0 || position == indicator.markers.size - 1) &&
                    positionOffsetPixels == 0 && indicator.pagerScrollState != 0
                ) {
                    return
                }
                AndroidUtils.logInfo(null, "onPageScrolled position = $position mCurrentMarkerIndex = ${indicator.currentMarkerIndex} positionOffset = $positionOffset positionOffsetPixels = $positionOffsetPixels mViewPager2.getScrollState() = ${indicator.getScrollState()}")
                // Scrolling forward, the marker index catches up to position and the fraction is
                // applied as it is.
                if (position >= indicator.currentMarkerIndex && positionOffsetPixels != 0) {
                    if (position != indicator.currentMarkerIndex) {
                        indicator.currentMarkerIndex = position
                    }
                    indicator.updateMarkerOffset(positionOffset)
                } else if (position < indicator.currentMarkerIndex && positionOffsetPixels != 0) {
                    // Scrolling backward, a gap of more than one marker snaps the index to
                    // position + 1, and the fraction is shifted by -1, so 0.3 becomes -0.7.
                    if (indicator.currentMarkerIndex - position > 1) {
                        indicator.currentMarkerIndex = position + 1
                    }
                    indicator.updateMarkerOffset(positionOffset - 1.0f)
                } else if (positionOffset == 0.0f) {
                    indicator.currentMarkerIndex = indicator.finalMarkerIndex
                    indicator.postInvalidate()
                }
            }
            else -> {
                val segmentedTab = dispatchData as OSSegmentedTab
                if (!segmentedTab.clickScrolling) {
                    // Unless clickScrolling is set, the tab indicator is moved to position plus
                    // the fractional offset.
                    OSSegmentedTab.scrollIndicatorTo(segmentedTab, position, positionOffset)
                }
            }
        }
    }

    /**
     * a receives a state value; only modes 1 to 4 have branches, so mode 0 ignores it.
     */
    override fun a(state: Int) {
        when (dispatchImpl) {
            1 -> try {
                val callbacks = dispatchData as ArrayList<*>
                val size = callbacks.size
                var index = 0
                while (index < size) {
                    val callback = callbacks[index]
                    index++
                    (callback as androidx.viewpager2.widget.j_2).a(state)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
            2 -> {
                val flipperLayout = dispatchData as FlipperLayout
                AndroidUtils.logInfo("FlipperLayout", "onPageScrollStateChanged, state: " + state + ", currentPst: " + flipperLayout.currentPosition)
                // With autoPlay on, state 0 restarts autoplay and any other state removes the
                // pending autoPlayRunnable.
                if (flipperLayout.autoPlay) {
                    if (state == 0) {
                        flipperLayout.startAutoPlay()
                    } else {
                        flipperLayout.removeCallbacks(flipperLayout.autoPlayRunnable)
                    }
                }
                // The edge jump below runs only for a looping layout with more than one page, at
                // state 0.
                if (!flipperLayout.loop || flipperLayout.isSinglePage() || state != 0) {
                    return
                }
                val viewPager = flipperLayout.viewPager
                val adapter = viewPager.adapter
                if (adapter != null) {
                    // realItemCount is the last adapter index: with 7 items and loopOffset 1,
                    // currentPosition 0 jumps to 5 and currentPosition 6 jumps to 1, with the
                    // indicators moved to match.
                    val realItemCount = adapter.getItemCount() - 1
                    // Jump silently from the edge copies back into the looped range
                    if (flipperLayout.currentPosition == 0) {
                        DensityUtil.setCurrentItem(viewPager, realItemCount - flipperLayout.loopOffset, false)
                        FlipperLayout.updateIndicators(flipperLayout, realItemCount - flipperLayout.loopOffset)
                    }
                    if (flipperLayout.currentPosition == realItemCount) {
                        DensityUtil.setCurrentItem(viewPager, flipperLayout.loopOffset, false)
                        FlipperLayout.updateIndicators(flipperLayout, flipperLayout.loopOffset)
                    }
                }
            }
            3 -> {
                val indicator = dispatchData as OSWatchPageIndicator
                AndroidUtils.logInfo(null, "onPageScrollStateChanged state = $state mFinalMarkerIndex = ${indicator.finalMarkerIndex}")
                // This checks the indicator's own pagerScrollState, not the state argument; when
                // that is 0 the marker snaps to finalMarkerIndex and redraws.
                if (indicator.pagerScrollState == 0) {
                    indicator.currentMarkerIndex = indicator.finalMarkerIndex
                    indicator.invalidate()
                }
            }
            4 -> {
                val segmentedTab = dispatchData as OSSegmentedTab
                // State 0 clears both clickScrolling and userDragging, state 1 sets userDragging,
                // and any other state keeps the current userDragging value.
                segmentedTab.userDragging = when (state) {
                    0 -> {
                        segmentedTab.clickScrolling = false
                        false
                    }
                    1 -> true
                    else -> segmentedTab.userDragging
                }
            }
        }
    }
}
