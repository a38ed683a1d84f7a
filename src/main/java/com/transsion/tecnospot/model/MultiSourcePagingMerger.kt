/*
 * Merges paged results from several loaders into one list ordered by descending key. Each loader
 * gets its own page counter, more-data flag and buffer. next() refills the buffers that need data,
 * loading them in parallel, and drops buffered items above the boundary. It then takes the largest
 * buffer head, one at a time, until ten items are collected or no source can supply more. The
 * output is in descending key order only when each loader returns its own items in that order.
 */
package com.transsion.tecnospot.model

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import java.util.LinkedList

/**
 * 多数据源分页合并工具
 * @param T 数据类型
 * @param V 用于排序的字段类型
 */
class MultiSourcePagingMerger<T, V : Comparable<V>>(
    loaders: List<suspend (Int, Int) -> List<T>>,
    val keySelector: (T) -> V
) {
    /**
     * There is one state per loader, in loader order, so on equal keys maxByOrNull picks the
     * earlier loader.
     */
    private val sources: List<SourceState<T>> = loaders.map {
        SourceState(it)
    }

    private class SourceState<T>(val onLoadMore: suspend (Int, Int) -> List<T>) {
        /**
         * The page number starts at 1 and advances only after a non-empty page.
         */
        var nextPage = 1
        /**
         * This is Compose state so canLoadMore updates; once false, the source is not asked again
         * until reset.
         */
        val hasMore = mutableStateOf(true)
        val buffer = LinkedList<T>()
    }

    /**
     * 加载下一页数据
     * @param boundaryValue 边界值，结果中的值不大于该值
     * @return 列表数据
     */
    suspend fun next(boundaryValue: V?): List<T> {
        // The same size is both the result limit and the page size requested from each loader.
        val pageSize = 10
        var loadSize = 0
        val result = ArrayList<T>()
        while (loadSize < pageSize) {
            // 1. 选出需要重新拉取数据的 source
            val shouldLoadList = sources.filter {
                // 源还有更多数据，并且缓存为空
                // 或者缓存中最后一条的值大于边界值
                it.hasMore.value &&
                        (it.buffer.isEmpty() || (boundaryValue != null && keySelector(it.buffer.last()) > boundaryValue))
            }
            // 没有需要加载的源则直接使用buffer中的数据
            if (shouldLoadList.isEmpty()) {
                // 检查是否所有的buffer为空，如果为空则不足以填满当次加载
                if (sources.none { it.buffer.isNotEmpty() }) {
                    // 如果都不需要加载则部分加载且所有源都没有data
                    return result
                }
            } else {
                // 请求加载数据
                coroutineScope {
                    shouldLoadList
                        .map { source ->
                            async {
                                // Loads run concurrently and coroutineScope waits for all of them;
                                // a thrown exception cancels the others and leaves next.
                                val currentPage = source.onLoadMore(source.nextPage, pageSize)
                                // An empty page is the only signal that a source is exhausted.
                                if (currentPage.isEmpty()) {
                                    // 当前分页无数据则关闭
                                    source.hasMore.value = false
                                } else {
                                    // 当前有数据则缓存并且开启下次分页
                                    source.buffer.addAll(currentPage)
                                    source.nextPage++
                                }
                            }
                        }
                        .awaitAll()
                }
            }
            // 丢弃各源缓存头部大于边界值的节点
            if (boundaryValue != null) {
                // With boundary 50, a buffer [70, 60, 45] is trimmed to [45].
                sources.forEach { source ->
                    while (source.buffer.isNotEmpty() && keySelector(source.buffer.first()) > boundaryValue) {
                        source.buffer.removeFirst()
                    }
                }
            }
            // 2. 排序合并选取值最大的一个节点添加到result中
            val nextSource = sources
                .filter {
                    // buffer中有数据
                    it.buffer.isNotEmpty() &&
                            // 首个节点的值不能大于边界值
                            (boundaryValue == null || keySelector(it.buffer.first()) <= boundaryValue)
                }
                // 取出当前最大的一个
                .maxByOrNull { keySelector(it.buffer.first()) }

            // Each pass moves at most one item, so ten items need at least ten loop passes.
            if (nextSource != null) {
                // 取出并且移除该节点
                result += nextSource.buffer.removeFirst()
                loadSize++
            } else if (shouldLoadList.isEmpty()) {
                // Nothing is eligible and nothing was loaded, so no later pass could add items and
                // the partial result is returned.
                return result
            }
        }
        return result
    }

    fun reset() {
        sources.forEach {
            it.nextPage = 1
            it.hasMore.value = true
            it.buffer.clear()
        }
    }

    val canLoadMore = derivedStateOf { sources.any { it.hasMore.value } }
}
