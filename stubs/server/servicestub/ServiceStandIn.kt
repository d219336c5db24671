// Stand-in for the app's server (service.example), which can't be had here: a small working
// service on this machine, with okhttp's MockWebServer as its HTTP and WebSocket engine. It keeps
// real state (accounts and their app codes, filters, balances, free quotas, the latest release)
// and pushes the ads posted to it (POST /stub/ads) to the listening users whose filter is active.
package servicestub

import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each open socket is sent "ping" every pingSeconds, with the first ping one full period after
 * start; the default is 20 seconds.
 */
class ServiceStandIn(private val pingSeconds: Long = 20) {
    /**
     * Filters are changed in place by toggle and read by postAd, which reaches a filter's users
     * only while both active and providerActive are true.
     */
    class Filter(
        val id: Int,
        var name: String,
        var active: Boolean,
        var dailyCost: Int,
        var providerName: String = "Авито",
        var providerActive: Boolean = true,
        var periodLabel: String = "Сразу",
        var loadPhone: Boolean = false,
        var sendToEmail: Boolean = false,
        var sendToTelegram: Boolean = false,
        var sendToMobileApp: Boolean = true,
    )

    class Account(
        val id: Int,
        val email: String,
        val password: String,
        var balance: Double,
        var freeQuota: Int,
    ) {
        /**
         * The code is the account id, a colon and a random UUID with its dashes removed, so
         * account 3 gets "3:" and 32 hex digits. Login hands it out, and both authorized and
         * socket find the account by exact match on it.
         */
        val appCode = "$id:" + java.util.UUID.randomUUID().toString().replace("-", "")
        /**
         * Synchronized lists are used because the server's request threads, the pinger thread and
         * outside callers all touch them. Iterating code first copies them with toList().
         */
        val filters = Collections.synchronizedList(mutableListOf<Filter>())
        /**
         * Checked only after the password matches, so a blocked account still gets 401 for a wrong
         * password and still counts the failure.
         */
        var blocked = false
        /**
         * Reset to zero only by a successful login.
         */
        var failedLogins = 0
        val sockets = Collections.synchronizedList(mutableListOf<WebSocket>())
    }

    private val server = MockWebServer()
    private val accounts = Collections.synchronizedList(mutableListOf<Account>())
    private val nextId = AtomicInteger(1)
    private val pinger = Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in-ping").apply { isDaemon = true } }

    /** The latest release, as the app reads it; null answers 404. */
    @Volatile
    var release: JSONObject? = null

    /** How many requests reached the stand-in. */
    val requestCount: Int get() = server.requestCount

    /**
     * Uses the loopback address that start binds to. The filter, billing, image and release URLs
     * handed to the app are all built from it.
     */
    val baseUrl: String get() = "http://127.0.0.1:${server.port}"

    fun start(port: Int = 0): ServiceStandIn {
        // The dispatcher is installed before the server starts, so even the first request is
        // routed through handle.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        // Port 0 lets the system choose a free port, which baseUrl then reports.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), port)
        pinger.scheduleAtFixedRate({ accounts.toList().forEach { a -> a.sockets.toList().forEach { it.send("ping") } } },
            pingSeconds, pingSeconds, TimeUnit.SECONDS)
        return this
    }

    fun shutdown() {
        // The pinger is stopped first so that no ping is sent to sockets of a server that is
        // closing.
        pinger.shutdownNow()
        server.shutdown()
    }

    /**
     * The default freeQuota of 1 lets one free filter be active at a time.
     */
    fun addAccount(email: String, password: String, balance: Double = 0.0, freeQuota: Int = 1): Account =
        Account(nextId.getAndIncrement(), email, password, balance, freeQuota).also { accounts += it }

    fun addFilter(account: Account, name: String, active: Boolean, dailyCost: Int): Filter =
        Filter(nextId.getAndIncrement(), name, active, dailyCost).also { account.filters += it }

    /**
     * The lookup is locked because firstOrNull iterates. If two accounts share an email, the first
     * one added wins.
     */
    fun account(email: String): Account? = synchronized(accounts) { accounts.firstOrNull { it.email == email } }

    /** How many sockets are open for [account]. */
    fun listeners(account: Account): Int = account.sockets.size

