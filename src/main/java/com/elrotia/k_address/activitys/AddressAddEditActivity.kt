/*
 * Both modes meet in searchPickupStations, which the location and range observers, the search box
 * watcher and the chosen place all lead to; it shows results only once a location and the station
 * list are both present. Region picks go out to SelectAreaActivity and SelectPickupStationActivity
 * and come back through onActivityResult, which writes into the view model's node list and
 * addressInfo. The station list arrives through cdnCacheViewModel: the local copy is shown first
 * and refreshed once from the CDN. Saving goes through AddressSubmitDialogFragment, and the view
 * model's addChange or editChange then ends the page in finishWith. The MapView gets its lifecycle
 * calls forwarded only while a map is shown.
 */
package com.elrotia.k_address.activitys

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.utils.NumberUtils
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.cache.CacheState
import com.elrotia.data.cache.CdnCacheTag
import com.elrotia.data.cache.CdnCacheViewModel
import com.elrotia.data.gxbean.GuidePageBean
import com.elrotia.data.manager.KLocationListener
import com.elrotia.data.manager.KLocationManager
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.TourGuideManager
import com.elrotia.data.module.address.AddressBean
import com.elrotia.data.module.address.AreaBean
import com.elrotia.data.module.address.PickupStationBean
import com.elrotia.data.module.address.event.AddAddressSuccessEvent
import com.elrotia.k_address.ADDRESS_DETAIL_KEY
import com.elrotia.k_address.ADD_ADDRESS_FROM_TYPE_KEY
import com.elrotia.k_address.AREA_BUNDLE_KEY
import com.elrotia.k_address.EDIT_ADDRESS_REQUEST_CODE
import com.elrotia.k_address.EDIT_PICKUPSTATION_REQUEST_CODE
import com.elrotia.k_address.PICKUP_STATION_BEAN_KEY
import com.elrotia.k_address.R
import com.elrotia.k_address.SELECT_AREAS_REQUEST_CODE
import com.elrotia.k_address.adapter.AddressNodeListAdapter
import com.elrotia.k_address.adapter.PickupStationMapAdapter
import com.elrotia.k_address.databinding.AddressActivityAddEditBinding
import com.elrotia.k_address.dialog.AddressCustomerRangeDialogFragment
import com.elrotia.k_address.dialog.AddressPermissionDialogFragment
import com.elrotia.k_address.dialog.AddressSubmitDialogFragment
import com.elrotia.k_address.viewmodel.AddressAddEditViewModel
import com.elrotia.k_address.widgets.AddressPopupWindowUtil
import com.elrotia.k_address.widgets.MenuRvAdapter
import com.elrotia.k_address.widgets.PlaceAddressPopupWindowUtil
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.clearedittext.ClearEditText
import com.elrotia.widgets.permission.PermissionsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt

/**
 * Adds or edits a shipping address, in one of two modes:
 * - map: the pickup stations around the user's location (or a searched place), within a chosen
 *   range, from the cached station list; the chosen station is the address;
 * - region: the country's area levels picked one by one, then a pickup station of the last level
 *   or a doorstep address.
 * Names and phone are shared by both. The save dialog adds or edits in the current mode; the saved
 * address goes back to the caller as the result ("address", "usePlaceOrder").
 */
class AddressAddEditActivity : BaseAppActivity<AddressAddEditViewModel, AddressActivityAddEditBinding>(), OnMapReadyCallback {

