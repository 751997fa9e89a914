/*
 * Stand-in API, the older pages' account requests: the older sign-in (act=login, by phone or
 * e-mail and password, answered with the key the older requests send; or by a code sent by SMS,
 * kept in UserApi's outbox), the older password recovery (send_captcha to a phone or an e-mail,
 * check_captcha, find_password: a new password by that code), the older sign-up (code_register, register: an account by a phone or
 * e-mail code and a password, signed in, and the invitation code its dialog sends: check_invite_code), the bind pages' phone and e-mail (phone_bind, third_bind, their codes by send_captcha; the e-mail earns its coin task), the address book (act=address&op=list) and profile, the signed-in user's
 * profile and address book as the activity service gives them (userInfo, userAddress, from the
 * user and the address book AddressApi keeps), whether the phone is bound, whether the profile is
 * complete, the older personal info page's profile (act=get&op=profile_info) and its Save (act=submit&op=profile), the older
 * message list (act=get&op=message: the member's station messages, as the new-message mark reads them), the user's voucher counts, the older account tab's figures (act=my&op=info: the member
 * with its order counts, coins, wish list and followed stores, and the goods recommended;
 * act=account&op=other_info: goods viewed, usable vouchers and the wallet), and the wallet the
 * cashier reports for a user (its balance and whether it is set up, from seed.json).
 */
package stubserver

import com.google.gson.JsonObject
import socketserver.Member

object OldAccountApi {

