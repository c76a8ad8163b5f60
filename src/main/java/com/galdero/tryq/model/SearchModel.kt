package com.galdero.tryq.model

/**
 * A search result: a page of anchors and a page of trends.
 */
data class SearchModel(
    val anchorListVos: BasePageModel<AnchorDetailModel> = BasePageModel(0, mutableListOf(), 0, 0),
    val dynamicListVos: BasePageModel<TrendModel> = BasePageModel(0, mutableListOf(), 0, 0),
)