    companion object {
        /**
         * @param type where the page is opened from: 0 the address book and other pages, 1 an
         * address being picked for an order, 2 the coins task "add a new address".
         */
        fun startAddressSelectActivityForResult(activity: Activity, addressBean: AddressBean?, type: Int = 0) {
            val intent = Intent(activity, AddressAddEditActivity::class.java)
            // An existing address travels as a Serializable extra, and initView then treats the
            // page as an edit; a null one leaves the extra out.
            addressBean?.let { intent.putExtra(ADDRESS_DETAIL_KEY, it) }
            intent.putExtra(ADD_ADDRESS_FROM_TYPE_KEY, type)
            // The answer comes back to the caller's onActivityResult under
            // EDIT_ADDRESS_REQUEST_CODE, carrying the extras set in finishWith.
            activity.startActivityForResult(intent, EDIT_ADDRESS_REQUEST_CODE)
        }

        private const val PICK_CONTACT_REQUEST_CODE = 1004
        private const val MAP_VIEW_BUNDLE_KEY = "map_view_bundle"
        /**
         * The starting range. It is used for the spinner label and as the fallback when rangeData
         * has no value.
         */
        private const val DEFAULT_RANGE_KM = 5
    }

    /**
     * The station list cache. ViewModelLazy builds it on first access from the store, factory and
     * extras the three providers give. Its cacheState feeds the station list in createObserver.
     */
    private val cdnCacheViewModel: CdnCacheViewModel by ViewModelLazy(
        CdnCacheViewModel::class,
        AddressAddEditViewModelStoreProvider1(this),
        AddressAddEditViewModelFactoryProvider1(this),
        AddressAddEditViewModelExtrasProvider1(null, this)
    )

    /** The station search box in use: the one over the map, or the plain one when no map can be shown. */
    lateinit var etSearch: ClearEditText

    /** Raised before the search box is cleared by a range change, so that clearing starts no search. */
    var suppressSearchWatch = false
    /**
     * Set when the location request reports no permission, and cleared on the next successful fix.
     */
    var permissionDenied = false

    private var fromType = 0
    private var googleMap: GoogleMap? = null
    /**
     * Made on the first location request and reused after that; disposed in onDestroy.
     */
    private var kLocationManager: KLocationManager? = null
    /**
     * Only the latest text's place lookup stays alive: each change in the search box cancels the
     * previous job before it launches a new one.
     */
    private var placeJob: Job? = null
    /**
     * One autocomplete session is shared by successive queries. It is cleared when a place is
     * fetched, so the next typing starts a new session.
     */
    private var placeSessionToken: AutocompleteSessionToken? = null
    private val placePopup = PlaceAddressPopupWindowUtil()
    private val rangePopup = AddressPopupWindowUtil()
    private val nodeAdapter = AddressNodeListAdapter(arrayListOf())
    private val stationAdapter = PickupStationMapAdapter(mutableListOf())
    /**
     * The level the area picker was opened for; onAreaSelected writes the answer into that level.
     */
    private var selectingNodeIndex = 0
    /**
     * Makes sure the CDN refresh of the station list is requested only once, on the first local
     * cache answer.
     */
    private var pickupStationsRequested = false

    override fun layoutId(): Int = R.layout.address_activity_add_edit

    override fun getToolbar(): MaterialToolbar = mDataBinding.toolbar

    override fun viewScreenTrack(): String = "addAddress"

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDataBinding.addressModel = mViewModel
        mDataBinding.activity = this
        fromType = intent.getIntExtra(ADD_ADDRESS_FROM_TYPE_KEY, 0)
        val addressBean = intent.getSerializableExtra(ADDRESS_DETAIL_KEY) as? AddressBean
        // Whether this is an edit depends only on whether an address was passed. It is decided
        // before the title and the view model's forms are filled from that address.
        mViewModel.isEdit = addressBean != null
        mDataBinding.toolbar.title = if (mViewModel.isEdit) "Edit Address" else "Add Address"
        mViewModel.initAddressNodeView()
        mViewModel.initEditAddressInfo(addressBean)
        mViewModel.initEditMapAddressInfo(addressBean)

        // initMap picks etSearch, which the observers and searchPlaces read, so it runs before
        // anything that can search.
        initMap(savedInstanceState)
        initPickupStationList()
        initRegion()
        initListeners()