    fun register(server: StubServer) {
        OldApi.php("login", "index") { call ->
            val account = call.param("username")?.trim().orEmpty()
            // a username that is no e-mail address is a phone, read as the older code requests read it (with country_code, UserApi.withCallingCode)
            val phone = if (account.contains('@')) null else UserApi.withCallingCode(call.param("country_code")?.trim().orEmpty(), account)
            val user = call.store.users.firstOrNull { u ->
                account.isNotEmpty() && (u.str("email").equals(account, true) || u.str("phone") == phone)
            }
            if (user == null || user.str("password") == null || user.str("password") != call.param("password")) return@php OldApi.error("Incorrect account or password")
            OldApi.ok(call, obj("username" to user.str("nick"), "key" to user.str("accessToken"), "access_token" to user.str("accessToken"),
                "refresh_token" to user.str("refreshToken"), "expires_in" to 7200, "userid" to user.str("userId"),
                "member_mobile" to user.str("phone"), "email" to user.str("email"), "member_avatar" to profile(user).str("avatar"),
                "member_mobile_bind" to if (user.str("phone").isNullOrEmpty()) 0 else 1, "member_email_bind" to if (user.str("email").isNullOrEmpty()) 0 else 1,
                "order_count" to (call.store.seed.getAsJsonArray("orders")?.count { it.asJsonObject.str("userId") == user.str("userId") } ?: 0)))
        }

        // The older sign-in by SMS code (LoginFragment), the password recovery (FindPwdByPhoneActivity, FindPwdByMailActivity), the older
        // sign-up pages and the bind pages (BindPhoneActivity, BindEmailActivity: /buyer/v1/...): the code goes to UserApi's outbox for the
        // number with its calling code (type 1) or the e-mail address (type 2), answered with the word the sign-up and recovery pages toast.
        fun sendCode(call: Call): Reply {
            val target = target(call) ?: return invalid(call)
            UserApi.send(call.store, target, 1)
            return call.raw(obj("code" to 200, "datas" to null, "message" to "The verification code has been sent"))
        }
        OldApi.path(server, "/v1/{site}/buyer/send_captcha", ::sendCode)
        OldApi.path(server, "/buyer/v1/{site}/send_captcha", ::sendCode)

        // The recovery's code page (FindPwdEnterCodeActivity): the code is checked but kept, as the new password page sends it again.
        OldApi.path(server, "/v1/{site}/buyer/check_captcha") { call ->
            val target = target(call) ?: return@path invalid(call)
            if (UserApi.lastCode(call.store, target)?.code != call.param("captcha")?.trim()) return@path OldApi.error("The verification code is incorrect")
            OldApi.ok(call, null)
        }

        // The recovery's new password (FindPwdSetNewPwdActivity): that account's password, set once its code is right (the code then used up).
        OldApi.path(server, "/v1/{site}/buyer/find_password") { call ->
            val target = target(call) ?: return@path invalid(call)
            passwordRefusal(call)?.let { return@path OldApi.error(it) }
            val user = accountOf(call, target) ?: return@path OldApi.error("No account uses $target")
            if (!UserApi.take(call.store, target, call.param("captcha"))) return@path OldApi.error("The verification code is incorrect")
            user.addProperty("password", call.param("password"))
            call.raw(obj("code" to 200, "datas" to null, "message" to "Your password has been reset"))
        }

        // Signs in by that code, making an account for a number not seen before; answered as the older sign-in reads it (bean.Login).
        OldApi.path(server, "/v1/{site}/buyer/quick_registration") { call ->
            val phone = phone(call) ?: return@path OldApi.error("Please enter a valid phone number")
            if (!UserApi.take(call.store, phone, call.param("captcha"))) return@path OldApi.error("The verification code is incorrect")
            val user = call.store.users.firstOrNull { it.str("phone") == phone } ?: UserApi.newUser(call, "phone" to phone)
            OldApi.ok(call, login(call, user))
        }

        // The older sign-up (RegisterFragment and RegisterEnterCodeNewActivity: code_register; RegisterSetPwdActivity: register): an account
        // for the phone (type 1) or the e-mail (type 2) its code was sent to (the code then used up), with that password, refused when that
        // phone or e-mail already has one; answered signed in, as bean.Login, with the word RegisterSetPwdActivity toasts (msg).
        fun signUp(call: Call): Reply {
            val target = target(call) ?: return invalid(call)
            passwordRefusal(call)?.let { return OldApi.error(it) }
            val field = if (call.param("type") == "2") "email" else "phone"
            if (accountOf(call, target) != null) return OldApi.error(if (field == "email") "This e-mail address already has an account" else "This phone number already has an account")
            if (!UserApi.take(call.store, target, call.param("captcha"))) return OldApi.error("The verification code is incorrect")
            val user = UserApi.newUser(call, field to target)
            user.addProperty("password", call.param("password"))
            return OldApi.ok(call, login(call, user).apply { addProperty("msg", "Registered successfully") })
        }
        OldApi.path(server, "/v1/{site}/buyer/code_register", ::signUp)
        OldApi.path(server, "/v1/{site}/buyer/register", ::signUp)

        // The invitation code RegisterSetPwdActivity's dialog sends after the sign-up (member_invitation_code): the new member's inviter, as /invite
        // keeps it (the page reads no answer).
        OldApi.path(server, "/buyer/v1/{site}/check_invite_code") { call ->
            val user = OldApi.user(call) ?: return@path OldApi.error("Please log in")
            UserApi.referRefusal(call, user, call.param("member_invitation_code")?.trim().orEmpty())?.let { return@path OldApi.error(it) }
            OldApi.ok(call, null)
        }

        // The bind pages' Confirm (BindPhoneActivity: phone_bind; BindEmailActivity: third_bind, type 2): the signed-in user's phone or
        // e-mail once its code is right (the code then used up), refused when another account has it; answered with the word the pages toast
        // (and for the e-mail page's CashRewards the coins of the "bindEmail" task, cash_rewards, earned once a member).
        fun bind(call: Call): Reply {
            val user = OldApi.user(call) ?: return OldApi.error("Please log in")
            val target = target(call) ?: return invalid(call)
            val field = if (call.param("type") == "2") "email" else "phone"
            if (accountOf(call, target).let { it != null && it !== user })
                return OldApi.error(if (field == "email") "This e-mail address is bound to another account" else "This phone number is bound to another account")
            if (!UserApi.take(call.store, target, call.param("captcha"))) return OldApi.error("The verification code is incorrect")
            val earned = UserApi.setBound(call.store, user, field, target)
            return call.raw(obj("code" to 200, "datas" to if (field == "email") obj("cash_rewards" to earned.toString()) else null,
                "message" to if (field == "email") "Your e-mail address has been bound" else "Your phone number has been bound"))
        }
        OldApi.path(server, "/buyer/v1/{site}/phone_bind", ::bind)
        OldApi.path(server, "/buyer/v1/{site}/third_bind", ::bind)

        // The signed-in user's address book (act=address&op=list), asked after the older sign-in.
        OldApi.php("address", "list") { call ->
            val user = OldApi.user(call) ?: return@php OldApi.error("Please log in")
            OldApi.ok(call, obj("address_list" to AddressApi.addresses(call.store, user.str("userId")!!).map { address(call, it) }))
        }

        // The signed-in user's profile as the older pages read it (ProfileData): sex 1 male, 2 female, 0 not said.
        OldApi.path(server, "/buyer/v1/{site}/profile") { call ->
            val p = profile(OldApi.signedIn(call))
            OldApi.ok(call, obj("first_name" to p.str("firstName"), "last_name" to p.str("lastName"), "birthday" to p.str("birthday"),
                "sex" to p.int("gender").toString()))
        }

        // The older personal info page's profile: member_sex 1 male, 2 female, 0 not said; the age range of the birthday as the page offers them.
        OldApi.php("get", "profile_info") { call ->
            val p = profile(OldApi.user(call) ?: return@php OldApi.error("Please log in"))
            val age = p.str("birthday")?.takeIf { it.isNotEmpty() }?.let { java.time.Period.between(java.time.LocalDate.parse(it), java.time.LocalDate.now()).years }
            OldApi.ok(call, obj("member_profile" to obj("member_sex" to p.int("gender"), "member_truename" to p.str("nickname"), "member_age_range" to (p.str("ageRange") ?: when {
                age == null -> ""; age < 18 -> "Less than 18"; age <= 25 -> "18-25"; age <= 40 -> "25-40"; age <= 55 -> "40-55"; else -> "Above 55" }))))
        }

        // The personal info page's Save: truename, sex (1 male, 2 female) and age_range kept on the member's profile, which profile_info answers back.
        OldApi.php("submit", "profile") { call ->
            val user = OldApi.user(call) ?: return@php OldApi.error("Please log in")
            val name = call.param("truename")?.trim().orEmpty()
            val sex = call.param("sex")?.toIntOrNull()?.takeIf { it in 1..2 } ?: return@php OldApi.error("Please select your gender")
            val age = call.param("age_range")?.takeIf { it.isNotBlank() } ?: return@php OldApi.error("Please select your age")
            if (name.isEmpty()) return@php OldApi.error("Please enter your name")
            UserApi.rename(user, name)
            UserApi.setGender(user, sex)
            UserApi.profileOf(user).addProperty("ageRange", age)
            OldApi.ok(call, "success")
        }

        // The older message list (MessageActivity, MessageNewActivity): the member's station messages newer than time (seconds), if sent, as
        // bean.Message (type 1 notification, 2 order, 3 promotion, a comment as a notification; status 1 unread, 2 read) with the newest one's time, which the list sends
        // back next time and the new-message mark (act=check&op=new_msg) reads too; no customer service account in the seed.
        OldApi.php("get", "message") { call ->
            val id = OldApi.user(call)?.str("userId") ?: return@php OldApi.error("Please log in")
            val since = call.param("time")?.toLongOrNull() ?: 0
            val mine = call.store.list("stationMessages").filter { it.str("userId") == id && OldHomeApi.stamp(it.str("time")) > since }
            OldApi.ok(call, obj("msg" to mine.map { m ->
                obj("id" to m.long("id").toString(), "type" to (m.int("msgSourceType").takeIf { it in 1..3 } ?: 1), "title" to m.str("title"), "content" to m.str("content"),
                    "time" to OldHomeApi.stamp(m.str("time")).toString(), "status" to if (m.bool("read")) 2 else 1, "m_type" to 0)
            }, "time" to (mine.maxOfOrNull { OldHomeApi.stamp(it.str("time")) } ?: since).takeIf { it > 0 }?.toString().orEmpty(),
                "customer_user_id" to "", "customer_user_name" to ""))
        }

        // The older chat's Send (MessageTalkActivity): the message to to_member_id (the store's id, as the older order details give it)
        // kept in the chat host's room of the member with that store, where the newer chat reads it too (m_type 1 goods, 2 order,
        // 3 a photo, none a text: the newer chat's types 3, 4, 2 and 1), answered with its time in seconds. A photo comes as a multipart
        // form with the file as "photo", kept as the newer uploads keep theirs; the message is its URL.
        OldApi.path(server, "/buyer/v1/{site}/sendTalkMessage") { call ->
            val user = OldApi.user(call) ?: return@path OldApi.error("Please log in")
            val parts = OldUploadApi.parts(call).associateBy { it.name }
            fun param(name: String) = call.param(name) ?: parts[name]?.let { String(it.bytes, Charsets.UTF_8) }
            val shop = call.store.stores.firstOrNull { it.long("id").toString() == param("to_member_id") } ?: return@path OldApi.error("This store does not exist")
            val type = when (param("m_type")) { null -> 1; "1" -> 3; "2" -> 4; "3" -> 2; else -> return@path OldApi.error("This message cannot be sent") }
            val photo = parts["photo"]?.takeIf { it.filename != null && it.bytes.isNotEmpty() }
            val content = if (type == 2) photo?.let { UploadApi.keep(call, "talk", it.filename!!, it.bytes, it.type ?: "application/octet-stream") } ?: return@path OldApi.error("Please choose a picture")
                else param("message")?.trim().orEmpty().ifEmpty { return@path OldApi.error("Please enter a message") }
            val chat = ChatApi.chat(call.server)
            val room = chat.room(Member(user.str("userId")!!, user.str("nick") ?: "", profile(user).str("avatar") ?: "", 1),
                Member(shop.long("id").toString(), shop.str("name") ?: "", shop.str("logo") ?: "", 2))
            call.raw(obj("code" to 200, "data" to obj("time" to chat.send(room, room.buyer, type, content).time.toString())))
        }

        OldApi.activity("userInfo") { call ->
            val user = OldApi.signedIn(call)
            OldApi.ok(call, obj("member_id" to user.long("userId"), "userid" to user.str("userId"), "member_name" to user.str("nick"),
                "avatar" to profile(user).str("avatar"), "member_mobile" to user.str("phone"), "country_code" to user.str("region")))
        }

        OldApi.activity("userAddress") { call ->
            OldApi.signedIn(call)
            val pickup = OldApi.data(call).str("dlypType") == "1"
            OldApi.ok(call, AddressApi.addresses(call).filter { pickup || it.long("pickupStationId") == 0L }.map { address(call, it) })
        }

        OldApi.path(server, "/buyer/v1/{site}/check-bind") { call ->
            val user = OldApi.signedIn(call)
            OldApi.ok(call, obj("phoneIsBind" to if (user.str("phone").isNullOrEmpty()) "0" else "1",
                "emailIsBind" to if (user.str("email").isNullOrEmpty()) "0" else "1"))
        }

        // The profile is complete once it has a name, a gender and a birthday.
        OldApi.path(server, "/buyer/v1/{site}/checkInfo") { call ->
            val p = profile(OldApi.signedIn(call))
            OldApi.ok(call, obj("is_full" to (!p.str("nickname").isNullOrEmpty() && p.int("gender") != 0 && !p.str("birthday").isNullOrEmpty())))
        }

        OldApi.php("voucher", "count") { call ->
            OrderApi.seed(call.store)
            val user = OldApi.user(call) ?: return@php OldApi.error("Please log in")
            // VoucherApi's statuses: 1 usable, 2 used, 3 expired.
            val mine = VoucherApi.mine(call.store, user.str("userId")!!).map { VoucherApi.mineItem(call.store, it).int("status") }
            OldApi.ok(call, obj("available_count" to mine.count { it == 1 }.toString(),
                "used_count" to mine.count { it == 2 }.toString(), "expired_count" to mine.count { it == 3 }.toString()))
        }

        // The older account tab's member (MineInfo; member_sex -1 not said, 0 female, 1 male; member_ww the bound Facebook
        // name) with its order counts as the older order list counts its tabs (OldOrderApi), and the recommended goods under it.
        OldApi.php("my", "info") { call ->
            OrderApi.seed(call.store)
            val user = OldApi.user(call) ?: return@php OldApi.error("Please log in")
            val id = user.str("userId")!!
            val p = profile(user)
            val orders = OldOrderApi.orders(call.store, id)
            fun count(type: String) = OldOrderApi.of(orders, type).size
            OldApi.ok(call, obj("member_info" to obj("member_id" to id, "user_name" to user.str("nick"), "avator" to p.str("avatar"),
                "member_truename" to p.str("nickname"), "member_mobile" to user.str("phone"), "point" to user.int("coins").toString(),
                "member_email_bind" to if (user.str("email").isNullOrEmpty()) 0 else 1, "member_mobile_bind" to if (user.str("phone").isNullOrEmpty()) 0 else 1,
                "member_birthday" to p.str("birthday"), "member_ww" to user.str("fbUserName"), "member_sex" to when (p.int("gender")) { 1 -> 1; 2 -> 0; else -> -1 },
                "favorites_goods" to MineApi.list(call.store, id, "wishLists").size(), "favorites_store" to ShoppingSeed.follows(call.store, id).size,
                "order_count" to orders.size, "order_nopay_count" to count("state_new"),
                "order_pay_count" to count("state_pay"), "order_intraist_count" to count("state_send"), "order_noeval_count" to count("not_evaluated"),
                "able_enter_code_invite" to if (user.str("referredBy") == null) 1 else 0, "shop_user" to 2),
                "recommend" to call.store.goods.sortedByDescending { it.int("reviews") }.take(10).map { OldApi.goodsItem(it) }))
        }

        // The older account tab's other figures and the wallet the older payment pages offer (wallet.issue 1: it may pay).
        OldApi.php("account", "other_info") { call ->
            OrderApi.seed(call.store)
            val user = OldApi.user(call) ?: return@php OldApi.error("Please log in")
            val id = user.str("userId")!!
            val balance = user.int("walletBalance").toDouble()
            OldApi.ok(call, obj("invite_friends_tips" to "Invite friends and get 50 coins for each", "invite_friends_rewards" to 50,
                "browse_goods_count" to MineApi.list(call.store, id, "recentViews").size(),
                "voucher_available_count" to VoucherApi.mine(call.store, id).count { VoucherApi.mineItem(call.store, it).int("status") == 1 },
                "background_image" to "", "able_enter_code_invite" to if (user.str("referredBy") == null) "1" else "0",
                "wallet" to obj("initialized" to user.bool("walletInitialized"), "balance" to "%,.2f".format(balance), "balance_float" to balance),
                "payment_method" to obj("wallet" to obj("issue" to 1))))
        }

        // The cashier's wallet of a user (merchantUserId), answered without the older wrapper.
        server.route("POST", "/api/getWalletInfo.htm") { call ->
            val user = call.store.users.firstOrNull { it.str("userId") == call.param("merchantUserId") }
                ?: return@route call.raw(obj("success" to false, "status" to "USER_NOT_FOUND", "data" to null))
            call.raw(obj("success" to true, "status" to "SUCCESS", "data" to obj("userId" to user.str("userId"),
                "initialized" to user.bool("walletInitialized"), "balance" to "%,.2f".format(user.int("walletBalance").toDouble()),
                "accountLocked" to false, "remainingOfFailures" to 3, "signType" to "MD5")))
        }
    }

