/*
 * Stand-in API, address area: the country's area tree, its pickup stations (by area and as the
 * CDN station file the map mode reads), and each user's address book (list, add, edit, delete,
 * the default and setting it). Areas, stations and seeded addresses come from address-seed.json beside this file.
 */
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/**
 * Serves the country's area tree, its pickup stations and each user's address book to the app
 * through routes on the stub server. All data comes from the seed file, which is parsed once per
 * Store into a Books holder kept in a weak map, so each store has its own copy. A user's book is
 * built the first time it is asked for, from deep copies of that user's seeded addresses. Adds and
 * edits go through fill, which checks the whole form before writing anything. The routes then keep
 * at most one default address. areaItem, station and addressItem rebuild the app's payloads on
 * each call, walking the area tree to get depth, leaf state and pickup support.
 */
object AddressApi {

    fun register(server: StubServer) {
        // AddressApiService.getAreaAddress: the areas under a parent (a country id for the top level).
        server.route("GET", "/area/{parent_id}/areas") { call ->
            val parent = call.pathLong("parent_id")
            // Only direct children are listed, matched on parentId. Each item walks its own path
            // and station list again, so the cost grows with the number of areas times the number
            // of stations.
            call.ok(obj("areas" to areas(call.store).filter { it.long("parentId") == parent }.map { areaItem(call.store, it) }))
        }

        // AddressApiService.getPickupStationList: the stations in an area or any area under it.
        server.route("GET", "/area/{parent_id}/pickup-stations") { call ->
            val area = call.pathLong("parent_id")
            // A station matches when the asked area lies anywhere on its area's path. For example,
            // with area 12 under area 3, a station in 12 has path [3, 12], so asking for 3 or for
            // 12 lists it.
            val list = stations(call.store).filter { area in areaPath(call.store, it.long("areaId")).map { a -> a.long("id") } }
            call.ok(obj("pickupStations" to list.map { station(call.store, it) }))
        }

        // DataApiService.getCdnPickUpStationsMap: where the country's station file is, and its version.
        server.route("GET", "/c/map/{county}/networkFileInfo.json") { call ->
            call.raw(obj("timeStamp" to call.store.contentVersion, "fileUrl" to "${call.base}/c/map/${call.path("county")}/network.json"))
        }
        // The county segment is only part of the route and does not filter anything, so every
        // station of the store is listed. remove returns the old value, which is re-added under
        // the network name.
        server.route("GET", "/c/map/{county}/network.json") { call ->
            call.raw(stations(call.store).map { s ->
                station(call.store, s).apply {
                    // the CDN file names them as the delivery network does
                    add("networkId", remove("id")); add("networkName", remove("name"))
                }
            })
        }

        // The first call for a user creates that user's book from the seeded addresses.
        server.route("GET", "/shipping-address") { call -> call.ok(addresses(call).map { addressItem(call.store, it) }) }

        server.route("POST", "/shipping-address") { call ->
            val list = addresses(call)
            val address = JsonObject().apply { addProperty("id", nextId(call.store)) }
            fill(call, address)
            // The first address in an empty book becomes the default whatever isDefault says.
            if (list.isEmpty()) address.addProperty("default", true)
            // The new address is not in the list yet, so clearing every entry leaves only the new
            // one as default.
            if (address.bool("default")) list.forEach { it.addProperty("default", false) }
            list.add(address)
            call.ok(addressItem(call.store, address))
        }

        server.route("PATCH", "/shipping-address") { call ->
            val list = addresses(call)
            val id = call.param("addressId")?.toLongOrNull() ?: throw ApiError(400, "addressId is required")
            val address = list.firstOrNull { it.long("id") == id } ?: throw ApiError(404, "No such address")
            fill(call, address)
            // The identity check skips the edited entry, so it stays the only default.
            if (address.bool("default")) list.forEach { if (it !== address) it.addProperty("default", false) }
            call.ok(addressItem(call.store, address))
        }

        server.route("DELETE", "/shipping-address/{id}") { call ->
            val list = addresses(call)
            val id = call.pathLong("id")
            val address = list.firstOrNull { it.long("id") == id } ?: throw ApiError(404, "No such address")
            list.remove(address)
            // Deleting the default moves the flag to the first remaining entry. If the book is now
            // empty, nothing is flagged.
            if (address.bool("default")) list.firstOrNull()?.addProperty("default", true)
            call.ok(obj("id" to id))
        }

        // AppApiService.getDefaultShippingAddress: the caller's default address, or none.
        server.route("GET", "/default-shipping-address") { call ->
            call.ok(addresses(call).firstOrNull { it.bool("default") }?.let { addressItem(call.store, it) })
        }

        // The 404 check runs before any flag changes, so an unknown id leaves the book as it was.
        server.route("PATCH", "/default-shipping-address") { call ->
            val id = call.param("defaultId")?.toLongOrNull() ?: throw ApiError(400, "defaultId is required")
            val list = addresses(call)
            if (list.none { it.long("id") == id }) throw ApiError(404, "No such address")
            list.forEach { it.addProperty("default", it.long("id") == id) }
            call.ok(obj("defaultId" to id))
        }

        // No check is made that the id exists, so an id that is not in the book leaves every entry
        // unselected.
        server.route("PATCH", "/select-shipping-address") { call ->
            val id = call.param("selectedId")?.toLongOrNull() ?: throw ApiError(400, "selectedId is required")
            addresses(call).forEach { it.addProperty("selected", it.long("id") == id) }
            call.ok(obj("selectedId" to id))
        }
    }

