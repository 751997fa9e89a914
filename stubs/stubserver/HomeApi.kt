/*
 * Stand-in API, home area: the CDN home map and the files it points at (banners, flash sale,
 * shortcuts, today's deals, new arrivals, brands, hot and front categories, app update,
 * recommendations), the recommendation list, the brands page and the images that all of them name.
 * Every file is built from the store when asked for.
 */
package stubserver

import com.google.gson.JsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.imageio.ImageIO

object HomeApi {

    /** The CDN files of the home map, by the key the app files them under. */
    val HOME_FILES = listOf(
        "banner_app_v2", "flashsale", "shortcuts_app_v2", "today_deal", "new_arrival_en",
        "brand", "hot_categories", "front_categories", "app_update"
    )

    fun register(server: StubServer) {
        // DataApiService.getCdnHomeMap: each file with its timestamp and where to fetch it.
        server.route("GET", "/{env}/file-cache/{county}/home_map.json") { call ->
            val cc = call.path("county")
            val map = JsonObject()
            for (key in HOME_FILES) {
                map.add(key, obj("timestamp" to call.store.contentVersion, "url" to "{base}/cdn/$cc/$key.json"))
            }
            call.raw(map)
        }

        // DataApiService.getCdnRecommendMap: home_user_<userId>_map.json.
        server.route("GET", "/{env}/file-cache/{county}/recommended/{file}") { call ->
            val file = call.path("file")
            val userId = file.removePrefix("home_user_").removeSuffix("_map.json")
            if (file == userId) throw ApiError(404, "No file $file", 404)
            call.raw(obj("timestamp" to call.store.contentVersion,
                "url" to "{base}/cdn/${call.path("county")}/recommend.json?user=$userId"))
        }

        // DataApiService.getCdnItemInfo: the files themselves.
        server.route("GET", "/cdn/{county}/{file}") { call ->
            val key = call.path("file").removeSuffix(".json")
            call.raw(homeFile(call.store, key) ?: throw ApiError(404, "No file $key", 404))
        }

        // DataApiService.getRecommendedGoodsList: a page of recommendations.
        server.route("GET", "/recommended/{scenario}") { call ->
            val limit = call.int("limit", 20)
            val skip = call.int("skip", 0)
            call.ok(obj("listings" to recommended(call.store).drop(skip).take(limit).map { recommendItem(it) }))
        }

        // AppApiService.getBrands: all brands or the hot ones, a page at a time.
        server.route("GET", "/brands") { call ->
            val hot = call.param("isHot") == "1"
            val all = call.store.brands.filter { !hot || brandHasGoods(call.store, it.long("id")) }
            val page = all.drop(call.int("skip", 0)).take(call.int("limit", 20))
            call.ok(obj("total" to all.size, "brands" to page.map { brandItem(it) }))
        }

        // Images named by the seed: a plain picture whose colour follows its name.
        server.route("GET", "/img/{name}") { call -> Reply(200, picture(call.path("name")), "image/png") }
    }

    /** The CDN file of [key], or null when there is none. */
    fun homeFile(store: Store, key: String): Any? = when (key) {
        "banner_app_v2" -> obj("banner" to JsonObject().apply {
            store.list("banners").groupBy { it.str("position")!! }.forEach { (position, list) ->
                add(position, json(list.map { b ->
                    obj("imageUrl" to b.str("imageUrl"), "configType" to b.int("configType"), "value" to b.str("value"),
                        "enabled" to true, "index" to b.int("index"), "userGroupType" to 0)
                }))
            }
        })
        "flashsale" -> obj("data" to flashSessions(store))
        "shortcuts_app_v2" -> obj("enabled" to true, "displayMode" to 0, "appShortcutList" to store.list("shortcuts").map { s ->
            obj("name" to s.str("name"), "icon" to s.str("icon"), "configType" to s.int("configType"),
                "value" to s.str("value"), "enabled" to true, "index" to s.int("index"), "userGroupType" to 0)
        })
        "today_deal" -> obj("isWhatNew" to false, "data" to store.goods.filter { it.bool("todayDeal") }.map { channelItem(it) })
        "new_arrival_en" -> obj("isWhatNew" to true, "data" to store.goods.filter { it.bool("isNew") }.map { channelItem(it) })
        "brand" -> obj(
            "brands" to obj("data" to store.brands.map { b ->
                obj("id" to b.long("id"), "name" to b.str("name"), "logo" to b.str("logo"),
                    "linkType" to 1, "linkValue" to b.long("id").toString())
            }),
            "brandsSettings" to obj("appShow" to store.brands.isNotEmpty(), "moreShow" to true)
        )
        "hot_categories" -> obj("data" to obj("subs" to store.categories.filter { it.bool("hot") }.map { CategoryApi.node(it, 1) }))
        "front_categories" -> obj("data" to obj("subs" to store.categories.map { CategoryApi.node(it, 1) }))
        "app_update" -> store.seed.getAsJsonObject("appUpdate")
        "recommend" -> obj("listings" to recommended(store).take(20).map { recommendItem(it) })
        else -> null
    }

