/*
 * Stand-in web pages that the app opens in its web view (the H5 host): the help centre (its home
 * with the questions asked most, and each article: terms, privacy, about, return policies, ...; the
 * older pages' Help and their Terms and Privacy page),
 * an order's returns and refunds page, an order's tracking page, the user's KForce application,
 * the member's invitation page (Invite Friends: their code and the coins a friend's sign-up earns them)
 * and the customer-service page. Built from mine-seed.json and the orders, users and coins in the store.
 * The pages talk to the app through its JS bridge, the object "androidWebObject": they set the
 * title, offer a share, hide the toolbar where the page draws its own, read the login state and
 * open app pages (toAndroidActivity with an action, navigateAppActivity with a navigation type
 * and value).
 */
package stubserver

import com.google.gson.JsonObject
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Base64

object WebApi {

    private val TRACK_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm", java.util.Locale.ENGLISH)

    fun register(server: StubServer) {
        // HttpConstant.getFaqWebUrl: the help centre's home; the older Me tab's Help opens it as /help.
        for (path in listOf("/help-center/home", "/help")) server.route("GET", path) { call ->
            val help = helpCenter(call)
            val items = help.arr("articles").map { it.asJsonObject }.filter { it.bool("faq") }
                .joinToString("") { "<li><a href=\"/help-center/${it.str("id")}\">${esc(it.str("title"))}</a></li>" }
            html(help.str("title"), "<ul>$items</ul>" +
                "<p><a href=\"/salesmartly_ssq.html\">Still need help? Contact us</a></p>")
        }

        // The older sign-in's and sign-up's Terms and Privacy link: the Terms and Conditions and the Privacy Policy articles.
        server.route("GET", "/policy") { call ->
            val help = helpCenter(call)
            val articles = listOf("oh_3537", "oh_3467").map { article(help, it)!! }
            html(articles.joinToString(" & ") { it.str("title")!! }, articles.joinToString("") { "<h2>${esc(it.str("title"))}</h2>" + paragraphs(it) })
        }

        // The articles: HttpConstant.getTermsConditionsUrl, getPrivacyPolicyUrl, getMultiCountyIntroWebUrl, ...
        server.route("GET", "/help-center/{id}") { call ->
            val id = call.path("id")
            val article = article(helpCenter(call), id)
                ?: return@route htmlReply(404, page("Not found", "<p>This article does not exist.</p>", ""))
            val body = paragraphs(article)
            val script = StringBuilder()
            if (article.bool("share")) {
                script.append("bridge('setShare', JSON.stringify({shareLink: location.href, shareTitle: document.title, " +
                    "shareContents: ${js(article.arr("body")[0].asString)}, visible: 1}));")
            }
            if (article.bool("login")) {
                // Pages for signed-in users greet them, or send them to log in.
                script.append("var info = bridge('isLoginToLogin') ? JSON.parse(bridge('getAuthInfo') || '{}') : null;" +
                    "if (info) document.getElementById('who').textContent = 'Signed in as ' + (info.nick || '');")
            }
            html(article.str("title"), body + "<p id=\"who\"></p>" + links(article), script.toString())
        }

        // HttpConstant.getAfterSaleWebUrl (order details, the paid order list): returns and refunds of the order ?order_sn=.
        OrderApi.route(server, "GET", "/after-sale") { call ->
            val sn = call.param("order_sn")
            val order = OrderApi.allOrders(call.store).firstOrNull { it.str("code") == sn }
                ?: return@route htmlReply(404, page("Return/Refund", "<p>This order does not exist.</p>", ""))
            val symbol = GoodsApi.currency(call)
            val items = order.arr("items").map { it.asJsonObject }.joinToString("") {
                "<li>${esc(it.str("title"))} (${esc(it.str("spec"))}) x ${it.int("count")}, $symbol ${it.int("salePrice")}</li>"
            }
            val refund = order.getAsJsonObject("refund")?.let { "<p>Refund: ${esc(it.str("refundStatus"))}, ${esc(it.str("refundMessage"))}</p>" } ?: ""
            val policy = article(helpCenter(call), "oh_3348")
            html("Return/Refund", "<h3>Order ${esc(sn)}, ${esc(order.str("storeName"))}</h3><ul>$items</ul>$refund" +
                (policy?.let(::paragraphs) ?: "") +
                "<p><a href=\"/help-center/oh_3348\">${esc(policy?.str("title"))}</a></p>" +
                "<p><a href=\"/salesmartly_ssq.html\">Contact us to return an item</a></p>")
        }

        // HttpConstant.getOrderTackerWebUrl (order list, order details): an order's tracking steps, newest first, by its waybill or order code.
        OrderApi.route(server, "GET", "/logistics/{waybill}") { call ->
            val no = call.path("waybill")
            val order = OrderApi.allOrders(call.store).firstOrNull { OrderApi.waybill(it) == no || it.str("code") == no }
                ?: return@route htmlReply(404, page("Package tracking", "<p>No package has this number.</p>", ""))
            val steps = order.arr("tracks").map { it.asJsonObject }.reversed().joinToString("") {
                "<li><b>${esc(it.str("content"))}</b><br>${TRACK_TIME.withZone(call.store.zone).format(Instant.parse(it.str("createdAt")))}</li>"
            }
            html("Package tracking", "<h3>Waybill ${OrderApi.waybill(order)}</h3>" +
                "<p>Order ${esc(order.str("code"))}, ${esc(order.str("storeName"))}</p><ol>$steps</ol>")
        }

        // HttpConstant.getKForceApplicationUrl: the application of the user whose id (with the time after it) the token carries.
        server.route("GET", "/kforce/application") { call ->
            val said = runCatching { String(Base64.getMimeDecoder().decode(call.param("userToken") ?: "")) }.getOrDefault("")
            val user = call.store.users.firstOrNull { u -> u.str("userId")?.let { said.startsWith(it) && said.length == it.length + 10 } == true }
            val agent = user?.getAsJsonObject("salesAgent")
                ?: return@route htmlReply(404, page("KForce application", "<p>No KForce application was found.</p>", ""))
            val state = if (agent.int("status") == 1) "Under review" else "Not approved" + (agent.str("operatorReason")?.let { " ($it)" } ?: "")
            html("KForce application", "<h3>Your KForce application</h3><p>Status: ${esc(state)}</p><table>" +
                listOf("Name" to user.str("nick"), "Phone" to user.str("phone"), "Email" to user.str("email"),
                    "Settlement account" to agent.str("settlementAccountName"), "Account number" to agent.str("settlementAccountSn"),
                    "Currency" to agent.str("settlementCurrency"), "Applied on" to agent.str("createdTime")?.take(10))
                    .joinToString("") { (k, v) -> "<tr><td>$k</td><td>${esc(v)}</td></tr>" } + "</table>")
        }

        // Invite Friends (the older Me tab, Coin Rewards with ?userId=, the newer coins centre's invite task): the member's
        // invitation code, the coins a friend's sign-up with it earns them (none once earned), Copy and Share.
        OrderApi.route(server, "GET", "/invitFriends") { call ->
            val user = OldApi.user(call) ?: (call.header("key") ?: call.param("app_key"))?.let { call.store.userByToken(it) }
                ?: call.param("userId")?.let { id -> call.store.users.firstOrNull { it.str("userId") == id } }
                ?: return@route html("Invite Friends", "<p>Sign in to see your invitation code.</p>")
            val code = UserApi.inviteCode(user)
            val share = "Sign up with my invitation code $code and shop with me."
            val reward = CoinsApi.toEarn(call.store, user, "invite")?.let { "A friend who signs up with your code earns you ${it.int("amount")} coins." }
                ?: "You have earned the coins for inviting a friend."
            html("Invite Friends", "<p>Your invitation code</p><h2 id=\"code\">${esc(code)}</h2><p id=\"reward\">$reward</p>" +
                "<button onclick=\"copyCode(${attr(js(code))})\">Copy</button>" +
                "<button id=\"share\" onclick=\"shareCode(${attr(js("Invite Friends"))}, ${attr(js(share))})\">Share</button>",
                // The newer web view (no appBean) shares from its bar, not the button.
                "if (!window.appBean) { bridge('setShare', JSON.stringify({shareTitle: 'Invite Friends', shareContents: ${js(share)}, shareLink: '', visible: 1}));" +
                " document.getElementById('share').style.display = 'none'; }")
        }

        // HttpConstant.getSaleSmartlyUrl (NavigateManager.toCustomService): draws its own header.
        server.route("GET", "/salesmartly_ssq.html") { call ->
            val cs = call.store.also { MineApi.load(it) }.seed.getAsJsonObject("customerService")
            val body = "<h3>${esc(cs.str("title"))}</h3><p>${esc(cs.str("hours"))}</p>" +
                "<p><a href=\"tel:${cs.str("phone")}\">Call ${esc(cs.str("phone"))}</a></p>" +
                "<p><a href=\"mailto:${cs.str("email")}\">${esc(cs.str("email"))}</a></p>" + links(cs)
            html(cs.str("title"), body, "bridge('hideToolBar');")
        }
    }