    private fun profile(user: JsonObject): JsonObject = user.getAsJsonObject("profile") ?: JsonObject()

    /**
     * The number of an older code request (country_code and phone) as the store keeps it, with its calling code; null if it is none
     * (not digits, or fewer than 6). The phone is read as the newer pages' is (UserApi.withCallingCode): with or without "+", with
     * country_code in front or a leading 0, so "+254700000001", "254700000001" and "0700000001" beside 254 are the same number.
     */
    private fun phone(call: Call): String? {
        val phone = call.param("phone")?.trim()?.trimStart('+', '0')?.takeIf { it.length >= 6 && it.all(Char::isDigit) } ?: return null
        return UserApi.withCallingCode(call.param("country_code")?.trim().orEmpty(), phone)
    }

    /** The phone (type 1, as [phone] builds it) or the lower-cased e-mail (type 2) of an older code request, as the outbox keeps it; null if it is none. */
    private fun target(call: Call): String? =
        if (call.param("type") == "2") call.param("email")?.trim()?.lowercase()?.takeIf { it.contains('@') } else phone(call)

    /** The account whose phone or (lower-cased) e-mail is [target], as [target] gives it. */
    private fun accountOf(call: Call, target: String): JsonObject? = call.store.users.firstOrNull { it.str("phone") == target || it.str("email")?.lowercase() == target }

