/*
 * Loads thread detail with the caller's map; each non-null response updates postDetail, recommend
 * fields, and replyCount as replies plus commentNum.
 */
package com.transsion.tecnospot.mvvm.viewmodel

suspend fun ASKDetailViewModel.loadPostDetail(map: Map<String, String>) {
    repository.getThreadDetail(map).collect {

        it.data?.let { data ->
            postDetail.value = data
            recommendAdd = data.recommendAdd
            recommends = data.recommends
            replyCount = (data.replies + data.commentNum).toInt()
        }
    }

}
