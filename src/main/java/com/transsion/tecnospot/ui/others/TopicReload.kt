/*
 * Loads the topic detail again by calling loadTopicDetail with true. ThemeContent runs this once
 * per topic id.
 */
package com.transsion.tecnospot.ui.others

suspend fun TopicDetailPageModel.reloadTopicDetail() {
    loadTopicDetail(true)
}
