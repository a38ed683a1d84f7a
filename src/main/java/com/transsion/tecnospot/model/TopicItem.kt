/*
 * Serializable topic reference with the topic's id, name and section id.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.Serializable

@Serializable
data class TopicItem(
    val id: Long,
    val name: String,
    val sectionId: Long
)
