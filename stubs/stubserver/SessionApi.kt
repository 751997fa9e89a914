/*
 * Stand-in API, session: renewing a signed-in user's tokens (DataApiService.refreshToken and
 * refreshTokenSus). The refresh token names the user; the answer carries a new access token, and
 * the old one stops being accepted. An unknown refresh token is refused with 401.
 */
package stubserver

import java.util.UUID

object SessionApi {

    fun register(server: StubServer) {
        server.route("POST", "/session/token") { call ->
            val refreshToken = call.param("refreshToken")
            val user = call.store.users.firstOrNull { refreshToken != null && it.str("refreshToken") == refreshToken }
                ?: throw ApiError(401, "Please log in again", 401)
            user.addProperty("accessToken", "token-${UUID.randomUUID()}")
            call.ok(UserApi.userInfo(user, false))
        }
    }
}