    private fun helpCenter(call: Call): JsonObject = call.store.also { MineApi.load(it) }.seed.getAsJsonObject("helpCenter")

    /** The help centre's article [id], if it has one. */
    private fun article(help: JsonObject, id: String?): JsonObject? = help.arr("articles").map { it.asJsonObject }.firstOrNull { it.str("id") == id }

    /** An article's body, a paragraph each. */
    private fun paragraphs(article: JsonObject): String = article.arr("body").joinToString("") { "<p>${esc(it.asString)}</p>" }

    /** Buttons that open app pages: "links" through toAndroidActivity, "navigate" through navigateAppActivity. */
    private fun links(item: JsonObject): String {
        val out = StringBuilder()
        for (l in item.arr("links").map { it.asJsonObject }) {
            val params = l.arr("params").map { it.asJsonObject }.joinToString(",") { "{name: ${js(it.str("name"))}, value: ${js(it.str("value"))}}" }
            out.append("<button onclick=\"openApp(${attr(js(l.str("action")))}, [$params])\">${esc(l.str("label"))}</button>")
        }
        for (n in item.arr("navigate").map { it.asJsonObject }) {
            out.append("<button onclick=\"navigate(${n.int("configType")}, ${attr(js(n.str("value")))})\">${esc(n.str("label"))}</button>")
        }
        return out.toString()
    }