    /**
     * Sends [ad] (the columns of the app's ads table) to every open socket whose user has
     * [filterId] among its active filters; an ad without an image gets one served here. Returns
     * how many sockets it reached.
     */
    fun postAd(filterId: Int, ad: JSONObject): Int {
        // Changes the caller's object. Any /stub/images/ path is answered with the same PNG,
        // whatever name it carries.
        if (!ad.has("image")) ad.put("image", "$baseUrl/stub/images/${ad.optString("id")}.png")
        val targets = synchronized(accounts) {
            accounts.filter { a -> a.filters.any { it.id == filterId && it.active && it.providerActive } }
        }
        // Counts sockets, not users, so a user with two open sockets adds 2. A send that okhttp
        // refuses, for example on a closing socket, returns false and is not counted.
        return targets.sumOf { a -> a.sockets.toList().count { it.send(ad.toString()) } }
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: "/"
        // Conditions are tried in order, and a request with no parsed URL is treated as "/" and
        // ends in the 404 branch. The socket route accepts any method. The /stub routes and the
        // two HTML pages need no app code.
        return when {
            path == "/api/v1/mobile/login/" && request.method == "POST" -> login(request)
            path == "/api/v1/mobile/filters/" && request.method == "GET" -> authorized(request) { json(200, JSONObject().put("filters", JSONArray(it.filters.toList().map(::filterJson)))) }
            path == "/api/v1/mobile/account/" && request.method == "GET" -> authorized(request) { json(200, accountJson(it)) }
            path == "/api/v1/mobile/latest-release/" && request.method == "GET" -> authorized(request) { release?.let { r -> json(200, r) } ?: json(404, JSONObject()) }
            path.startsWith("/api/v1/mobile/filters/") && path.endsWith("/toggle/") && request.method == "POST" -> authorized(request) { toggle(it, path) }
            path == "/ws/v1/mobile/" -> socket(request)
            path == "/stub/ads" && request.method == "POST" -> {
                // The body must be JSON with an integer filter_id and an ad object.
                val body = JSONObject(request.body.readUtf8())
                json(200, JSONObject().put("delivered", postAd(body.getInt("filter_id"), body.getJSONObject("ad"))))
            }
            path.startsWith("/stub/images/") -> MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(PNG))
            path == "/account/billing/" -> page("Пополнение баланса", "Здесь пополняют баланс аккаунта.")
            path == "/accounts/register/" -> page("Регистрация", "Здесь создают аккаунт.")
            else -> json(404, JSONObject().put("detail", "not found"))
        }
    }

    /**
     * The checks run in a fixed order: an unreadable body or a missing field gives 400, an unknown
     * email gives the same 401 as a wrong password, and the lockout check comes before the
     * password check. So after five wrong passwords even the right one gets 429, and that account
     * can no longer log in.
     */
    private fun login(request: RecordedRequest): MockResponse {
        val body = try {
            JSONObject(request.body.readUtf8())
        } catch (e: Exception) {
            return json(400, JSONObject().put("detail", "malformed body"))
        }
        val email = body.optString("email")
        val password = body.optString("password")
        if (email.isEmpty() || password.isEmpty()) return json(400, JSONObject().put("detail", "email and password are required"))
        val account = account(email) ?: return json(401, JSONObject().put("detail", "wrong credentials"))
        if (account.failedLogins >= MAX_FAILED_LOGINS) return json(429, JSONObject().put("detail", "too many attempts"))
        if (account.password != password) {
            account.failedLogins++
            return json(401, JSONObject().put("detail", "wrong credentials"))
        }
        if (account.blocked) return json(403, JSONObject().put("detail", "account blocked"))
        account.failedLogins = 0
        return json(200, JSONObject().put("app_code", account.appCode))
    }

    private fun authorized(request: RecordedRequest, answer: (Account) -> MockResponse): MockResponse {
        // Without the "Bearer " prefix, the whole header is compared as the code. A missing header
        // gives null, which matches no account.
        val code = request.getHeader("Authorization")?.removePrefix("Bearer ")
        val account = synchronized(accounts) { accounts.firstOrNull { it.appCode == code } }
        return if (account == null) json(401, JSONObject().put("detail", "unauthorized")) else answer(account)
    }

    /** Starts or stops a filter; starting a paid one needs a day's cost, a free one room in the quota. */
    private fun toggle(account: Account, path: String): MockResponse {
        // "/api/v1/mobile/filters/3/toggle/" yields 3. A non-numeric id gives null, and a filter
        // owned by another account is not found; both get 404.
        val id = path.removePrefix("/api/v1/mobile/filters/").removeSuffix("/toggle/").toIntOrNull()
        val filter = account.filters.toList().firstOrNull { it.id == id } ?: return json(404, JSONObject().put("detail", "no such filter"))
        if (!filter.active) {
            // Starting a paid filter needs a balance of at least one day's cost, and that day is
            // charged at once: a balance of 120 with a cost of 30 leaves 90. Stopping a filter
            // refunds nothing.
            if (filter.dailyCost > 0 && account.balance < filter.dailyCost) return json(402, JSONObject().put("detail", "balance too low"))
            // Counts the free filters already active. With a quota of 1 and one free filter
            // running, a second free filter gets 409.
            if (filter.dailyCost == 0 && account.filters.count { it.active && it.dailyCost == 0 } >= account.freeQuota) {
                return json(409, JSONObject().put("detail", "free quota used up"))
            }
            account.balance -= filter.dailyCost
        }
        filter.active = !filter.active
        return json(200, JSONObject().put("filter", filterJson(filter)))
    }

    private fun socket(request: RecordedRequest): MockResponse {
        val code = request.requestUrl?.queryParameter("app_code")
        // A missing or unknown app_code is refused with 401 before any upgrade.
        val account = synchronized(accounts) { accounts.firstOrNull { it.appCode == code } } ?: return json(401, JSONObject())
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // Registered only once the socket is open, so pings and ads start from here and
                // then follow the "hello".
                account.sockets += webSocket
                webSocket.send("hello")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Removed on close or failure so the pinger and postAd stop using the socket. The
                // close is echoed to finish the handshake.
                account.sockets -= webSocket
                webSocket.close(code, reason)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                account.sockets -= webSocket
            }
        })
    }

    /**
     * notification_period is always 0. The url and edit_url paths have no route in handle and get
     * the 404 JSON.
     */
    private fun filterJson(f: Filter) = JSONObject()
        .put("id", f.id).put("name", f.name).put("active", f.active)
        .put("url", "$baseUrl/search/${f.id}/").put("edit_url", "$baseUrl/filters/${f.id}/edit/")
        .put("provider", JSONObject().put("name", f.providerName).put("active", f.providerActive))
        .put("notification_period", 0).put("notification_period_label", f.periodLabel)
        .put("daily_cost", f.dailyCost).put("load_phone", f.loadPhone)
        .put("send_to_email", f.sendToEmail).put("send_to_telegram", f.sendToTelegram).put("send_to_mobile_app", f.sendToMobileApp)

    private fun accountJson(a: Account) = JSONObject()
        .put("email", a.email).put("balance", a.balance)
        .put("balance_label", String.format(java.util.Locale.US, "%.2f ₽", a.balance))
        .put("billing_url", "$baseUrl/account/billing/")

    private fun json(status: Int, body: JSONObject) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun page(title: String, text: String) = MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<!doctype html><html><head><title>$title</title></head><body><h1>$title</h1><p>$text</p></body></html>")

    companion object {
        // The number of wrong passwords in a row that locks an account.
        const val MAX_FAILED_LOGINS = 5

        /** A 1x1 grey PNG, the image of every ad posted without one. */
        private val PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mNoaGgAAAMEAYF1LgG8AAAAAElFTkSuQmCC"
        )

        /** Runs the stand-in on its own with a demo account, until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            // The port comes from the standin.port system property, default 0. A non-numeric value
            // throws before the server starts.
            val standIn = ServiceStandIn().start(System.getProperty("standin.port", "0").toInt())
            seedDemo(standIn)
            println("Service stand-in at ${standIn.baseUrl} (demo@example.com / demo)")
            // Blocks forever so the process stays up; the pinger thread alone would not keep it
            // alive.
            Thread.currentThread().join()
        }

        /** A demo account with three filters and a newer release. */
        fun seedDemo(standIn: ServiceStandIn): Account {
            val demo = standIn.addAccount("demo@example.com", "demo", balance = 120.0, freeQuota = 1)
            // A paid filter that is already running, so postAd reaches the demo user at once.
            standIn.addFilter(demo, "Квартиры у метро", active = true, dailyCost = 30).apply { loadPhone = true; sendToEmail = true }
            // A free, stopped filter that can be started, since the quota of 1 is unused.
            standIn.addFilter(demo, "Велосипеды", active = false, dailyCost = 0)
            // Its provider is inactive, so even after toggling it on, postAd never reaches it.
            standIn.addFilter(demo, "Гаражи", active = false, dailyCost = 10).apply { providerName = "Юла"; providerActive = false }
            // Built after start, so apk_url carries the real port. handle has no /releases/ route,
            // so the APK link gets the 404 JSON.
            standIn.release = JSONObject().put("version_code", 5).put("version_name", "1.1")
                .put("apk_url", "${standIn.baseUrl}/releases/ads-tracker-1.1.apk").put("release_notes", "Исправления").put("mandatory", false)
            return demo
        }
    }
}
