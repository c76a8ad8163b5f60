package com.galdero.tryq.model

/**
 * topicName includes its hashes, e.g. #旅行#.
 */
data class TopicDetailModel(
    val id: String = "",
    val topicName: String = "",
    val coverImg: String = "",
    val readNum: Int = 0,
    val discussNum: Int = 0,
)