    private fun html(title: String?, body: String, script: String = ""): Reply = htmlReply(200, page(title, body, script))

    private fun page(title: String?, body: String, script: String): ByteArray = ("<!DOCTYPE html><html><head>" +
        "<meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
        "<title>${esc(title)}</title><script>" +
        "function bridge(m) { var o = window.androidWebObject; if (!o || !o[m]) return null;" +
        " return o[m].apply(o, Array.prototype.slice.call(arguments, 1)); }" +
        "function openApp(action, params) { bridge('toAndroidActivity', JSON.stringify({action: action, params: params})); }" +
        "function navigate(type, value) { bridge('navigateAppActivity', JSON.stringify({configType: type, value: value, scenes: 'web', sourceValue: ''})); }" +
        // Copy and Share (the invite page): the older web view's appBean, else the newer bridge's copy.
        "function copyCode(c) { window.appBean ? appBean.copyText(c) : bridge('clickItemShare', JSON.stringify({channel: 'CopyLink', shareContents: c})); }" +
        "function shareCode(t, s) { if (window.appBean) appBean.nativeShare(t, s, '', ''); }" +
        "window.onload = function () { bridge('setTitle', document.title); $script };" +
        "</script></head><body>$body</body></html>").toByteArray(Charsets.UTF_8)

    private fun htmlReply(status: Int, bytes: ByteArray) = Reply(status, bytes, "text/html; charset=utf-8")

    private fun esc(s: String?): String = (s ?: "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    /** A JavaScript string literal. */
    private fun js(s: String?): String = StubServer.gson.toJson(s ?: "")

    /** A value placed inside a double-quoted HTML attribute. */
    private fun attr(s: String): String = s.replace("&", "&amp;").replace("\"", "&quot;")
}
