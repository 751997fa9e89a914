package net.elrotia.shop.bean

import java.io.Serializable

//update store remark bean
data class StoresRemarkBean(var storeId : Long,
                            var remark : String?) : Serializable
