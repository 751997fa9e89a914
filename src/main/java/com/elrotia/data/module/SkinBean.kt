/*
 * Models a skin configuration read from JSON: a master switch, a region, entrance and channel
 * switches, and optional nested entrance, channel and header beans. Equality works in layers.
 * SkinBean compares its region and switches, then compares the nested beans only when both sides
 * carry them. Each nested bean compares only a subset of its own fields. The hash codes cover the
 * same subsets, so equal objects hash alike.
 */
package com.elrotia.data.module

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SkinBean : Serializable {

    /**
     * Gson fills switchX from the JSON key masterSwitch, not from the Kotlin property name.
     */
    @SerializedName("masterSwitch")
    var switchX = false
    var regionId = 0
    var skinName: String? = null
    var entranceSwitch = false
    var entrance: EntranceBean? = null
    var channelSwitch = false
    var channel: ChannelBean? = null
    var header: SkinHeaderBean? = null

    /**
     * skinName and header are never compared, so two skins that differ only in name or header
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other){
            return true
        }
        if (other !is SkinBean) {
            return false
        }
        // Example: a skin whose entrance is null equals one whose entrance is set, as long as
        // these four scalar values match.
        var isEqual =
            regionId == other.regionId && switchX == other.switchX && entranceSwitch == other.entranceSwitch && channelSwitch == other.channelSwitch
        // Nested beans are only compared when both sides have them
        if (isEqual && entrance != null && other.entrance != null) {
            // Delegates to EntranceBean.equals, which ignores linkType.
            isEqual = isEqual && entrance == other.entrance
        }
        if (isEqual && channel != null && other.channel != null) {
            // Delegates to ChannelBean.equals, which ignores every Uri field.
            isEqual = isEqual && channel == other.channel
        }
        return isEqual
    }

    /**
     * Folds in only what equals always compares, regionId and the three switches, with multiplier
     * 31, so equal skins hash alike. Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = regionId
        result = 31 * result + switchX.hashCode()
        result = 31 * result + entranceSwitch.hashCode()
        result = 31 * result + channelSwitch.hashCode()
        return result
    }

    class EntranceBean : Serializable {
        @JvmField
		var imageUrl: String? = null
        var linkType = 0
        @JvmField
		var values: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EntranceBean) return false
            // TextUtils.equals treats two nulls as equal. linkType is left out, so entries that
            // differ only in link type are equal.
            return TextUtils.equals(imageUrl, other.imageUrl) && TextUtils.equals(values, other.values)
        }

        /**
         * Hashes the same two strings that equals compares, counting null as 0.
         */
        override fun hashCode(): Int {
            var result = imageUrl?.hashCode() ?: 0
            result = 31 * result + (values?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Holds a selected and an unSelected string for each channel tab, plus matching Uri strings.
     * Only the ten non-Uri strings take part in equals, hashCode and toString.
     */
    class ChannelBean : Serializable {
        var index: String? = null
        var indexUri: String? = null
        var messenger: String? = null
        var messengerUri: String? = null
        var cart: String? = null
        var category: String? = null
        var unSelectedCategory: String? = null
        var cartUri: String? = null
        var account: String? = null
        var accountUri: String? = null

        var unSelectedIndex: String? = null
        var unSelectedIndexUri: String? = null
        var unSelectedMessenger: String? = null
        var unSelectedMessengerUri: String? = null
        var unSelectedCart: String? = null
        var unSelectedCartUri: String? = null
        var unSelectedAccount: String? = null
        var unSelectedAccountUri: String? = null

        var categoryUri: String? = null
        var unSelectedCategoryUri: String? = null


        /**
         * Prints the same ten fields that equals compares. A null field appears as the text null,
         * because Kotlin string concatenation renders null that way.
         */
        override fun toString(): String {
            return "ChannelBean{" +
                    "index='" + index + '\'' +
                    ", messenger='" + messenger + '\'' +
                    ", cart='" + cart + '\'' +
                    ", account='" + account + '\'' +
                    ", unSelectedIndex='" + unSelectedIndex + '\'' +
                    ", unSelectedMessenger='" + unSelectedMessenger + '\'' +
                    ", unSelectedCart='" + unSelectedCart + '\'' +
                    ", unSelectedAccount='" + unSelectedAccount + '\'' +
                    ", category='" + category + '\'' +
                    ", unSelectedCategory='" + unSelectedCategory + '\'' +
                    '}'
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChannelBean) return false
            // Each pair goes through TextUtils.equals, so null matches only null. The Uri fields
            // never affect the result.
            val isEqual =
                TextUtils.equals(index, other.index) && TextUtils.equals(
                    messenger,
                    other.messenger
                ) &&
                        TextUtils.equals(cart, other.cart) && TextUtils.equals(account, other.account) &&
                        TextUtils.equals(unSelectedIndex, other.unSelectedIndex) && TextUtils.equals(
                    unSelectedMessenger,
                    other.unSelectedMessenger
                )
                        && TextUtils.equals(unSelectedCart, other.unSelectedCart) && TextUtils.equals(
                    unSelectedAccount,
                    other.unSelectedAccount
                )
                        && TextUtils.equals(category, other.category) && TextUtils.equals(
                    unSelectedCategory,
                    other.unSelectedCategory
                )
            return isEqual
        }

        /**
         * Like equals, this covers only the ten non-Uri fields, so equal beans hash alike.
         */
        override fun hashCode(): Int {
            // The fields are folded in a different order than equals checks them, but they are the
            // same set, so equal beans still hash alike.
            var result = index?.hashCode() ?: 0
            result = 31 * result + (messenger?.hashCode() ?: 0)
            result = 31 * result + (cart?.hashCode() ?: 0)
            result = 31 * result + (category?.hashCode() ?: 0)
            result = 31 * result + (unSelectedCategory?.hashCode() ?: 0)
            result = 31 * result + (account?.hashCode() ?: 0)
            result = 31 * result + (unSelectedIndex?.hashCode() ?: 0)
            result = 31 * result + (unSelectedMessenger?.hashCode() ?: 0)
            result = 31 * result + (unSelectedCart?.hashCode() ?: 0)
            result = 31 * result + (unSelectedAccount?.hashCode() ?: 0)
            return result
        }
    }
}
