/*
 * Backs the add/edit shipping-address screen, which has two input modes: a region form held in
 * addressInfo and nodeInfoList, and a map mode held in addressMapInfo. Each mode fills its state
 * from an existing AddressBean or a picked pickup station, then turns that state into a
 * string-keyed parameter map. The map goes to the add or edit endpoint. On success it stores the
 * default address and per-station save counts in MMKV, sends a tracking event and posts the
 * returned bean to addChange or editChange. placeApiEnable separately limits how often place
 * autocomplete may be called.
 */
package com.elrotia.k_address.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.callback.databind.StringObservableField
import com.elrotia.base.mvvm.callback.livedata.IntLiveData
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.getAppViewModel
import com.elrotia.data.ext.request
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.address.AddressBean
import com.elrotia.data.module.address.AreaBean
import com.elrotia.data.module.address.DetailsDefaultAddress
import com.elrotia.data.module.address.PickupStationBean
import com.elrotia.data.track.TrackManager
import com.elrotia.k_address.bean.AddressSubmitMapRequestBean
import com.elrotia.k_address.bean.AddressSubmitRequestBean
import com.elrotia.k_address.http.addressApiService
import com.elrotia.widgets.ToastUtil

/**
 * State is mutable and shared by all methods; the screen is expected to call initAddressNodeView
 * before any init or update method, so nodeInfoList already holds one hinted entry per address
 * level.
 */
class AddressAddEditViewModel : BaseViewModel() {
    var isEdit = false
    var usePlaceOrder = false
    /**
     * When true, both parameter builders add "isGpsEnabled" as a Boolean true; when false the key
     * is left out entirely rather than sent as false.
     */
    var gpsEnable = false
    var allPickupStations: List<PickupStationBean>? = null
    /**
     * Set by initEditAddressInfo and updateAddressInfo with only an id and address; it is never
     * cleared here, so a previous value survives an edit of a door-delivery address.
     */
    var pickupStation: PickupStationBean? = null//选中的自提点

    /**
     * Incremented only by a successful placeApiEnable check and never reset here, so the limit of
     * 3 lasts for the life of this ViewModel instance.
     */
    var currentPlaceApiCount = 0//当前使用AutoComplete请求次数，同1次页面会话请求不超过3次
    var isMapMode = true
    val currentLocation: MutableLiveData<LatLng> = MutableLiveData()
    val rangeData = IntLiveData()
    val tag: String = AddressAddEditViewModel::class.java.simpleName
    /**
     * One AreaBean per address level, ordered from country-level down to leaf; the hint of each
     * entry is kept by index when the list is replaced with real area choices.
     */
    var nodeInfoList = MutableLiveData(arrayListOf<AreaBean>())//地址节点信息
    var addressInfo = ObservableField(AddressSubmitRequestBean())//地址表单信息
    var addressMapInfo = AddressSubmitMapRequestBean()//地图模式下的地址信息
    /**
     * set stores the raw calling code and every get prepends the plus sign, so set("86") reads
     * back as "+86"; writing a value that already has "+" would read back with two.
     */
    var countryCode: StringObservableField = object : StringObservableField("") {
        override fun get(): String {
            return "+${super.get()}"
        }
    }
    /**
     * addChange and editChange carry the AddressBean returned by the server, not the submitted
     * parameters.
     */
    var addChange = MutableLiveData<AddressBean>()
    var editChange = MutableLiveData<AddressBean>()


    /**
     * 新增地址
     */
    fun addAddress() {
        // Parameters are built once and reused in the success callback, so the isDefault and
        // pickupStationId checks see exactly what was sent.
        val params = buildAddressParams()
        request({ addressApiService.postShoppingAddress(params) }, {
            ToastUtil.toast("add address success")
            // This path stores false under the mode key and addMapAddress stores true, so the flag
            // records which add path last succeeded; the edit methods leave it untouched.
            MMKVManager.saveBool("current_add_address_mode_key", false)
            // The builders write isDefault as the strings "1" or "0", so this string comparison
            // matches their output.
            if (params["isDefault"] == "1") {
                val defaultAddress = DetailsDefaultAddress(it.id, it.address, it.areaNameList)
                val json = Gson().toJson(defaultAddress)
                MMKVManager.setDetailsDefaultAddress(json)
            }
            TrackManager.submitAddressEventSensorTrack(true, it, "selectByRegion")
            // Called after the default address is saved; it only counts a station when the sent
            // pickupStationId is not "0".
            savePickupStationsCount(params)
            addChange.value = it
        }, { ToastUtil.toast(it.errorMsg) }, RequestLoadingType.DIALOG_LOADING)
    }