    /**
     * Without the system property, the path is resolved against the working directory.
     */
    private fun addressSeed(): File = File(System.getProperty("elrotia.addressSeed", "stubs/stubserver/address-seed.json"))

    private fun areas(store: Store) = books(store).areas

    private fun stations(store: Store) = books(store).stations

    private fun area(store: Store, id: Long) = areas(store).firstOrNull { it.long("id") == id }

    /** The area and its ancestors, top level first. */
    fun areaPath(store: Store, id: Long): List<JsonObject> {
        val path = mutableListOf<JsonObject>()
        var a = area(store, id)
        while (a != null) {
            path.add(0, a)
            a = area(store, a.long("parentId"))
        }
        return path
    }

    /**
     * An area is a leaf when no area names it as its parent.
     */
    private fun isLeaf(store: Store, a: JsonObject) = areas(store).none { it.long("parentId") == a.long("id") }

    private fun stationsUnder(store: Store, id: Long) =
        stations(store).filter { s -> areaPath(store, s.long("areaId")).any { it.long("id") == id } }

    /**
     * deep is the path length, so a top-level area has deep 1.
     */
    private fun areaItem(store: Store, a: JsonObject) = obj(
        "id" to a.long("id"), "name" to a.str("name"), "parentId" to a.long("parentId"), "deep" to areaPath(store, a.long("id")).size,
        "isLeaf" to isLeaf(store, a), "isSupportToDoor" to a.bool("toDoor"),
        "isSupportPickup" to stationsUnder(store, a.long("id")).isNotEmpty()
    )

    private fun station(store: Store, s: JsonObject) = obj(
        "id" to s.long("id"), "name" to s.str("name"), "address" to s.str("address"), "businessTime" to s.str("businessTime"),
        "phone" to s.str("phone"), "isSupportCod" to s.bool("cod"), "latitude" to s.get("latitude"), "longitude" to s.get("longitude"),
        "areaInfo" to areaPath(store, s.long("areaId")).map { obj("areaId" to it.long("id"), "areaName" to it.str("name"), "parentId" to it.long("parentId")) }
    )

    /**
     * This area's data, per store: the areas and stations of address-seed.json, the address books
     * by user id (a user's seeded addresses first), and the next address id.
     */
    private class Books(seed: JsonObject) {
        val areas: List<JsonObject> = seed.getAsJsonArray("areas").map { it.asJsonObject }
        val stations: List<JsonObject> = seed.getAsJsonArray("pickupStations").map { it.asJsonObject }
        val seededAddresses: List<JsonObject> = seed.getAsJsonArray("addresses").map { it.asJsonObject }
        // Filled lazily by addresses, keyed by the userId string.
        val byUser = mutableMapOf<String, MutableList<JsonObject>>()
        // Read and then incremented by nextId, so the first id handed out is 5000.
        var nextId = 5000L
    }

    /**
     * Keyed weakly by Store, so a store's books go away with the store. The map itself has no
     * locking.
     */
    private val books = java.util.WeakHashMap<Store, Books>()

    /**
     * The seed file is read and parsed only on the first use for each store.
     */
    private fun books(store: Store) = books.getOrPut(store) { Books(JsonParser.parseString(addressSeed().readText()).asJsonObject) }