    /** Why the password and password_confirmation of an older request are refused (at least 6 characters, both alike); null if they are not. */
    private fun passwordRefusal(call: Call): String? {
        val password = call.param("password").orEmpty()
        return if (password.length < 6) "The password needs at least 6 characters"
            else if (password != call.param("password_confirmation")) "The passwords do not match" else null
    }

    /** [user] signed in, as the older sign-in by code and sign-up read it (bean.Login). */
    private fun login(call: Call, user: JsonObject): JsonObject = obj("key" to user.str("accessToken"), "userid" to user.str("userId"),
        "username" to user.str("nick"), "access_token" to user.str("accessToken"), "refresh_token" to user.str("refreshToken"), "expires_in" to 7200,
        "has_address" to if (AddressApi.addresses(call.store, user.str("userId")!!).isEmpty()) 0 else 1)

    private fun invalid(call: Call) = OldApi.error(if (call.param("type") == "2") "Please enter a valid e-mail address" else "Please enter a valid phone number")

    /** An address of the book as the older pages read it (bean.Address). */
    private fun address(call: Call, a: JsonObject): JsonObject {
        val item = AddressApi.addressItem(call.store, a)
        val path = item.arr("areaNameList").map { it.asJsonObject }
        val country = call.store.countries.firstOrNull { it.str("code") == call.regionCode }
        // the older pages print area_code before the number, so it goes without it
        val phone = a.str("phone")?.removePrefix(country?.str("callingCode") ?: "")
        return obj("address_id" to a.long("id").toString(), "member_id" to OldApi.user(call)?.str("userId"),
            "true_name" to a.str("givenName"), "last_name" to a.str("familyName"), "mob_phone" to phone, "tel_phone" to phone,
            "address" to a.str("address"), "is_default" to if (a.bool("default")) 1 else 0,
            "area_id" to path.lastOrNull()?.long("id")?.toString(), "area_info" to path.joinToString(" ") { it.str("name") ?: "" },
            "city_id" to path.getOrNull(1)?.long("id")?.toString(), "city_name" to path.getOrNull(1)?.str("name"),
            "area_first" to path.getOrNull(0)?.str("name"), "area_second" to path.getOrNull(1)?.str("name"), "area_name" to path.lastOrNull()?.str("name"),
            "country_code" to country?.str("code"), "area_code" to country?.str("callingCode"), "dlyp_id" to a.long("pickupStationId"))
    }
}
