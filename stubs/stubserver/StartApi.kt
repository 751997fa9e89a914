/*
 * Stand-in API, start area: the country list, the launch image, the app config file, the push-token
 * binding, the new-user route and the analytics/recommend-cache notices that the start sends.
 */
package stubserver

object StartApi {

    fun register(server: StubServer) {
        // AppApiService.getCountryList: the registration config only when asked for.
        server.route("GET", "/regions") { call ->
            val withConfig = call.param("isRegistrationConfig") == "1"
            call.ok(call.store.countries.map { c ->
                c.deepCopy().apply { if (!withConfig) remove("registrationConfig") }
            })
        }

        // AppApiService.getSplashImage: the launch advert of the caller's country.
        server.route("GET", "/startup-image") { call -> call.ok(call.store.seed.getAsJsonObject("splash")) }

        // DataApiService.getObsAppConfig: an unwrapped file.
        server.route("GET", "/appconfig.json") { call -> call.raw(call.store.seed.getAsJsonObject("appConfig")) }

        // AppApiService.bind/unBindFireBaseToken: the tokens kept per owner.
        server.route("PUT", "/device") { call ->
            val token = call.param("token") ?: throw ApiError(400, "token is required")
            call.store.deviceTokens.getOrPut(call.owner) { mutableSetOf() }.add(token)
            call.ok(null)
        }
        // the device's token goes from whoever held it (the app unbinds after its user is signed out)
        server.route("DELETE", "/device") { call ->
            val token = call.param("token") ?: throw ApiError(400, "token is required")
            call.store.deviceTokens.values.forEach { it.remove(token) }
            call.ok(null)
        }

        // AppApiService.newUserConfig: where a new-user link leads, by its route.
        server.route("GET", "/basecommon/v1/data-analysis/custom-route-redirect") { call ->
            val route = call.param("route") ?: ""
            val found = call.store.list("customRoutes").firstOrNull { it.str("route") == route }
                ?: throw ApiError(404, "No page for $route")
            call.ok(obj("customRouteId" to found.long("customRouteId"), "userGroupId" to found.long("userGroupId"),
                "redirectContent" to found.str("redirectContent")))
        }

        // DataApiService.updateRecommendCache: the next recommend file is built anew.
        server.route("POST", "/home-recommend-cache") { call ->
            call.store.contentVersion++
            call.ok(null)
        }

        // DataApiService.eventApi: analytics events are taken and counted, nothing more.
        server.route("POST", "/event") { call ->
            call.store.events.add(call.json())
            call.ok(null)
        }
    }
}
