/*
 * Stand-in API, user area: sign-in by password, by a code sent to a phone or an e-mail, by Google
 * or Facebook (a new account is made for a number, address or account id not seen before); codes
 * (kept in an outbox per store, as the SMS and mail gateways would deliver them); passwords;
 * profile edits; the bound contacts; binding a phone, e-mail, WhatsApp number, Facebook or Google account; invite
 * codes; the account's ID and tax details.
 */
package stubserver

import com.google.gson.JsonObject
import java.util.UUID

object UserApi {

    /** A code sent to [target] (a phone number or an e-mail address), answered with its serial [sn]. */
    class SentCode(val sn: String, val target: String, val code: String, val type: Int)

    private class State {
        // read by tests on their own thread, hence a list safe across threads
        val outbox: MutableList<SentCode> = java.util.concurrent.CopyOnWriteArrayList()
        var nextUserId = 20001L
    }

    private val states = java.util.WeakHashMap<Store, State>()
    private fun state(store: Store) = synchronized(states) { states.getOrPut(store) { State() } }

    /** The newest code sent to [target], as the phone or mailbox would show it. */
    fun lastCode(store: Store, target: String): SentCode? = state(store).outbox.lastOrNull { it.target == target }

    fun register(server: StubServer) {
        server.route("POST", "/sms/code") { call ->
            val phone = call.param("phone")?.trim().orEmpty()
            if (phone.length < 6 || !phone.all { it.isDigit() }) throw ApiError(400, "Please enter a valid phone number")
            call.ok(obj("sn" to send(call.store, fullPhone(call, phone), call.int("type", 0)).sn))
        }
        server.route("POST", "/email/code") { call ->
            val email = call.param("email")?.trim().orEmpty()
            if (!email.contains('@')) throw ApiError(400, "Please enter a valid e-mail address")
            call.ok(obj("sn" to send(call.store, email.lowercase(), call.int("type", 0)).sn))
        }

        server.route("POST", "/login-by-password") { call ->
            val account = call.param("account")?.trim().orEmpty()
            val user = call.store.users.firstOrNull { matches(call, it, account) && it.str("password") != null }
            if (user == null || user.str("password") != call.param("password")) throw ApiError(1001, "Incorrect account or password")
            call.ok(userInfo(user, registered = false))
        }

        server.route("POST", "/v2/login-by-code") { call ->
            val phone = verify(call, call.param("phone")?.let { fullPhone(call, it.trim()) })
            val existing = call.store.users.firstOrNull { it.str("phone") == phone }
            call.ok(userInfo(existing ?: newUser(call, "phone" to phone), registered = existing == null))
        }
        server.route("POST", "/login-by-email") { call ->
            val email = verify(call, call.param("email")?.trim()?.lowercase())
            val existing = call.store.users.firstOrNull { it.str("email") == email }
            call.ok(userInfo(existing ?: newUser(call, "email" to email), registered = existing == null))
        }

        // Google and Facebook: the account id the sign-in SDK handed over names the shop account.
        server.route("GET", "/login-by-google") { call ->
            val id = call.param("googleAccountId") ?: throw ApiError(400, "googleAccountId is required")
            call.ok(obj("isNewUser" to call.store.users.none { it.str("googleAccountId") == id }, "isPhoneBound" to false, "isEmailBound" to false))
        }
        server.route("POST", "/login-by-google") { call ->
            val id = call.param("googleAccountId")?.takeIf { it.isNotEmpty() && !call.param("idToken").isNullOrEmpty() }
                ?: throw ApiError(400, "Google sign-in failed")
            val existing = call.store.users.firstOrNull { it.str("googleAccountId") == id }
            call.ok(userInfo(existing ?: newUser(call, "googleAccountId" to id), registered = existing == null))
        }
        server.route("POST", "/login-by-facebook") { call ->
            val id = call.param("fbUserId")?.takeIf { it.isNotEmpty() && !call.param("fbAccessToken").isNullOrEmpty() }
                ?: throw ApiError(400, "Facebook sign-in failed")
            val existing = call.store.users.firstOrNull { it.str("fbUserId") == id }
            call.ok(userInfo(existing ?: newUser(call, "fbUserId" to id), registered = existing == null))
        }

        // First password (after sign-up) and a reset through a code.
        server.route("POST", "/password") { call ->
            val user = call.requireUser()
            user.addProperty("password", checkedPassword(call))
            call.ok(obj("isSetPwd" to true))
        }
        server.route("PUT", "/password") { call ->
            val password = checkedPassword(call)
            val target = verify(call, null)
            val user = call.store.users.firstOrNull { it.str("phone") == target || it.str("email") == target }
                ?: throw ApiError(404, "No account uses $target")
            user.addProperty("password", password)
            call.ok(obj("isSetPwd" to true))
        }

        server.route("PATCH", "/me/profile") { call ->
            val user = call.requireUser()
            val profile = profileOf(user)
            call.param("nickname")?.let {
                if (it.isBlank()) throw ApiError(400, "Nickname can't be empty")
                rename(user, it)
            }
            call.param("bio")?.let { profile.addProperty("bio", it) }
            call.param("avatar")?.let { profile.addProperty("avatar", it) }
            call.param("birthday")?.let { profile.addProperty("birthday", it) }
            call.param("gender")?.let {
                setGender(user, it.toIntOrNull()?.takeIf { v -> v in 0..2 } ?: throw ApiError(400, "Unknown gender"))
            }
            call.ok(profile)
        }

        server.route("POST", "/account/phone") { call ->
            val phone = verify(call, call.param("phone")?.let { fullPhone(call, it.trim()) })
            bind(call, "phone", phone, 1)
        }
        server.route("POST", "/account/email") { call ->
            val email = verify(call, call.param("email")?.trim()?.lowercase())
            bind(call, "email", email, 2)
        }
        server.route("POST", "/account/bind-whatsapp") { call ->
            val phone = verify(call, call.param("phone")?.let { fullPhone(call, it.trim()) })
            bind(call, "whatsAppPhone", phone, 7)
        }
        // The contacts the account has bound, by type: 1 phone, 2 e-mail, 7 WhatsApp.
        server.route("GET", "/account/contacts") { call ->
            val user = call.requireUser()
            call.ok(listOf("phone" to 1, "email" to 2, "whatsAppPhone" to 7).mapNotNull { (field, type) ->
                user.str(field)?.let { obj("id" to type, "type" to type, "value" to it, "verified" to true, "credential" to true) }
            })
        }

        server.route("GET", "/account/bind-facebook") { call ->
            val user = call.requireUser()
            call.ok(obj("isBind" to (user.str("fbUserId") != null), "fbUserId" to user.str("fbUserId"), "fbUserName" to user.str("fbUserName")))
        }
        server.route("POST", "/account/bind-facebook") { call ->
            val user = tokenUser(call)
            val id = call.param("fbUserId")?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "Facebook sign-in failed")
            if (call.store.users.any { it !== user && it.str("fbUserId") == id }) throw ApiError(400, "This Facebook account is bound to another account")
            user.addProperty("fbUserId", id)
            call.param("fbUserName")?.let { user.addProperty("fbUserName", it) }
            call.ok(obj("isBind" to true, "fbUserId" to id, "fbUserName" to user.str("fbUserName")))
        }
        server.route("POST", "/account/bind-google") { call ->
            val user = tokenUser(call)
            val id = call.param("googleAccountId")?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "Google sign-in failed")
            if (call.store.users.any { it !== user && it.str("googleAccountId") == id }) throw ApiError(400, "This Google account is bound to another account")
            user.addProperty("googleAccountId", id)
            call.ok(obj("isBind" to true, "googleAccountId" to id))
        }

        server.route("POST", "/invite") { call ->
            val user = call.requireUser()
            val code = call.param("code")?.trim().orEmpty()
            referRefusal(call, user, code)?.let { throw ApiError(400, it) }
            call.ok(obj("code" to code, "inviterId" to user.str("referredBy")))
        }

        // The account's ID and tax details (UserApiService.getEntities / updateEntities); none saved yet answers null.
        server.route("GET", "/baseuser/v1/users/business-entities") { call ->
            call.ok(call.requireUser().getAsJsonObject("businessEntity"))
        }
        server.route("PUT", "/baseuser/v1/users/business-entities") { call ->
            val user = call.requireUser()
            val body = call.json().asJsonObject
            if (body.str("entity_id_number").isNullOrBlank() || body.str("tax_id").isNullOrBlank()) throw ApiError(400, "The ID number and the tax PIN are required")
            val entity = obj("id" to user.long("userId"), "user_id" to user.long("userId"), "kc_user_id" to user.str("userId"),
                "entity_type" to 1, "entity_name" to user.str("nick"), "entity_id_number" to body.str("entity_id_number"),
                "entity_id_images" to body.get("entity_id_images"), "tax_id" to body.str("tax_id"),
                "tax_identification_files" to body.get("tax_identification_files"))
            user.add("businessEntity", entity)
            call.ok(entity)
        }
    }

    fun send(store: Store, target: String, type: Int): SentCode {
        val code = SentCode(UUID.randomUUID().toString(), target, (100000 + java.util.Random().nextInt(900000)).toString(), type)
        state(store).outbox.add(code)
        return code
    }

    /** Checks "sn" and "code" against the outbox; the code's target is returned (and must be [target] when given). */
    private fun verify(call: Call, target: String?): String {
        val sn = call.param("sn").orEmpty()
        val sent = state(call.store).outbox.lastOrNull { it.sn == sn } ?: throw ApiError(1002, "Please get a verification code first")
        if (sent.code != call.param("code")?.trim()) throw ApiError(1003, "The verification code is incorrect")
        if (target != null && sent.target != target) throw ApiError(1003, "The verification code is incorrect")
        state(call.store).outbox.remove(sent)
        return sent.target
    }

    /** Takes the newest code sent to [target] when it is [code] (a code serves once); false when it is not. */
    fun take(store: Store, target: String, code: String?): Boolean {
        val sent = lastCode(store, target)?.takeIf { it.code == code?.trim() } ?: return false
        return state(store).outbox.remove(sent)
    }

    /**
     * A phone number with the country's calling code in front, as the store keeps them. The
     * country is the form's "region" (code) or "regionId", else the Pfx-Region header (an id), else
     * the caller's region.
     */
    private fun fullPhone(call: Call, phone: String): String {
        val countries = call.store.countries
        val country = call.param("region")?.let { r -> countries.firstOrNull { it.str("code") == r } }
            ?: (call.param("regionId") ?: call.header("Pfx-Region"))?.toLongOrNull()?.let { id -> countries.firstOrNull { it.long("id") == id } }
            ?: countries.firstOrNull { it.str("code") == call.regionCode }
        return withCallingCode(country?.str("callingCode") ?: "", phone)
    }

    /**
     * [phone] as typed (with or without "+", with its [callingCode] or a leading 0) as the store
     * keeps it: the calling code, then the digits. Shared by [fullPhone] and the older pages' numbers (OldAccountApi).
     */
    internal fun withCallingCode(callingCode: String, phone: String): String {
        val digits = phone.trimStart('+', '0')
        return if (callingCode.isNotEmpty() && !digits.startsWith(callingCode)) callingCode + digits else digits
    }

    private fun matches(call: Call, user: JsonObject, account: String) =
        if (account.contains('@')) user.str("email")?.equals(account, true) == true
        else user.str("phone") == fullPhone(call, account)

    private fun checkedPassword(call: Call): String {
        val password = call.param("password").orEmpty()
        if (password.length < 6) throw ApiError(400, "The password needs at least 6 characters")
        if (call.param("confirmPassword") != null && call.param("confirmPassword") != password) throw ApiError(400, "The passwords do not match")
        return password
    }

    /** The user of the Pfx-AccessToken header the binding calls send, or the signed-in one. */
    private fun tokenUser(call: Call): JsonObject =
        call.header("Pfx-AccessToken")?.let { call.store.userByToken(it) } ?: call.requireUser()

    private fun bind(call: Call, field: String, value: String, type: Int): Reply {
        val user = call.requireUser()
        if (call.store.users.any { it !== user && it.str(field) == value }) throw ApiError(400, "$value is bound to another account")
        val earned = setBound(call.store, user, field, value)
        return call.ok(obj("id" to type, "type" to type, "value" to value, "verified" to true, "credential" to true,
            "timeCreated" to java.time.Instant.now().toString(), "earnedCoins" to earned))
    }

    /** [user]'s bound [field] (phone, email, whatsAppPhone), on the profile too, as a bind page sets it; answers the coins an e-mail earns (the task "bindEmail", once a member). */
    internal fun setBound(store: Store, user: JsonObject, field: String, value: String): Int {
        user.addProperty(field, value)
        profileOf(user).addProperty(field, value)
        return if (field == "email") CoinsApi.earnTask(store, user, "bindEmail") else 0
    }

    internal fun inviteCode(user: JsonObject) = user.str("inviteCode") ?: "INV${user.str("userId")}"

    /** Why [user] can't take [code] as the invite code they came by (one used already, or no one else's), or null once taken (referredBy; the inviter earns the "invite" task). */
    internal fun referRefusal(call: Call, user: JsonObject, code: String): String? {
        if (user.str("referredBy") != null) return "You have already used an invite code"
        val inviter = call.store.users.firstOrNull { inviteCode(it) == code && it !== user } ?: return "Invalid invite code"
        user.addProperty("referredBy", inviter.str("userId"))
        CoinsApi.earnTask(call.store, inviter, "invite")
        return null
    }

    /** [user]'s profile, made at its first change. */
    fun profileOf(user: JsonObject): JsonObject = user.getAsJsonObject("profile") ?: JsonObject().also { user.add("profile", it) }

    /** [user]'s nickname, on the profile and as the nick the sign-in answers carry. */
    fun rename(user: JsonObject, nickname: String) { profileOf(user).addProperty("nickname", nickname); user.addProperty("nick", nickname) }

    /** [user]'s gender (0 secret, 1 male, 2 female) with its word. */
    fun setGender(user: JsonObject, gender: Int) = profileOf(user).run { addProperty("gender", gender); addProperty("genderText", listOf("Secret", "Male", "Female")[gender]) }

    fun newUser(call: Call, vararg ids: Pair<String, String>): JsonObject {
        val id = state(call.store).nextUserId++.toString()
        val user = obj("userId" to id, "accessToken" to "token-${UUID.randomUUID()}", "refreshToken" to "refresh-${UUID.randomUUID()}",
            "password" to null, "nick" to "User $id", "region" to call.regionCode, "coins" to 0,
            "profile" to obj("nickname" to "User $id", "gender" to 0, "genderText" to "Secret", "avatar" to null))
        for ((k, v) in ids) {
            user.addProperty(k, v)
            if (k == "phone" || k == "email") user.getAsJsonObject("profile").addProperty(k, v)
        }
        call.store.seed.getAsJsonArray("users").add(user)
        return user
    }

    /** The answer of every sign-in: tokens, the account and whether it was made just now. */
    fun userInfo(user: JsonObject, registered: Boolean): JsonObject {
        val now = System.currentTimeMillis() / 1000
        val profile = (user.getAsJsonObject("profile") ?: JsonObject()).deepCopy().apply { addProperty("inviteCode", inviteCode(user)) }
        return obj(
            "userId" to user.str("userId"), "accessToken" to user.str("accessToken"), "refreshToken" to user.str("refreshToken"),
            "accessTokenTimeout" to now + 7 * 86400, "refreshTokenTimeout" to now + 30 * 86400, "longLoginTime" to now,
            "nick" to user.str("nick"), "phone" to user.str("phone"), "email" to user.str("email"), "region" to user.str("region"),
            "fbUserId" to user.str("fbUserId"), "profile" to profile,
            "isExistAccount" to !registered, "isRegister" to registered, "isSetPwd" to (user.str("password") != null), "isRefer" to (user.str("referredBy") != null)
        )
    }
}
