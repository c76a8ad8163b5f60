/*
 * Holds one post's author, content, media and counters, with value equality over every field.
 */
package com.galdero.tryq.model

/**
 * Only commentNum, likeNum and praise are var, so they can change on an existing instance.
 */
data class TrendModel(

    val anchorId : Int,
    val avatar : String,
    val cityName : String,
    var commentNum : Int,
    val content : String,
    val coverImg : String,
    val createTime : String,
    val id : Long,
    var likeNum : Int,
    val nickName : String,
    val  playNum : Int,
    var  praise : Boolean,
    val resourceType : Int,
    val  resourceUrl: String,
    val  userId : Int,
    val top : Boolean

    )