        // An edited address keeps the mode it was saved in; a new one starts in the mode of the last save.
        val mapMode = if (addressBean != null) addressBean.selectedByLocation == true
        else MMKVManager.getBool(MMKVManager.CURRENT_MAP_ADD_ADDRESS_KEY, true)
        // switchMode is also called directly, because checking a radio button that is already
        // checked fires no change event.
        if (mapMode) mDataBinding.rbMap.isChecked = true else mDataBinding.rbCity.isChecked = true
        switchMode(mapMode)
    }

    private fun initMap(savedInstanceState: Bundle?) {
        // Without Google Play services no map is shown and the plain search box takes over. The
        // MapView then gets no lifecycle calls (see googleMapInUse).
        val mapAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
        mDataBinding.mapContainer.visibility = if (mapAvailable) View.VISIBLE else View.GONE
        mDataBinding.clStationSearch.visibility = if (mapAvailable) View.VISIBLE else View.GONE
        mDataBinding.llNoMapStationSearch.visibility = if (mapAvailable) View.GONE else View.VISIBLE
        etSearch = if (mapAvailable) mDataBinding.etSearch else mDataBinding.etNoMapSearch
        if (mapAvailable) {
            // The MapView needs onCreate with its own saved bundle before getMapAsync;
            // onSaveInstanceState stores that bundle under MAP_VIEW_BUNDLE_KEY.
            mDataBinding.mapView.onCreate(savedInstanceState?.getBundle(MAP_VIEW_BUNDLE_KEY))
            mDataBinding.mapView.getMapAsync(this)
        }
    }

    /**
     * The map may become ready after the location and stations have arrived. So the camera and
     * markers are applied here as well as in the observers.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        mViewModel.currentLocation.value?.let { moveCamera(it) }
        showStationMarkers(stationAdapter.data)
    }

    private fun initPickupStationList() {
        mDataBinding.rvPickupStations.layoutManager = LinearLayoutManager(this)
        mDataBinding.rvPickupStations.adapter = stationAdapter
        // Only taps on tv_to_door reach the child click listener; a tap elsewhere on the row
        // selects the station.
        stationAdapter.addChildClickViewIds(R.id.tv_to_door)
        stationAdapter.setOnItemClickListener { _, _, position -> checkStation(stationAdapter.data[position]) }
        stationAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_to_door) deliverToDoorNear(stationAdapter.data[position])
        }
        mDataBinding.spinnerDistance.text = "${DEFAULT_RANGE_KM}km"
        // Seeds rangeData so that searches have a range before the user picks one.
        mViewModel.rangeData.value = DEFAULT_RANGE_KM
    }

    private fun initRegion() {
        mDataBinding.rvAddressNode.layoutManager = LinearLayoutManager(this)
        mDataBinding.rvAddressNode.adapter = nodeAdapter
        nodeAdapter.setOnItemClickListener { _, _, position -> selectNode(position) }
    }

    private fun initListeners() {
        mDataBinding.rgMapOrCity.setOnCheckedChangeListener { _, checkedId -> switchMode(checkedId == R.id.rb_map) }
        mDataBinding.spinnerDistance.setOnClickListener { view ->
            rangePopup.showMenuPopupWindow(view) { adapter, _, position ->
                val km = (adapter as MenuRvAdapter).data[position]
                // Menu entries above zero are ranges in km and are applied at once. An entry of
                // zero or less opens the dialog for a custom range, which reports through the same
                // kind of listener.
                if (km > 0) {
                    AddressAddEditRangeChangeListener(this).onChange(km)
                } else {
                    AddressCustomerRangeDialogFragment().apply {
                        qualityChangeListener = AddressAddEditRangeChangeListener(this@AddressAddEditActivity)
                    }.show(supportFragmentManager, "address_range")
                }
            }
        }
        // One watcher serves both search boxes; only the visible one can be typed in.
        val searchWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The flag skips exactly one change and then resets, so later typing searches
                // again.
                if (suppressSearchWatch) {
                    suppressSearchWatch = false
                    return
                }
                val text = s?.toString()?.trim() ?: ""
                // Each change filters the stations locally at once and restarts the Places
                // suggestion lookup.
                searchPickupStations(text)
                placeJob?.cancel()
                placeJob = lifecycleScope.launch { AddressAddEditPlaceApiDelayCoroutine(this@AddressAddEditActivity, text).run() }
            }
        }
        mDataBinding.etSearch.addTextChangedListener(searchWatcher)
        mDataBinding.etNoMapSearch.addTextChangedListener(searchWatcher)
        mDataBinding.tvApplyPermission.setOnClickListener { showPermissionDialog() }
        mDataBinding.ivContacts.setOnClickListener {
            PermissionsUtil.requestPermission(this, AddressAddEditContactsPermissionListener(this),
                arrayOf(Manifest.permission.READ_CONTACTS), false, null)
        }
    }

    /** Shows the map or the region part of the page and loads what the map mode needs. */
    private fun switchMode(mapMode: Boolean) {
        mViewModel.isMapMode = mapMode
        mDataBinding.llMapSticky.visibility = if (mapMode) View.VISIBLE else View.GONE
        mDataBinding.scrollPickupMap.visibility = if (mapMode) View.VISIBLE else View.GONE
        mDataBinding.llChooseCity.visibility = if (mapMode) View.GONE else View.VISIBLE
        mDataBinding.llDefaultAddress.visibility = if (mapMode) View.GONE else View.VISIBLE
        if (mapMode) {
            // The station list is loaded only while none is held. A loading status is shown and
            // the local cache is asked for; its answer arrives through
            // cdnCacheViewModel.cacheState.
            if (mViewModel.allPickupStations == null) {
                AddressAddEditFetchingLocationStatus(this).let { lifecycleScope.launch { it.run() } }
                cdnCacheViewModel.getLocalCache(CdnCacheTag.PICKUP_STATIONS_TAG)
            }
            // A location already known is reused; otherwise a fetch is launched.
            if (mViewModel.currentLocation.value == null) {
                lifecycleScope.launch { AddressAddEditFetchCoroutine(this@AddressAddEditActivity).run() }
            }
        } else {
            showRegionGuide()
        }
    }

    private fun showRegionGuide() {
        TourGuideManager(this).showPageGuide(
            listOf(GuidePageBean(mDataBinding.rvAddressNode, R.layout.layout_address_guide, false, true, android.view.Gravity.BOTTOM)),
            "show_guide_address_region_key", AddressAddEditRegionGuideListener()
        )
    }

    /** Asks for the device location; the answer fills currentLocation, or shows why there is none. */
    fun loadCurrentLocation() {
        if (kLocationManager == null) kLocationManager = KLocationManager(this)
        kLocationManager!!.getLocation(object : KLocationListener {
            override fun onSuccess(latLng: LatLng) {
                permissionDenied = false
                mViewModel.gpsEnable = true
                // Setting the location triggers the currentLocation observer, which moves the
                // camera and searches again.
                mViewModel.currentLocation.value = latLng
            }

            override fun notPermission() {
                permissionDenied = true
                // Status 5 shows the permission panel, whose tvApplyPermission opens the
                // permission dialog.
                setPageStatus(5, "Fetching location...")
            }

            override fun onFail() {
                lifecycleScope.launch { AddressAddEditFetchLocationFailedStatus(this@AddressAddEditActivity).run() }
            }
        })
    }

    /**
     * 1 the station list, 2 nothing in range or no match, 4 the location failed, 5 no location
     * permission, 7 loading; [message] is shown with the empty, failed and loading states.
     */
    fun setPageStatus(status: Int, message: String) {
        // Each listed status shows exactly one of the four views, with 2 and 4 sharing the empty
        // panel; any other number hides all four. The text is written only for 7 and for 2 or 4.
        mDataBinding.rvPickupStations.visibility = if (status == 1) View.VISIBLE else View.GONE
        mDataBinding.llPermissionDenied.visibility = if (status == 5) View.VISIBLE else View.GONE
        mDataBinding.pickupStationsLoading.visibility = if (status == 7) View.VISIBLE else View.GONE
        mDataBinding.llPickupStationsEmpty.visibility = if (status == 2 || status == 4) View.VISIBLE else View.GONE
        when (status) {
            7 -> mDataBinding.tvLoading.text = message
            2, 4 -> mDataBinding.tvEmpty.text = message
        }
    }

    /**
     * The stations within the chosen range of the current location whose name or address contains
     * [text], nearest first. Runs on any thread; the list is shown on the main thread.
     */
    fun searchPickupStations(text: String) {
        // Returns without showing anything until both the location and the station list exist. The
        // location and range observers call it again when those change.
        val center = mViewModel.currentLocation.value ?: return
        val all = mViewModel.allPickupStations ?: return
        val range = mViewModel.rangeData.value ?: DEFAULT_RANGE_KM
        // Keeps the selected station checked in the new list.
        val checkedId = mViewModel.pickupStation?.id
        // Stations without coordinates are dropped here, which lets showStationMarkers use !! on
        // the rest. The beans in allPickupStations are updated in place, including those the next
        // filter drops.
        val found = all.filter { it.latitude != null && it.longitude != null }.onEach {
            // The distance is rounded to one decimal before the range test. For example, 5.04
            // becomes 50.4, rounds to 50 and gives 5.0, so it passes a 5 km range.
            it.distance = (NumberUtils.calculateDistance(center.latitude, center.longitude, it.latitude!!, it.longitude!!) * 10).roundToInt() / 10.0
            it.isChecked = it.id == checkedId
        }.filter {
            // An empty text keeps every station in range. Otherwise the name or the address must
            // contain the text, ignoring case.
            it.distance <= range && (text.isEmpty() || it.name?.contains(text, true) == true || it.address?.contains(text, true) == true)
        }.sortedWith(AddressAddEditDistanceComparator())
        // The adapter, markers and status change on the main thread, whichever thread did the
        // filtering.
        runOnUiThread {
            stationAdapter.setList(found)
            showStationMarkers(found)
            if (found.isEmpty()) setPageStatus(2, "No pickup station within ${range}km") else setPageStatus(1, "")
        }
    }

    /** Place suggestions for [text]; choosing one moves the search centre there. */
    fun searchPlaces(text: String) {
        // Nothing happens while the Places SDK is not initialized.
        if (!Places.isInitialized()) return
        val client = Places.createClient(this)
        val token = placeSessionToken ?: AutocompleteSessionToken.newInstance().also { placeSessionToken = it }
        // listOfNotNull gives an empty country list when the user has no country code. The current
        // location, when known, is the origin the API measures each prediction's distance from.
        val request = FindAutocompletePredictionsRequest.builder().setQuery(text).setSessionToken(token)
            .setCountries(listOfNotNull(com.elrotia.data.manager.UserManager.getCountryInfo()?.code))
            .apply { mViewModel.currentLocation.value?.let { setOrigin(it) } }.build()
        client.findAutocompletePredictions(request).addOnSuccessListener { response ->
            val predictions = response.autocompletePredictions
            // No suggestions means no popup.
            if (predictions.isEmpty()) return@addOnSuccessListener
            placePopup.showMenuPopupWindow(etSearch, predictions) { _, _, position ->
                val fetch = FetchPlaceRequest.builder(predictions[position].placeId, listOf(Place.Field.LOCATION))
                    .setSessionToken(token).build()
                // Fetching the place ends the session, so the token is dropped and the next query
                // opens a new one; only the location field is asked for.
                placeSessionToken = null
                client.fetchPlace(fetch).addOnSuccessListener { placeResponse ->
                    placeResponse.place.location?.let {
                        // The flag keeps the watcher from searching for the cleared text. The
                        // observer of the new location searches with the empty box instead.
                        suppressSearchWatch = true
                        etSearch.setText("")
                        mViewModel.currentLocation.value = it
                    }
                }
            }
        }.addOnFailureListener { it.printStackTrace() }
    }

    private fun moveCamera(latLng: LatLng) {
        // Every move uses zoom 13; nothing happens until the map is ready.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f))
    }

    private fun showStationMarkers(stations: List<PickupStationBean>) {
        val map = googleMap ?: return
        // The markers are rebuilt from scratch, so stations that were filtered out disappear.
        map.clear()
        stations.forEach { map.addMarker(MarkerOptions().position(LatLng(it.latitude!!, it.longitude!!)).title(it.name)) }
    }

    /** Map mode: the tapped station becomes the address. */
    private fun checkStation(station: PickupStationBean) {
        // Only one station is checked at a time.
        stationAdapter.data.forEach { it.isChecked = it.id == station.id }
        stationAdapter.notifyDataSetChanged()
        mViewModel.pickupStation = station
        mViewModel.updateEditMapAddressInfo(station)
        if (station.latitude != null && station.longitude != null) moveCamera(LatLng(station.latitude!!, station.longitude!!))
    }

    /** "Deliver to my door" under a station: its area levels are taken into the region form. */
    private fun deliverToDoorNear(station: PickupStationBean) {
        // Fills the region form from the station first, then checks rbCity to bring up the region
        // form.
        mViewModel.updateAddressInfo(station)
        mDataBinding.rbCity.isChecked = true
    }

    /** Region mode: picks the area of one level; a level can be picked once the one above it is. */
    private fun selectNode(position: Int) {
        val node = mViewModel.nodeInfoList.value?.getOrNull(position) ?: return
        // A level below the first can be opened only when it has a parent, which onAreaSelected
        // gives to the level right under each pick. Tapping position 2 before position 1 is picked
        // toasts position 1's hint.
        if (position > 0 && node.parentId <= 0L) {
            ToastUtil.toast("Please select ${mViewModel.nodeInfoList.value!![position - 1].hint} first")
            return
        }
        selectingNodeIndex = position
        SelectAreaActivity.startAddressSelectActivityForResult(this, node)
    }

    private fun onAreaSelected(area: AreaBean) {
        val nodes = mViewModel.nodeInfoList.value ?: return
        // selectingNodeIndex was set by selectNode when the picker opened.
        val node = nodes.getOrNull(selectingNodeIndex) ?: return
        // Example with four levels: picking index 1 copies the area here. Index 2 is reset under
        // this area's id and index 3 to parent 0, so only index 2 can be picked next.
        node.id = area.id
        node.name = area.name
        node.isLeaf = area.isLeaf
        node.isSupportToDoor = area.isSupportToDoor
        node.isSupportPickup = area.isSupportPickup
        // the levels below start again, the next one under the area just picked
        for (i in selectingNodeIndex + 1 until nodes.size) nodes[i].resetArea(if (i == selectingNodeIndex + 1) area.id else 0L)
        // A region counts as complete only at a leaf: areaId and the delivery flags stay 0 or
        // false until then. Pickup is preselected only for a leaf that offers pickup but not door
        // delivery. The earlier station belonged to the old area, so it is cleared.
        mViewModel.addressInfo.get()!!.apply {
            areaId.set(if (area.isLeaf) area.id else 0L)
            isSupportToDoor.set(area.isLeaf && area.isSupportToDoor)
            isSupportPickup.set(area.isLeaf && area.isSupportPickup)
            currentIsPickup.set(area.isLeaf && area.isSupportPickup && !area.isSupportToDoor)
            pickupStationId.set(0L)
            pickupStationAddress.value = ""
        }
        mViewModel.pickupStation = null
        // Reassigning the same list notifies its observers, so nodeAdapter redraws.
        mViewModel.nodeInfoList.value = nodes
    }

    /** Region mode: the pickup stations of the chosen last-level area. */
    fun selectPickupClick() {
        val areaId = mViewModel.addressInfo.get()?.areaId?.get() ?: 0L
        // areaId is above zero only after a leaf area has been picked.
        if (areaId <= 0L) {
            ToastUtil.toast("Please select your region first")
            return
        }
        // The chosen station comes back through onActivityResult to onPickupStationSelected.
        SelectPickupStationActivity.startSelectPickupStationActivityForResult(this, areaId, mViewModel.pickupStation)
    }

    private fun onPickupStationSelected(station: PickupStationBean) {
        mViewModel.pickupStation = station
        mViewModel.addressInfo.get()!!.apply {
            pickupStationId.set(station.id)
            pickupStationAddress.value = station.address ?: ""
            isSupportCod = station.isSupportCod
            // Choosing a station switches the form to pickup, so checkForm then asks for a station
            // instead of a door address.
            currentIsPickup.set(true)
        }
    }

    /** Checks the form of the current mode, then asks how to save it. */
    fun checkForm() {
        val info = mViewModel.addressInfo.get()!!
        // The checks run in order and the first that fails is shown: names, then phone. In map
        // mode only the station follows. In region mode the area follows, then the station or the
        // door address, depending on currentIsPickup.
        val error = when {
            info.givenName.get().isNullOrBlank() || info.familyName.get().isNullOrBlank() -> "Please enter your name"
            info.phone.get().isNullOrBlank() -> "Please enter your phone number"
            mViewModel.isMapMode && mViewModel.addressMapInfo.pickupStationId <= 0L -> "Please select a pickup station"
            mViewModel.isMapMode -> null
            (info.areaId.get() ?: 0L) <= 0L -> "Please select your region"
            info.currentIsPickup.get() == true && (info.pickupStationId.get() ?: 0L) <= 0L -> "Please select a pickup station"
            info.currentIsPickup.get() != true && info.doorAddress.get().isNullOrBlank() -> "Please enter your detailed address"
            else -> null
        }
        if (error != null) {
            ToastUtil.toast(error)
            return
        }
        // The default-address flag of addressInfo is copied into the map form before the dialog
        // opens.
        if (mViewModel.isMapMode) mViewModel.addressMapInfo.defaultAddress = info.defaultAddress.get() == true
        // The dialog does the saving; success returns through addChange or editChange in
        // createObserver.
        AddressSubmitDialogFragment().show(supportFragmentManager, "address_submit")
    }

    private fun showPermissionDialog() {
        AddressPermissionDialogFragment().apply {
            clickListener = View.OnClickListener { view ->
                when (view.id) {
                    // tv_turn_on tries the location fetch again; tv_choose_city moves to region
                    // mode.
                    R.id.tv_turn_on -> lifecycleScope.launch { AddressAddEditFetchCoroutine(this@AddressAddEditActivity).run() }
                    R.id.tv_choose_city -> this@AddressAddEditActivity.mDataBinding.rbCity.isChecked = true
                }
            }
        }.show(supportFragmentManager, "address_permission")
    }

    /** Opens the contacts to take a phone number from. */
    fun getContacts() {
        startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), PICK_CONTACT_REQUEST_CODE)
    }

    fun deniedReadContacts() {
        ToastUtil.toast("Please allow access to your contacts to pick a phone number")
    }

    private fun onContactPicked(data: Intent) {
        val uri = data.data ?: return
        contentResolver.query(uri, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Only digits are kept: "+1 (234) 567-890" becomes "1234567890", and a null number
                // becomes empty.
                val number = cursor.getString(0)?.filter { it.isDigit() } ?: ""
                mViewModel.addressInfo.get()!!.phone.set(number)
            }
        }
    }

    override fun createObserver() {
        mViewModel.nodeInfoList.observe(this) { nodeAdapter.setList(it) }
        mViewModel.addressInfo.get()!!.pickupStationAddress.observe(this) {
            mDataBinding.tvPickupInfo.text = it
        }
        mViewModel.currentLocation.observe(this) {
            moveCamera(it)
            // A new location, from the device or from a chosen place, recentres the map and
            // searches with the current box text.
            searchPickupStations(etSearch.text.toString().trim())
        }
        mViewModel.rangeData.observe(this) { searchPickupStations(etSearch.text.toString().trim()) }
        cdnCacheViewModel.cacheState.observe(this) { state ->
            val (tag, entity) = when (state) {
                is CacheState.Local -> state.tag to state.data
                is CacheState.Update -> state.tag to state.data
                is CacheState.Error -> state.tag to state.data
            }
            // Other tags share this cache view model and are ignored here.
            if (tag != CdnCacheTag.PICKUP_STATIONS_TAG) return@observe
            if (state is CacheState.Local && !pickupStationsRequested) {
                // the stored list is shown at once and brought up to date from the CDN
                pickupStationsRequested = true
                cdnCacheViewModel.getCdnHomeDataByTag(CdnCacheTag.PICKUP_STATIONS_TAG, RequestLoadingType.NO_LOADING)
                // An empty stored list is not loaded; the page waits for the CDN answer instead.
                if (entity?.data.isNullOrEmpty()) return@observe
            }
            // Loading runs on the IO dispatcher with whatever entity the state carried.
            lifecycleScope.launch(Dispatchers.IO) { AddressAddEditPickupStationsLoader(entity, this@AddressAddEditActivity).run() }
        }
        mViewModel.addChange.observe(this) {
            // Only additions post AddAddressSuccessEvent; edits just return the result.
            EventBus.getDefault().post(AddAddressSuccessEvent(it))
            finishWith(it)
        }
        mViewModel.editChange.observe(this) { finishWith(it) }
    }

    private fun finishWith(address: AddressBean) {
        // usePlaceOrder is read from the view model at the moment of finishing.
        setResult(RESULT_OK, Intent().putExtra("address", address).putExtra("usePlaceOrder", mViewModel.usePlaceOrder))
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // The area and station pickers answer with their request code as the result code, not
            // RESULT_OK; the contacts picker uses RESULT_OK.
            requestCode == SELECT_AREAS_REQUEST_CODE && resultCode == SELECT_AREAS_REQUEST_CODE ->
                (data?.getSerializableExtra(AREA_BUNDLE_KEY) as? AreaBean)?.let { onAreaSelected(it) }
            requestCode == EDIT_PICKUPSTATION_REQUEST_CODE && resultCode == EDIT_PICKUPSTATION_REQUEST_CODE ->
                (data?.getSerializableExtra(PICKUP_STATION_BEAN_KEY) as? PickupStationBean)?.let { onPickupStationSelected(it) }
            requestCode == PICK_CONTACT_REQUEST_CODE && resultCode == RESULT_OK && data != null -> onContactPicked(data)
        }
    }

    override fun onStart() {
        super.onStart()
        // The MapView must have each lifecycle call forwarded; the guard skips this when no map is
        // shown.
        if (googleMapInUse()) mDataBinding.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        if (googleMapInUse()) mDataBinding.mapView.onResume()
    }

    override fun onPause() {
        // Pause, stop and destroy reach the map before super, the reverse of the order used for
        // start and resume.
        if (googleMapInUse()) mDataBinding.mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        if (googleMapInUse()) mDataBinding.mapView.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (googleMapInUse()) {
            val mapState = Bundle()
            mDataBinding.mapView.onSaveInstanceState(mapState)
            outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapState)
        }
    }

    override fun onDestroy() {
        if (googleMapInUse()) mDataBinding.mapView.onDestroy()
        // Releases the location manager and dismisses the place popup along with the page.
        kLocationManager?.dispose()
        placePopup.dismiss()
        super.onDestroy()
    }

    /**
     * The isInitialized check keeps lifecycle calls that come before initMap away from the
     * MapView, which has not had onCreate at that point.
     */
    private fun googleMapInUse() = ::etSearch.isInitialized && mDataBinding.mapContainer.visibility == View.VISIBLE
}
