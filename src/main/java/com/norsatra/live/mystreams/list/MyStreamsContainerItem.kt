/*
 * Pairs a category type with the stream items shown in its row.
 */
package com.norsatra.live.mystreams.list

internal data class MyStreamsContainerItem(
    val type: MyStreamsListType,
    var items:List<MyLiveStreamListItem>
)