    /** The caller's address book; a user's seeded addresses are its first entries. */
    fun addresses(call: Call): MutableList<JsonObject> = addresses(call.store, call.requireUser().str("userId")!!)

    /** The address book of user [userId]. */
    fun addresses(store: Store, userId: String): MutableList<JsonObject> = books(store).byUser.getOrPut(userId) {
        // deepCopy keeps edits to the book from changing the seeded objects that later books copy.
        books(store).seededAddresses.filter { it.str("userId") == userId }.map { it.deepCopy() }.toMutableList()
    }

    private fun nextId(store: Store): Long = books(store).nextId++

    /** Takes the form of an add or edit into [address]: a pickup station, or an area and a doorstep address. */
    private fun fill(call: Call, address: JsonObject) {
        val store = call.store
        // A missing or unparseable id becomes 0, which means no station.
        val stationId = call.param("pickupStationId")?.toLongOrNull() ?: 0L
        val areaId = call.param("areaId")?.toLongOrNull() ?: 0L
        val station = stations(store).firstOrNull { it.long("id") == stationId }
        // Only a positive id that matches no station is rejected.
        if (stationId > 0 && station == null) throw ApiError(400, "No such pickup station")
        // A chosen station's area takes precedence over the areaId sent in the form.
        val leafId = station?.long("areaId") ?: areaId
        val leaf = area(store, leafId) ?: throw ApiError(400, "Please select your region")
        if (!isLeaf(store, leaf)) throw ApiError(400, "Please select your region down to the last level")
        // Doorstep support is required only when no station is chosen.
        if (station == null && !leaf.bool("toDoor")) throw ApiError(400, "Doorstep delivery is not available in ${leaf.str("name")}")
        val given = call.param("givenName")?.trim().orEmpty()
        val family = call.param("familyName")?.trim().orEmpty()
        val phone = call.param("phone")?.trim().orEmpty()
        if (given.isEmpty() || family.isEmpty()) throw ApiError(400, "Please enter your name")
        if (phone.isEmpty()) throw ApiError(400, "Please enter your phone number")
        // With a station, its own address replaces whatever address text was sent.
        val text = station?.str("address") ?: call.param("address")?.trim().orEmpty()
        if (text.isEmpty()) throw ApiError(400, "Please enter your detailed address")
        // Every check above runs before this first write, so a rejected form leaves the address
        // untouched.
        address.addProperty("givenName", given)
        address.addProperty("familyName", family)
        address.addProperty("phone", phone)
        address.addProperty("areaId", leafId)
        address.addProperty("pickupStationId", station?.long("id") ?: 0L)
        address.addProperty("address", text)
        address.addProperty("selectedByLocation", call.param("selectedByLocation") == "true")
        // Without isDefault the stored flag is kept. "1" sets it, and any other value clears it.
        call.param("isDefault")?.let { address.addProperty("default", it == "1") }
    }

    fun addressItem(store: Store, a: JsonObject): JsonObject {
        // An unknown areaId gives an empty path, so leaf is null and both support flags come out
        // false.
        val path = areaPath(store, a.long("areaId"))
        val leaf = path.lastOrNull()
        // An address with pickupStationId 0 finds no station unless one has id 0, so isSupportCod
        // falls back to true and addressType is 1.
        val station = stations(store).firstOrNull { it.long("id") == a.long("pickupStationId") }
        return obj(
            "id" to a.long("id"), "address" to a.str("address"), "phone" to a.str("phone"),
            "givenName" to a.str("givenName"), "familyName" to a.str("familyName"), "default" to a.bool("default"),
            // the receiver's name as the app's address dialog joins it (MyAddressListDialogRvAdapter)
            "name" to "${a.str("givenName")} ${a.str("familyName")}",
            "areaNameList" to path.map { areaItem(store, it) },
            "isSupportToDoor" to (leaf?.bool("toDoor") ?: false),
            "isSupportPickup" to (leaf != null && stationsUnder(store, leaf.long("id")).isNotEmpty()),
            "pickupStationId" to a.long("pickupStationId"), "isSupportCod" to (station?.bool("cod") ?: true),
            // how the address book labels the row (AddressListAdapter): 2 a pickup station, 1 the doorstep
            "addressType" to if (station != null) 2 else 1,
            "isSelected" to a.bool("selected"), "selectedByLocation" to a.bool("selectedByLocation"),
            "status" to 1, "earnedCoins" to 0
        )
    }
}
