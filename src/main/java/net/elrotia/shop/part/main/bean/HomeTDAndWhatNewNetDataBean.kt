/*
 * Holds one deal or new-listing item from the network and converts lists of them into a titled
 * channel view bean.
 */
package net.elrotia.shop.part.main.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HomeTDAndWhatNewNetDataBean(
        @SerializedName(value = "id", alternate = ["listingId"])
        var id: Long = 0,
        var minPrice: Int = 0,//折扣价
        var maxListPrice: Int = 0,
        var image: String? = null,
        var title: String? = null
) : Serializable {
    companion object {
        /**
         * Copies each item in order, tagging it "todayDeal"; a null or empty list gives a channel
         * whose first flag is false.
         */
        fun translateToTodayDealViewBean(netBeanList: List<HomeTDAndWhatNewNetDataBean>?): HomeChannelsViewBean {
            var list = ArrayList<ChannelsItemInfo>()
            netBeanList?.let {
                for (c in it) {
                    list.add(ChannelsItemInfo(c.id, c.title, c.minPrice, c.maxListPrice, c.image, "todayDeal"))
                }
            }
            return HomeChannelsViewBean(!list.isEmpty(), "Today's Deal", "", list)
        }

        /**
         * Same as the deal conversion but tagged "whatsNew" with its own title.
         */
        fun translateToWhatNewViewBean(netBeanList: List<HomeTDAndWhatNewNetDataBean>?): HomeChannelsViewBean {
            var list = ArrayList<ChannelsItemInfo>()
            netBeanList?.let {
                for (c in it) {
                    list.add(ChannelsItemInfo(c.id, c.title, c.minPrice, c.maxListPrice, c.image, "whatsNew"))
                }
            }
            return HomeChannelsViewBean(!list.isEmpty(), "What's New", "", list)
        }
    }
}
