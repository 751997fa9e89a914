package net.elrotia.shop.part.coins.bean

import java.io.Serializable

/**
 * <p>
 * 任务列表bean
 */

data class CoinsTaskNetBean(
    val nodes: List<TaskNode>?
) : Serializable
