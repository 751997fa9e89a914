/*
 * Holds the in-process after-sale count, mapped from the in_process_num key.
 */
package net.elrotia.shop.part.main.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountAfterSaleCountBean(@SerializedName("in_process_num") val afterSaleCount: Int) : Serializable