    /** The running flash-sale session and the next one, over the goods that carry a flash price. */
    fun flashSessions(store: Store): List<JsonObject> {
        val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        val start = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.HOURS).minusHours(1)
        val goods = store.goods.filter { it.has("flashPrice") }
        return (0..1).map { i ->
            val from = start.plusHours(4L * i)
            val skus = goods.mapIndexed { index, g ->
                val sku = g.arr("skus")[0].asJsonObject
                obj("skuId" to sku.long("skuId"), "title" to g.str("title"), "image" to g.str("image"), "index" to index,
                    "activityPrice" to g.int("flashPrice"), "listPrice" to sku.int("listPrice"),
                    "storeName" to store.storeById(g.long("storeId"))?.str("name"))
            }
            obj("session" to obj("id" to 100 + i, "startTime" to fmt.format(from), "endTime" to fmt.format(from.plusHours(4)),
                "status" to if (i == 0) 1 else 0, "skuId" to 0),
                "skus" to skus)
        }
    }

    /** Goods in recommendation order: the most reviewed first. */
    fun recommended(store: Store): List<JsonObject> = store.goods.sortedByDescending { it.int("reviews") }

    fun minSale(g: JsonObject) = g.arr("skus").minOf { it.asJsonObject.int("salePrice") }
    fun maxSale(g: JsonObject) = g.arr("skus").maxOf { it.asJsonObject.int("salePrice") }
    fun minList(g: JsonObject) = g.arr("skus").minOf { it.asJsonObject.int("listPrice") }
    fun maxList(g: JsonObject) = g.arr("skus").maxOf { it.asJsonObject.int("listPrice") }
    fun firstSku(g: JsonObject) = g.arr("skus")[0].asJsonObject.long("skuId")

    /** A goods entry as the recommendation lists carry it (GoodsInfo). */
    fun recommendItem(g: JsonObject) = obj(
        "id" to g.long("listingId"), "listingId" to g.long("listingId"), "skuId" to firstSku(g), "defaultSkuId" to firstSku(g),
        "title" to g.str("title"), "image" to g.str("image"), "minPrice" to minSale(g), "maxPrice" to maxSale(g),
        "minListPrice" to minList(g), "maxListPrice" to maxList(g), "reviews" to g.int("reviews"),
        "reviewStar" to g.get("reviewStar")?.asFloat
    )

    private fun channelItem(g: JsonObject) = obj(
        "id" to g.long("listingId"), "title" to g.str("title"), "image" to g.str("image"),
        "minPrice" to minSale(g), "maxListPrice" to maxList(g)
    )

    /** A brand as the brand lists carry it: link type 1 opens the goods list of the brand id it links to. */
    private fun brandItem(b: JsonObject) = obj(
        "id" to b.long("id"), "name" to b.str("name"), "logo" to b.str("logo"), "linkType" to 1, "linkValue" to b.long("id").toString()
    )

    private fun brandHasGoods(store: Store, brandId: Long) = store.goods.any { it.long("brandId") == brandId }

    private fun picture(name: String): ByteArray {
        val image = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        val hue = (name.hashCode() and 0xffff) / 65535f
        g.color = Color.getHSBColor(hue, 0.45f, 0.9f)
        g.fillRect(0, 0, 240, 240)
        g.color = Color.getHSBColor(hue, 0.6f, 0.7f)
        g.fillOval(60, 60, 120, 120)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