    fun addMapAddress() {
        val params = buildMapAddressParams()
        request({ addressApiService.postShoppingAddress(params) }, {
            ToastUtil.toast("add address success")
            MMKVManager.saveBool("current_add_address_mode_key", true)
            if (params["isDefault"] == "1") {
                val defaultAddress = DetailsDefaultAddress(it.id, it.address, it.areaNameList)
                val json = Gson().toJson(defaultAddress)
                MMKVManager.setDetailsDefaultAddress(json)
            }
            TrackManager.submitAddressEventSensorTrack(true, it, "deviceLocation")
            savePickupStationsCount(params)
            addChange.value = it
        }, { ToastUtil.toast(it.errorMsg) }, RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * Contact fields come from the region form (addressInfo) while address, area and station come
     * from addressMapInfo, so updateEditMapAddressInfo copies the form fields across before this
     * is used. Null values become empty strings instead of being sent as null.
     */
    fun buildMapAddressParams(): MutableMap<String, Any?> {
        val request = mutableMapOf<String, Any?>().apply {
            put("name", "")
            put("addressId", addressMapInfo.addressId.toString())
            put("phone", addressInfo.get()?.phone?.get() ?: "")
            put("areaId", addressMapInfo.areaId.toString())
            // Only one of the two addresses is sent, chosen by currentIsPickup; for example a
            // pickup address with station 42 sends the station address and "42" below.
            put("address", if (addressMapInfo.currentIsPickup) addressMapInfo.pickupStationAddress ?: "" else addressMapInfo.doorAddress ?: "")
            put("familyName", addressInfo.get()?.familyName?.get() ?: "")
            put("givenName", addressInfo.get()?.givenName?.get() ?: "")
            put("selectedByLocation", "true")
            // "0" marks door delivery; savePickupStationsCount relies on this value to skip
            // counting.
            put("pickupStationId", if (addressMapInfo.currentIsPickup) addressMapInfo.pickupStationId.toString() else "0")
            put("isDefault", if (addressMapInfo.defaultAddress) "1" else "0")
        }
        if (gpsEnable) {
            request["isGpsEnabled"] = true
        }
        return request
    }

    /**
     * Unlike the map builder, this reads addressId, areaId, currentIsPickup, pickupStationId and
     * defaultAddress with !!, so all five must hold values before it is called or it throws. Phone
     * and names may go into the map as null.
     */
    fun buildAddressParams(): MutableMap<String, Any?> {
        addressInfo.get()!!.apply {
            val request = mutableMapOf<String, Any?>().apply {
                put("name", "")
                put("addressId", addressId.get()!!.toString())
                put("phone", phone.get())
                put("areaId", areaId.get()!!.toString())
                // The pickup address is read from a LiveData value, while the door address is read
                // from an observable field.
                put("address", if (currentIsPickup.get()!!) pickupStationAddress.value else doorAddress.get())
                put("familyName", familyName.get())
                put("givenName", givenName.get())
                put("pickupStationId", if (currentIsPickup.get()!!) pickupStationId.get()!!.toString() else "0")
                put("isDefault", if (defaultAddress.get()!!) "1" else "0")
            }
            if (gpsEnable) {
                request["isGpsEnabled"] = true
            }
            // Returning inside apply returns from buildAddressParams itself.
            return request
        }
    }

    // 记录每个自提点被保存的次数
    fun savePickupStationsCount(params: Map<String, Any?>) {
        try {
            val pickupStationId = params["pickupStationId"].toString()
            if (pickupStationId.isNotEmpty() && pickupStationId != "0") {
                val key = "pickup_station_save_count_key"
                val cacheCount = MMKVManager.getString(key)
                val pickupStationMap: MutableMap<String, Int> = if (!cacheCount.isNullOrEmpty()) {
                    val type = object : TypeToken<Map<String, Int>>() {}.type
                    // The parsed map is changed in place and written back whole.
                    Gson().fromJson<MutableMap<String, Int>>(cacheCount, type).apply {
                        if (containsKey(pickupStationId)) {
                            put(pickupStationId, get(pickupStationId)!! + 1)
                        } else {
                            put(pickupStationId, 1)
                        }
                    }
                } else {
                    mutableMapOf<String, Int>(pickupStationId to 1)
                }
                val newJson = Gson().toJson(pickupStationMap)
                MMKVManager.saveString(key, newJson)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rewrites the address's area list in place into the shape nodeInfoList expects, then makes it
     * the new nodeInfoList. Each entry takes the hint at the same index of the old list. The first
     * entry is parented to the country id, or 0 without country info, and each later entry to the
     * previous entry's id. Only the last entry is marked leaf and given the address's delivery
     * flags. For [A(id 5), B(id 9)] with country 1: A.parentId=1, B.parentId=5 and B is the leaf.
     */
    fun applyAreaNodes(addressBean: AddressBean) {
        val areaNameList = addressBean.areaNameList
        areaNameList?.forEachIndexed { index, area ->
            if (index < (nodeInfoList.value?.size ?: 0)) {
                area.hint = nodeInfoList.value?.get(index)?.hint ?: ""
            }
            if (index == 0) {
                area.parentId = UserManager.getCountryInfo()?.id?.toLong() ?: 0L
            }
            if (index == areaNameList.lastIndex) {
                area.isSupportToDoor = addressBean.isSupportToDoor
                area.isSupportPickup = addressBean.isSupportPickup
                area.isLeaf = true
                // With a single-element list the last entry is also the first, so this keeps the
                // country parent set above.
                if (index != 0) {
                    area.parentId = areaNameList[index - 1].id
                }
            } else if (index > 0) {
                area.parentId = areaNameList[index - 1].id
            }
        }
        // The cast requires the bean's list to be an ArrayList; a null list leaves nodeInfoList
        // unchanged.
        addressBean.areaNameList?.also { nodeInfoList.value = (it as ArrayList<AreaBean>) }
    }

    //编辑地址
    fun editAddress() {
        val params = buildAddressParams()
        // Same flow as addAddress except for the edit endpoint, the false flag sent to tracking,
        // no mode flag, and the result going to editChange.
        request({ addressApiService.editShoppingAddress(params) }, {
            ToastUtil.toast("edit address success")
            TrackManager.submitAddressEventSensorTrack(false, it, "selectByRegion")
            if (params["isDefault"] == "1") {
                val defaultAddress = DetailsDefaultAddress(it.id, it.address, it.areaNameList)
                val json = Gson().toJson(defaultAddress)
                MMKVManager.setDetailsDefaultAddress(json)
            }
            savePickupStationsCount(params)
            editChange.value = it
        }, { ToastUtil.toast(it.errorMsg) }, RequestLoadingType.DIALOG_LOADING)
    }

    fun editMapAddress() {
        val params = buildMapAddressParams()
        request({ addressApiService.editShoppingAddress(params) }, {
            ToastUtil.toast("edit address success")
            if (params["isDefault"] == "1") {
                val defaultAddress = DetailsDefaultAddress(it.id, it.address, it.areaNameList)
                val json = Gson().toJson(defaultAddress)
                MMKVManager.setDetailsDefaultAddress(json)
            }
            TrackManager.submitAddressEventSensorTrack(false, it, "deviceLocation")
            savePickupStationsCount(params)
            editChange.value = it
        }, { ToastUtil.toast(it.errorMsg) }, RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * Seeds nodeInfoList with one empty AreaBean per level name from the country info, using the
     * name as hint. Only the first level is parented to the country; the others get 0 until a real
     * choice fills them. Without country info nothing changes, and with no level names only the
     * country code is set.
     */
    fun initAddressNodeView() {
        UserManager.getCountryInfo()?.apply {
            val names = addressNames
            if (!names.isNullOrEmpty()) {
                val areaList = arrayListOf<AreaBean>()
                names.forEachIndexed { index, _ ->
                    val areaBean =
                        AreaBean(hint = names[index], parentId = if (index == 0) id.toLong() else 0L)
                    areaList.add(areaBean)
                }
                nodeInfoList.value = areaList
            }
            countryCode.set("${callingCode}")
        }
    }

    /**
     * 根据选中的地址，回填地址信息
     */
    fun initEditAddressInfo(addressBean: AddressBean?) {
        if (addressBean != null) {
            // Must run first: the areaId below is taken from the last entry of the list this call
            // installs.
            applyAreaNodes(addressBean) // 重排地址节点信息
            addressInfo.get()!!.apply {
                this.addressId.set(addressBean.id)
                this.phone.set(addressBean.phone ?: "")
                this.givenName.set(addressBean.givenName ?: "")
                this.familyName.set(addressBean.familyName ?: "")
                val doorAddressStr =
                    if (addressBean.pickupStationId <= 0L && addressBean.isSupportToDoor) addressBean.address else ""
                this.doorAddress.set(doorAddressStr)
                this.defaultAddress.set(addressBean.default)
                this.isSupportCod = addressBean.isSupportCod
                val pickupStationAddressStr = if (addressBean.pickupStationId > 0L) addressBean.address ?: "" else ""
                this.pickupStationAddress.value = pickupStationAddressStr
                // last() throws on an empty list, so nodeInfoList must hold at least one entry
                // here.
                val areaLastId = nodeInfoList.value?.last()?.id
                this.areaId.set(areaLastId)
                // what the saved area offers, as a picked area sets it (AddressAddEditActivity.onAreaSelected)
                this.isSupportToDoor.set(addressBean.isSupportToDoor)
                this.isSupportPickup.set(addressBean.isSupportPickup)
                this.pickupStationId.set(addressBean.pickupStationId)
                this.currentIsPickup.set(addressBean.pickupStationId > 0L)
                if (addressBean.pickupStationId > 0L) {
                    pickupStation = PickupStationBean(
                        id = addressBean.pickupStationId,
                        address = addressBean.address,
                    )
                }
            }
        }
    }

    /**
     * Mirrors initEditAddressInfo for map mode but writes plain properties and does not touch
     * nodeInfoList or pickupStation. The area id is taken straight from the bean's own last area
     * and stored as text.
     */
    fun initEditMapAddressInfo(addressBean: AddressBean?) {
        addressBean?.apply {
            addressMapInfo.addressId = id
            addressMapInfo.phone = phone ?: ""
            addressMapInfo.givenName = givenName ?: ""
            addressMapInfo.familyName = familyName ?: ""
            val doorAddressStr = if (pickupStationId <= 0L && isSupportToDoor) address ?: "" else ""
            addressMapInfo.doorAddress = doorAddressStr
            addressMapInfo.defaultAddress = default
            addressMapInfo.isSupportCod = isSupportCod
            val pickupStationAddressStr = if (pickupStationId > 0L) address ?: "" else ""
            addressMapInfo.pickupStationAddress = pickupStationAddressStr
            val areaLastId = areaNameList?.last()?.id.toString()
            addressMapInfo.areaId = areaLastId
            addressMapInfo.pickupStationId = pickupStationId
            addressMapInfo.currentIsPickup = pickupStationId > 0L
        }
    }

    /**
     * Place接口拉取次数限制：
     * 1. 搜索词长度>=3 才触发请求
     * 2. 同1次页面会话请求不超过3次
     * 3. 同次进程不超过10次
     * 4. 当天不超过30次，本地按 时间戳_次数 的格式记录
     */
    fun placeApiEnable(text: String): Boolean {
        // Checks run from cheapest to the stored daily count, and nothing is counted unless every
        // check passes.
        if (text.length < 3) return false
        if (currentPlaceApiCount >= 3) return false // 本次操作权值
        if (getAppViewModel().currentLaunchPlaceApiCount >= 10) return false // 本次app生命周期权值,同次进程不超过十次
        try {
            val key = "today_place_api_count_key"
            val cache = MMKVManager.getString(key)
            if (!cache.isNullOrEmpty()) {
                // The stored value is "<first call time>_<count>". The first call of a day writes
                // count 1, and each later call adds 1. So the value after the nth call is n, and
                // a call is refused once the stored count has reached 30.
                val time = cache.split("_")[0].toLong()
                val count = cache.split("_")[1].toInt()
                if (TimeUtil.isToday(time)) {
                    if (count >= 30) return false
                } else {
                    // A count from an earlier day is dropped, so the code below starts again at
                    // count 1 with the current time.
                    MMKVManager.clearByKey(key)
                }
            }
            // Read again because the key may have just been cleared.
            val current = MMKVManager.getString(key)
            var time = System.currentTimeMillis()
            val count: Int
            if (!current.isNullOrEmpty()) {
                // The first call's timestamp is kept rather than refreshed, so isToday keeps
                // testing the day of the first call. For example "T_29" becomes "T_30" and this
                // call passes; the next call reads 30 and is refused.
                time = current.split("_")[0].toLong()
                count = current.split("_")[1].toInt() + 1
            } else {
                count = 1
            }
            MMKVManager.saveString(key, "${time}_$count")
        } catch (e: Exception) {
            e.printStackTrace()
            // A malformed stored value refuses the call, and the session and process counters are
            // not incremented.
            return false
        }
        // Counters move only after the daily count is saved, so refused calls do not use up the
        // session or process limits.
        currentPlaceApiCount++
        getAppViewModel().currentLaunchPlaceApiCount++
        return true
    }

    /**
     * Replaces the region nodes with the station's area path: ids and names come from the station,
     * hints from the same index of the current nodes, and parents chain through the previous
     * areaId, with null ids becoming 0. The current nodes must have at least as many entries as
     * the station has levels, or get(index) throws. A station without areaInfo leaves nodeInfoList
     * empty.
     */
    fun updateAddressInfo(pickupStationBean: PickupStationBean) {
        val cNames = arrayListOf<AreaBean>()
        pickupStationBean.areaInfo?.forEachIndexed { index, area ->
            val bean = AreaBean(id = area.areaId ?: 0L, name = area.areaName ?: "")
            val areaNodes = nodeInfoList.value
            val currentHint = areaNodes?.get(index)?.hint
            bean.hint = currentHint ?: ""
            if (index == 0) {
                bean.parentId = UserManager.getCountryInfo()?.id?.toLong() ?: 0L
            }
            // The leaf offers pickup only, which differs from the to-door and pickup flags set on
            // the form below.
            if (index == pickupStationBean.areaInfo!!.lastIndex) {
                bean.isSupportToDoor = false
                bean.isSupportPickup = true
                bean.isLeaf = true
                if (index != 0) {
                    bean.parentId = pickupStationBean.areaInfo!![index - 1].areaId ?: 0L
                }
            } else if (index > 0) {
                bean.parentId = pickupStationBean.areaInfo!![index - 1].areaId ?: 0L
            }
            cNames.add(bean)
        }
        nodeInfoList.value = cNames
        addressInfo.get()!!.apply {
            doorAddress.set("")
            isSupportCod = pickupStationBean.isSupportCod
            pickupStationAddress.value = pickupStationBean.address ?: ""
            // Falls back to 0 when the station has no areas.
            this.areaId.set(pickupStationBean.areaInfo?.lastOrNull()?.areaId ?: 0L)
            this.pickupStationId.set(pickupStationBean.id)
            this.isSupportToDoor.set(true)
            this.isSupportPickup.set(true)
            this.currentIsPickup.set(false)
        }
        // Only the id and address are kept, not the station's other data.
        pickupStation = PickupStationBean(id = pickupStationBean.id, address = pickupStationBean.address)
    }

    /**
     * Copies the contact fields typed in the region form into map state, then applies the station.
     * areaId changes only when the station lists at least one area, otherwise the previous map
     * areaId stays. Setting currentIsPickup makes buildMapAddressParams send the station address
     * and id.
     */
    fun updateEditMapAddressInfo(pickupStationBean: PickupStationBean) {
        addressMapInfo.phone = addressInfo.get()?.phone?.get() ?: ""
        addressMapInfo.givenName = addressInfo.get()?.givenName?.get() ?: ""
        addressMapInfo.familyName = addressInfo.get()?.familyName?.get() ?: ""
        addressMapInfo.isSupportCod = pickupStationBean.isSupportCod
        addressMapInfo.pickupStationAddress = pickupStationBean.address ?: ""
        pickupStationBean.areaInfo?.also {
            if (it.isNotEmpty())
                addressMapInfo.areaId = it.last().areaId.toString()
        }
        addressMapInfo.pickupStationId = pickupStationBean.id
        addressMapInfo.currentIsPickup = true
    }

}
