/*
 * Stand-in API, the older goods page's scratch card: a signed-in user gets one card per goods,
 * previewed with the voucher it holds (the card's prize voucher kind, from old-seed.json), and
 * scratching it gives them that voucher (claimed as VoucherApi claims one). A card already
 * scratched is not offered again. Scratched cards are kept in the store ("scratchedCards").
 */
package stubserver

import com.google.gson.JsonObject

object OldScratchCardApi {

    fun register(server: StubServer) {
        OldApi.php("scratchcardinfo", "preview") { call ->
            val user = OldApi.user(call) ?: return@php OldApi.error("Please log in")
            OldApi.ok(call, card(call, scratched(call.store, user, call.param("source")) == null))
        }

        OldApi.php("scratchcardinfo", "index") { call ->
            val user = OldApi.user(call) ?: return@php OldApi.error("Please log in")
            val source = call.param("source") ?: return@php OldApi.error("No such card")
            if (scratched(call.store, user, source) != null) return@php OldApi.error("This card has been scratched")
            OrderApi.seed(call.store)
            try {
                VoucherApi.claim(call.store, user, prize(call.store).long("genId"))
            } catch (e: ApiError) {
                return@php OldApi.error(e.message ?: "This card can't be scratched")
            }
            OldSeed.records(call.store, "scratchedCards").add(obj("userId" to user.str("userId"), "source" to source))
            OldApi.ok(call, card(call, true))
        }
    }

    private fun setting(store: Store): JsonObject = OldSeed.old(store).getAsJsonObject("scratchCard")

    private fun prize(store: Store): JsonObject {
        OrderApi.seed(store)
        return VoucherApi.gen(store, setting(store).long("genId")) ?: throw ApiError(500, "no prize voucher")
    }

    private fun scratched(store: Store, user: JsonObject, source: String?): JsonObject? =
        OldSeed.records(store, "scratchedCards").map { it.asJsonObject }.firstOrNull { it.str("userId") == user.str("userId") && it.str("source") == source }

    /** The card as ScratchCardInfo: offered or not, and the voucher it holds. */
    private fun card(call: Call, offered: Boolean): JsonObject {
        val s = setting(call.store)
        val gen = prize(call.store)
        return obj("id" to s.str("id"), "title" to s.str("title"), "bg_image" to s.str("bg_image"), "area_content" to s.str("area_content"),
            "has_scratch_card" to if (offered) 1 else 0, "has_rewards" to 1, "is_fission" to 0,
            "message" to if (offered) null else s.str("message"),
            "voucher_info" to obj("voucher_t_id" to gen.long("genId").toString(), "voucher_type" to "1", "voucher_t_price" to gen.int("amount").toString(),
                "voucher_discount_price" to gen.int("amount"), "voucher_use_name" to gen.str("notice"), "voucher_t_limit" to gen.int("limitBillAmount").toString(),
                "voucher_t_shipping_desc" to gen.str("usageScope"), "voucher_store_name" to gen.str("name"), "voucher_t_available" to OldGoodsApi.available(gen)))
    }
}
