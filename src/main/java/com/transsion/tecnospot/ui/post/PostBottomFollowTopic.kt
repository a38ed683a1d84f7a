/*
 * Sends the topic's current favorite flag to the model's follow action.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.TopicDetail

suspend fun postBottomFollowTopic(model: PostDetailPageModel, topic: TopicDetail){
    model.followTopic(topic.isFavorite)
}
