/*
 * Serializable cart prepayment settings: a state code, a prepayment ratio and a merge-commit flag.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

data class CartPrepaymentBean(var state: Int,//状态,0:关闭；1:开启(必付);2:选付
                              var prepaymentRatio: Float,//比例
                              var isSupportMergeCommit:Boolean):
	Serializable
