/*
 * Stand-in API, the LP pay SDK's cashier (com.elrotia.pay, LPApiService): the list of pay channels
 * of a country. Channels come from pay-seed.json beside this file, filtered by the country code and
 * currency the SDK sends; one page holds them all. Nothing here takes a payment.
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

object LPPayApi {

    fun register(server: StubServer) {
        if (server.store.seed.get("payChannels") == null) {
            val file = File(StubServer.defaultSeed().parentFile, "pay-seed.json")
            server.store.seed.add("payChannels", JsonParser.parseString(file.readText()).asJsonObject.get("payChannels"))
        }

        // LPChannelTask: {countryCode, currency, page, merchantId?} → {code: 200, msg, data: {channels}}.
        server.route("POST", "/v2/open/getChannelList") { call ->
            val body = call.json().asJsonObject
            val country = body.get("countryCode")?.asString
            val currency = body.get("currency")?.asString
            val channels = JsonArray()
            call.store.list("payChannels")
                .filter { it.str("countryCode") == country && it.str("currency") == currency }
                .forEach { ch -> channels.add(ch.deepCopy().apply { remove("countryCode"); remove("currency") }) }
            Reply(200, StubServer.gson.toJson(JsonObject().apply {
                addProperty("code", 200)
                addProperty("msg", "success")
                add("data", JsonObject().apply { add("channels", channels) })
            }).replace("{base}", call.base))
        }
    }
}
