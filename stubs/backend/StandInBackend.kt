// Stand-in for the app's REST backend (rewards API v1/v2 and the card vault "pci" API), which cannot be had:
// a small HTTP server on 127.0.0.1 (okhttp mockwebserver + Dispatcher) with real state (users, tokens, profile,
// payment cards with their 3-D Secure pages, wallets, transactions, cashback claims, locations, categories, campaign sections),
// seeded from stubs/backend/seed.json. Replies are computed from that state.
package backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.net.InetAddress
import java.net.URLEncoder
import java.time.Instant
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StandInBackend(seedFile: File = File("stubs/backend/seed.json")) {

    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val anyAdapter = moshi.adapter(Any::class.java).serializeNulls()
    private val server = MockWebServer()

    // State
    private val users = mutableListOf<MutableMap<String, Any?>>()
    private val accessTokens = mutableMapOf<String, String>()   // token -> user id
    private val refreshTokens = mutableMapOf<String, String>()  // token -> user id
    private val cards = mutableMapOf<String, MutableList<MutableMap<String, Any?>>>()
    private val wallets = mutableMapOf<String, MutableList<MutableMap<String, Any?>>>()
    private val transactions = mutableMapOf<String, MutableList<MutableMap<String, Any?>>>()
    private val checkoutSessions = mutableMapOf<String, MutableMap<String, Any?>>()
    private val withdrawals = mutableMapOf<String, String>()     // Idempotency-Key -> reply
    val claims = mutableListOf<Map<String, Any?>>()
    /** The most locations one page holds, whatever page[size] asks (the stand-in's own limit). */
    var maxPageSize = 100
    private val locations: List<Map<String, Any?>>
    private val categories: List<Map<String, Any?>>
    private val sections: List<Map<String, Any?>>
    private val sponsoredSections: List<Map<String, Any?>>

    init {
        @Suppress("UNCHECKED_CAST")
        val seed = mapAdapter.fromJson(seedFile.readText())!!
        fun list(key: String) = (seed[key] as List<Map<String, Any?>>)
        for (u in list("users")) {
            val user = deepCopy(u)
            users += user
            val id = user["_id"] as String
            cards[id] = (user.remove("payment_cards") as List<Map<String, Any?>>? ?: emptyList()).map { deepCopy(it) }.toMutableList()
            wallets[id] = (user.remove("wallets") as List<Map<String, Any?>>? ?: emptyList()).map { deepCopy(it) }.toMutableList()
            transactions[id] = (user.remove("transactions") as List<Map<String, Any?>>? ?: emptyList()).map { deepCopy(it) }.toMutableList()
        }
        locations = list("locations")
        categories = list("categories")
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        // Campaign dates are stored as day offsets from today, so seeded campaigns are active now.
        fun dated(section: Map<String, Any?>) = section + ("campaigns" to (section["campaigns"] as List<Map<String, Any?>>).map { c ->
            c - "start_days" - "end_days" + mapOf(
                "start_date" to now.plus((c["start_days"] as Double).toLong(), ChronoUnit.DAYS).toString(),
                "end_date" to now.plus((c["end_days"] as Double).toLong(), ChronoUnit.DAYS).toString(),
            )
        })
        sections = list("sections").map(::dated)
        sponsoredSections = list("sponsored_sections").map(::dated)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@StandInBackend) { handle(request) }
        }
    }

    /** Starts listening on 127.0.0.1 (port 0 = any free port). */
    fun start(port: Int = 0): StandInBackend = apply { server.start(InetAddress.getByName("127.0.0.1"), port) }

    fun shutdown() = server.shutdown()

    /** Root URL, e.g. http://127.0.0.1:8080/ ; the app's bases are root + api/v1/, api/v2/ and pci/. */
    val rootUrl: String get() = "http://127.0.0.1:${server.port}/"

    /** Ends every access token in force (as a server does when they expire); refresh tokens stay valid. */
    @Synchronized
    fun expireAccessTokens() = accessTokens.clear()

    /** Ends every session (access and refresh tokens), as a server-side logout does. */
    @Synchronized
    fun revokeSessions() { accessTokens.clear(); refreshTokens.clear() }

    @Synchronized
    fun cardsLastFour(email: String): List<String> = cards[userByEmail(email)!!["_id"]]!!.map { it["last_four"] as String }

    @Synchronized
    fun walletBalance(email: String): Double = (wallets[userByEmail(email)!!["_id"]]!!.first()["balance"] as Number).toDouble()

    // ---------------------------------------------------------------- routing

    private fun handle(req: RecordedRequest): MockResponse {
        val url = req.requestUrl ?: return status(400, null)
        val path = url.encodedPath
        val method = req.method ?: "GET"
        val seg = url.pathSegments
        return try {
            when {
                path.startsWith("/api/v1/") -> v1(method, seg.drop(2), req)
                path.startsWith("/api/v2/") -> v2(method, seg.drop(2), url, req)
                path.startsWith("/pci/") -> pci(method, seg.drop(1), req)
                path.startsWith("/checkout/") -> checkout(method, seg.drop(1).joinToString("/"), url)
                else -> status(404, mapOf("message" to "Not found"))
            } ?: status(404, mapOf("message" to "Not found"))
        } catch (e: Exception) {
            status(400, mapOf("message" to "Bad request: ${e.message}"))
        }
    }

    private fun v1(method: String, seg: List<String>, req: RecordedRequest): MockResponse? {
        val p = seg.joinToString("/")
        when {
            method == "POST" && p == "subscriber/auth/login" -> return login(body(req))
            method == "POST" && p == "subscriber/auth/refresh" -> return refresh(req, body(req))
            method == "POST" && p == "subscriber/auth/register" -> return register(body(req))
            method == "POST" && p == "subscriber/auth/forgot-password" -> {
                val email = body(req)["email"] as String?
                // The reply says only that a reset was started (true when the address is registered), as the app shows one text either way.
                return json(mapOf("message" to (userByEmail(email) != null)))
            }
        }
        val user = authUser(req) ?: return status(401, null)
        val id = user["_id"] as String
        return when {
            method == "GET" && p == "subscriber/profile" -> json(profile(user))
            method == "PUT" && seg.size == 3 && p.startsWith("subscriber/profile/") -> updateProfile(user, seg[2], body(req))
            method == "PUT" && seg.size == 4 && seg[3] == "notifications" -> {
                if (seg[2] != id) return status(403, mapOf("message" to "Forbidden"))
                @Suppress("UNCHECKED_CAST") val consent = user["consent"] as MutableMap<String, Any?>
                body(req).forEach { (k, v) -> if (k in consent && v is Boolean) consent[k] = v }
                json(profile(user))
            }
            seg.size == 4 && seg[3] == "delete" && p.startsWith("subscriber/profile/") -> {
                if (seg[2] != id) return status(403, mapOf("message" to "Forbidden"))
                users.remove(user); cards.remove(id); wallets.remove(id); transactions.remove(id)
                accessTokens.values.removeAll { it == id }; refreshTokens.values.removeAll { it == id }
                json(mapOf("status" to true))
            }
            method == "GET" && p == "subscriber/payment-cards" -> json(cards[id].orEmpty().map { it - "pan" })
            method == "DELETE" && seg.size == 4 && seg[1] == "payment-cards" && seg[3] == "delete" ->
                if (cards[id]!!.removeAll { it["_id"] == seg[2] }) json(true) else status(404, mapOf("message" to "Payment card not found"))
            method == "GET" && p == "subscriber/transactions" -> json(transactions[id].orEmpty())
            method == "GET" && p == "subscriber/wallets" -> json(wallets[id].orEmpty())
            method == "POST" && seg.size == 4 && p.startsWith("subscriber/wallet/withdraw/") -> withdraw(id, seg[3], req)
            else -> null
        }
    }

    private fun v2(method: String, seg: List<String>, url: HttpUrl, req: RecordedRequest): MockResponse? {
        if (method == "POST" && seg == listOf("subscriber", "cashback-claim")) {
            val user = authUser(req) ?: return status(401, null)
            return claim(user, req)
        }
        if (method != "GET") return null
        return when {
            seg == listOf("locations", "categories") -> json(mapOf("data" to categories, "meta" to mapOf("current_page" to 1, "last_page" to 1)))
            seg == listOf("locations") -> searchLocations(url)
            seg.size == 2 && seg[0] == "locations" ->
                locations.find { it["uuid"] == seg[1] }?.let { json(mapOf("data" to it)) } ?: status(404, mapOf("message" to "Location not found"))
            seg == listOf("sections") -> {
                val placement = url.queryParameter("filter[placement]")
                val wanted = url.queryParameterValues("filter[category]").filterNotNull()
                val list = if (placement == null) sections else sponsoredSections.filter { s ->
                    s["placement"] == placement && (wanted.isEmpty() || "all" in wanted || (s["categories"] as List<*>).any { categoryWanted(it, wanted) })
                }
                json(mapOf("data" to list.map { it - "placement" - "categories" + ("locations" to (it["locations"] as List<*>).mapNotNull { u -> locations.find { l -> l["uuid"] == u } }) }))
            }
            else -> null
        }
    }

    private fun pci(method: String, seg: List<String>, req: RecordedRequest): MockResponse? {
        val user = authUser(req) ?: return status(401, null)
        val p = seg.joinToString("/")
        return when {
            method == "POST" && p == "checkout/authorise/registration" -> {
                val source = body(req)["source"] as Map<*, *>
                val sessionId = "sid_" + UUID.randomUUID().toString().replace("-", "")
                checkoutSessions[sessionId] = mutableMapOf("user" to user["_id"], "pan" to source["pan"], "approved" to false)
                json(mapOf("status" to "success", "context" to "checkout", "domain" to "payment_card",
                    "data" to mapOf("link" to rootUrl + "checkout/challenge?cko-session-id=$sessionId")))
            }
            method == "POST" && p == "payment_card/register" -> registerCard(user, body(req))
            else -> null
        }
    }

    // ---------------------------------------------------------------- auth

    private fun login(b: Map<String, Any?>): MockResponse {
        val user = userByEmail(b["email"] as String?) ?: return status(401, mapOf("message" to "Invalid credentials"))
        if (user["password"] != b["password"]) return status(401, mapOf("message" to "Invalid credentials"))
        return json(issueTokens(user["_id"] as String))
    }

    private fun refresh(req: RecordedRequest, b: Map<String, Any?>): MockResponse {
        if (req.getHeader("Authorization")?.startsWith("Bearer ") != true) return status(401, null)
        val userId = refreshTokens.remove(b["refresh_token"] as String? ?: "") ?: return status(401, mapOf("message" to "Invalid refresh token"))
        accessTokens.values.removeAll { it == userId }
        return json(issueTokens(userId))
    }

    private fun issueTokens(userId: String): Map<String, Any?> {
        val access = "at_" + UUID.randomUUID()
        val refresh = "rt_" + UUID.randomUUID()
        accessTokens[access] = userId
        refreshTokens[refresh] = userId
        return mapOf("access_token" to access, "expires_in" to 3600, "refresh_token" to refresh, "token_type" to "Bearer")
    }

    private fun authUser(req: RecordedRequest): MutableMap<String, Any?>? {
        val token = req.getHeader("Authorization")?.removePrefix("Bearer ") ?: return null
        val id = accessTokens[token] ?: return null
        return users.find { it["_id"] == id }
    }

    private fun userByEmail(email: String?) = users.find { (it["contact"] as Map<*, *>)["email"].toString().equals(email, ignoreCase = true) }

    // ---------------------------------------------------------------- profile

    @Suppress("UNCHECKED_CAST")
    private fun register(b: Map<String, Any?>): MockResponse {
        val contact = b["contact"] as Map<String, Any?>? ?: emptyMap()
        val personal = b["personal"] as Map<String, Any?>? ?: emptyMap()
        val password = (b["security"] as Map<String, Any?>?)?.get("password") as String?
        val email = contact["email"] as String?
        val signup = (b["identifiers"] as Map<String, Any?>?)?.get("signup_code") as String?
        val problems = listOfNotNull(
            if (email.isNullOrBlank() || !email.contains('@')) "contact.email" to "Invalid email address" else null,
            if (email != null && userByEmail(email) != null) "contact.email" to "Email address is already registered" else null,
            if (password == null || password.length < 8) "security.password" to "Password must be at least 8 characters" else null,
            if ((personal["first_name"] as String?).isNullOrBlank()) "personal.first_name" to "First name is required" else null,
            if ((personal["last_name"] as String?).isNullOrBlank()) "personal.last_name" to "Last name is required" else null,
            if (signup != null && signup.isNotEmpty() && !signup.all { it.isLetterOrDigit() }) "identifiers.signup_code" to "Invalid signup code" else null,
        )
        if (problems.isNotEmpty()) return status(422, mapOf("status" to "error", "context" to "subscriber", "domain" to "profile",
            "data" to problems.map { mapOf("type" to "validation", "code" to 422, "field" to it.first, "message" to it.second) }))
        val id = UUID.randomUUID().toString()
        val user = mutableMapOf<String, Any?>(
            "_id" to id,
            "password" to password,
            "consent" to ((b["consent"] as Map<String, Any?>?)?.toMutableMap() ?: mutableMapOf()),
            "contact" to mutableMapOf("email" to email, "tel" to contact["tel"], "address" to contact["address"]),
            "identifiers" to mutableMapOf("account_number" to null, "signup_code" to signup),
            "personal" to personal.toMutableMap(),
            "security" to mapOf("public_token" to UUID.randomUUID().toString(), "must_change_password" to false, "roles" to listOf("subscriber")),
        )
        users += user
        cards[id] = mutableListOf(); transactions[id] = mutableListOf()
        wallets[id] = mutableListOf(mutableMapOf("_id" to UUID.randomUUID().toString(), "balance" to 0.0, "name" to "Cashback", "currency" to "DKK",
            "address" to "", "type" to "cashback", "verified" to true))
        val t = issueTokens(id)
        return json(mapOf("auth" to mapOf("token" to t["access_token"], "refresh_token" to t["refresh_token"], "expires_in" to 3600), "user" to profile(user)))
    }

    private fun profile(user: Map<String, Any?>) = user - "password"

    @Suppress("UNCHECKED_CAST")
    private fun updateProfile(user: MutableMap<String, Any?>, id: String, b: Map<String, Any?>): MockResponse {
        if (id != user["_id"]) return status(403, mapOf("message" to "Forbidden"))
        val security = b["security"] as Map<String, Any?>?
        if (security != null) {
            val password = security["password"] as String?
            if (password == null || password.length < 8) return status(422, mapOf("status" to "error", "context" to "subscriber", "domain" to "profile",
                "data" to listOf(mapOf("type" to "validation", "code" to 422, "field" to "security.password", "message" to "Password must be at least 8 characters"))))
            user["password"] = password
            return json(profile(user))
        }
        (b["personal"] as Map<String, Any?>?)?.let { (user["personal"] as MutableMap<String, Any?>).putAll(it) }
        (b["contact"] as Map<String, Any?>?)?.let { c -> (user["contact"] as MutableMap<String, Any?>).putAll(c.filterValues { it != null }) }
        val personal = user["personal"] as Map<String, Any?>
        val contact = user["contact"] as Map<String, Any?>
        val consent = user["consent"] as Map<String, Any?>
        return json(mapOf(
            "personal" to mapOf("title" to personal["title"], "first_name" to personal["first_name"], "last_name" to personal["last_name"],
                "gender" to personal["gender"], "dob" to personal["dob"]),
            "contact" to mapOf("email" to contact["email"], "tel" to contact["tel"], "address" to contact["address"]),
            "consent" to mapOf("email_marketing" to consent["email_marketing"], "push_notifications" to consent["push_notifications"],
                "accepted_single_id_terms" to consent["accepted_single_id_terms"], "single_id_terms_version" to consent["single_id_terms_version"]),
        ))
    }

    // ---------------------------------------------------------------- cards

    private fun registerCard(user: Map<String, Any?>, b: Map<String, Any?>): MockResponse {
        val pan = (b["pan"] as String? ?: "").filter { it.isDigit() }
        val cvv = b["cvv"] as String? ?: ""
        val expiry = b["expiry"] as String? ?: ""
        fun invalid(field: String, message: String) = status(422, mapOf("status" to "error", "context" to "pci", "domain" to "payment_card",
            "data" to listOf(mapOf("type" to "validation", "code" to 422, "field" to field, "message" to message))))
        if (!luhn(pan)) return invalid("PaymentCard.pan", "Invalid card number")
        if (cvv.length !in 3..4 || !cvv.all { it.isDigit() }) return invalid("PaymentCard.cvv", "The field is not the correct length, minimum 3, maximum 4")
        val m = Regex("""(\d{2})/(\d{4})""").matchEntire(expiry) ?: return invalid("PaymentCard.expiry", "The date is in the incorrect format.")
        val (month, year) = m.destructured
        if (month.toInt() !in 1..12) return invalid("PaymentCard.expiry", "Invalid string format")
        val now = ZonedDateTime.now()
        if (year.toInt() < now.year || (year.toInt() == now.year && month.toInt() < now.monthValue)) return invalid("PaymentCard.expiry", "Card has expired")
        if ((b["first_name"] as String? ?: "").length > 250) return invalid("PaymentCard.first_name", "The field is not the correct length, minimum 0, maximum 250")
        if ((b["last_name"] as String? ?: "").length > 250) return invalid("PaymentCard.last_name", "The field is not the correct length, minimum 0, maximum 250")
        val session = (b["payment_token"] as String?)?.takeIf { it.isNotBlank() }
        if (session != null && (checkoutSessions[session]?.get("user") != user["_id"] || checkoutSessions[session]?.get("approved") != true)) return status(422, mapOf("status" to "error", "context" to "pci", "domain" to "payment_card",
            "data" to listOf(mapOf("type" to "validation", "code" to 422, "field" to "PaymentCard.payment_token", "message" to "Unknown or unapproved checkout session"))))
        val list = cards[user["_id"]]!!
        if (list.any { it["pan"] == pan }) return status(409, mapOf("status" to "error", "context" to "pci", "domain" to "payment_card",
            "data" to mapOf("type" to "conflict", "code" to 409, "reference_id" to UUID.randomUUID().toString(), "message" to "This card is already registered at this publisher")))
        session?.let { checkoutSessions.remove(it) }
        val name = listOf(b["first_name"], b["last_name"]).filterIsInstance<String>().filter { it.isNotBlank() }.joinToString(" ")
        list += mutableMapOf("_id" to UUID.randomUUID().toString(), "name_on_card" to name, "last_four" to pan.takeLast(4), "type" to cardType(pan),
            "friendly_name" to (b["friendly_name"] as String? ?: pan.takeLast(4)), "expiry_month" to month, "expiry_year" to year,
            "address" to mapOf("city" to null, "country" to "DK", "line1" to null, "line2" to null, "line3" to null, "postcode" to null), "pan" to pan)
        return json(emptyMap<String, Any>())
    }

    /**
     * The card issuer's 3-D Secure pages. The challenge asks the user to approve or refuse (two forms); either leads on to
     * /checkout/success?cko-session-id=… or /checkout/error?reason=…, whose page posts {url} to the app's web view that frames it.
     */
    private fun checkout(method: String, page: String, url: HttpUrl): MockResponse? {
        val sessionId = url.queryParameter("cko-session-id") ?: ""
        val session = checkoutSessions[sessionId]
        return when {
            method == "GET" && page == "challenge" && session != null -> html("""
                <p>Approve the registration of the card ending in ${(session["pan"] as String? ?: "").takeLast(4)} (DKK 0.00)?</p>
                <form method="post" action="/checkout/approve?cko-session-id=$sessionId"><button type="submit">Approve</button></form>
                <form method="post" action="/checkout/refuse?cko-session-id=$sessionId"><button type="submit">Refuse</button></form>""")
            method == "POST" && page == "approve" && session != null -> {
                session["approved"] = true
                MockResponse().setResponseCode(303).setHeader("Location", "/checkout/success?cko-session-id=$sessionId")
            }
            method == "POST" && page == "refuse" && session != null -> {
                checkoutSessions.remove(sessionId)
                MockResponse().setResponseCode(303).setHeader("Location", "/checkout/error?reason=" + URLEncoder.encode("Refused by the card issuer", "UTF-8"))
            }
            method == "GET" && (page == "success" || page == "error") -> html(
                (if (page == "success") "<p>3-D Secure completed</p>" else "<p>3-D Secure refused</p>") +
                    "<script>window.parent.postMessage({url: window.location.href}, '*');</script>")
            else -> null
        }
    }

    private fun luhn(pan: String): Boolean = pan.length in 12..19 && pan.reversed().mapIndexed { i, c ->
        val d = c - '0'; if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0

    private fun cardType(pan: String) = when {
        pan.startsWith("4571") -> "visa_dankort"
        pan.startsWith("5019") -> "dankort"
        pan.startsWith("4") -> "visa"
        else -> "mastercard"
    }

    // ---------------------------------------------------------------- wallet

    private fun withdraw(userId: String, walletId: String, req: RecordedRequest): MockResponse {
        val key = req.getHeader("Idempotency-Key")
        key?.let { withdrawals[it] }?.let { return MockResponse().setHeader("Content-Type", "application/json").setBody(it) }
        val b = body(req)
        fun fail(code: Int, message: String) = status(422, mapOf("status" to "error", "context" to "wallet", "domain" to "withdraw",
            "data" to mapOf("type" to "validation", "code" to code, "reference_id" to UUID.randomUUID().toString(), "message" to message)))
        val wallet = wallets[userId]!!.find { it["_id"] == walletId } ?: return fail(404, "Wallet not found")
        val amount = (b["amount"] as Number?)?.toDouble() ?: return fail(422, "Amount is required")
        val balance = (wallet["balance"] as Number).toDouble()
        if (amount <= 0 || amount != Math.floor(amount)) return fail(4001, "The amount must be a positive whole number of øre")
        if (amount > Math.round(balance * 100)) return fail(4002, "The amount exceeds the wallet balance")
        if ((b["account_number"] as String?).isNullOrBlank() || (b["sort_code"] as String?).isNullOrBlank()) return fail(4003, "Bank account is required")
        wallet["balance"] = (Math.round(balance * 100) - amount.toLong()) / 100.0
        transactions[userId]!!.add(0, mutableMapOf("_id" to UUID.randomUUID().toString(), "type" to "withdrawal", "name" to "Withdrawal to ${b["sort_code"]} ${b["account_number"]}",
            "amount" to -amount.toLong(), "reward_amount" to 0.0, "reward_currency" to "DKK", "timestamp" to Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(), "currency" to "DKK",
            "state" to mapOf("withdrawn" to true, "authorised" to true, "declined" to false, "cancelled" to false, "settled" to true)))
        val reply = anyAdapter.toJson(mapOf("status" to "success", "context" to "wallet", "domain" to "withdraw"))
        key?.let { withdrawals[it] = reply }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(reply)
    }

    // ---------------------------------------------------------------- claims

    private fun claim(user: Map<String, Any?>, req: RecordedRequest): MockResponse {
        val contentType = req.getHeader("Content-Type") ?: ""
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return status(400, mapOf("message" to "Multipart body expected"))
        val raw = req.body.readByteArray().toString(Charsets.ISO_8859_1)
        val fields = mutableMapOf<String, Any?>()
        for (part in raw.split("--$boundary").drop(1).dropLast(1)) {
            val headers = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]+)\"").find(headers)?.groupValues?.get(1) ?: continue
            fields[name] = if (name == "file") content.length else String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        }
        if (fields["file"] == null || locations.none { it["uuid"] == fields["location_uuid"] }) return status(422, mapOf("message" to "A receipt file and a known location are required"))
        val id = claims.size + 1
        claims += fields + ("id" to id) + ("user" to user["_id"])
        return json(id)
    }

    // ---------------------------------------------------------------- locations

    private fun searchLocations(url: HttpUrl): MockResponse {
        val page = url.queryParameter("page[number]")?.toIntOrNull() ?: 1
        val size = minOf(url.queryParameter("page[size]")?.toIntOrNull() ?: 100, maxPageSize)
        val lat = url.queryParameter("geo[lat]")?.toDoubleOrNull()
        val lon = url.queryParameter("geo[lon]")?.toDoubleOrNull()
        val type = url.queryParameter("filter[type]")
        val wanted = url.queryParameterValues("filter[category]").filterNotNull()
        val text = url.queryParameter("filter[s]")?.lowercase()
        var list = locations.asSequence()
            .filter { type == null || it["type"] == type }
            .filter { wanted.isEmpty() || categoryWanted((it["category"] as Map<*, *>)["slug"], wanted) }
            .filter { text == null || listOf(it["name"], it["short_description"], it["description"]).any { f -> f.toString().lowercase().contains(text) } }
            .map { loc ->
                val coords = (loc["geo_point"] as Map<*, *>?)?.get("coordinates") as List<*>?
                val distance = if (lat != null && lon != null && coords != null) metres(lat, lon, (coords[1] as Number).toDouble(), (coords[0] as Number).toDouble()) else null
                loc + ("distance" to distance)
            }.toList()
        list = when {
            url.queryParameter("sort[distance]") != null -> list.sortedBy { (it["distance"] as Double?) ?: Double.MAX_VALUE }
            url.queryParameter("sort[cashback]") != null -> list.sortedByDescending { standardRate(it) }
            url.queryParameter("sort[revenue]") != null -> list.sortedBy { (it["revenue_rank"] as Number?)?.toInt() ?: Int.MAX_VALUE }
            else -> list
        }
        val lastPage = maxOf(1, (list.size + size - 1) / size)
        val slice = list.drop((page - 1) * size).take(size).map { it - "revenue_rank" }
        return json(mapOf("data" to slice, "meta" to mapOf("current_page" to page, "last_page" to lastPage)))
    }

    /** A category is asked for by its slug or by its id. */
    private fun categoryWanted(slug: Any?, wanted: List<String>) =
        slug in wanted || categories.any { it["slug"] == slug && (it["id"] as Number).toLong().toString() in wanted }

    private fun standardRate(loc: Map<String, Any?>) = (((loc["rewards"] as Map<*, *>)["standard"] as Map<*, *>)["rate"] as Number).toDouble()

    private fun metres(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val r = 6_371_000.0
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return Math.round(2 * r * asin(sqrt(a))).toDouble()
    }

    // ---------------------------------------------------------------- helpers

    private fun body(req: RecordedRequest): Map<String, Any?> {
        val text = req.body.readUtf8()
        return if (text.isBlank()) emptyMap() else mapAdapter.fromJson(text) ?: emptyMap()
    }

    private fun html(body: String): MockResponse = MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>3-D Secure</title></head><body>$body</body></html>")

    private fun json(value: Any?): MockResponse = MockResponse().setHeader("Content-Type", "application/json").setBody(anyAdapter.toJson(value))

    private fun status(code: Int, value: Any?): MockResponse =
        (if (value == null) MockResponse() else json(value)).setResponseCode(code)

    @Suppress("UNCHECKED_CAST")
    private fun deepCopy(map: Map<String, Any?>): MutableMap<String, Any?> = map.mapValues { (_, v) ->
        when (v) {
            is Map<*, *> -> deepCopy(v as Map<String, Any?>)
            is Double -> if (v == Math.floor(v) && !v.isInfinite() && v < 1e15) v.toLong() else v
            else -> v
        }
    }.toMutableMap()

    companion object {
        /** Starts the stand-in on 127.0.0.1 (port from the first argument, default 8080) and prints the base URLs. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = StandInBackend().start(args.firstOrNull()?.toInt() ?: 8080)
            println("Stand-in backend listening at ${backend.rootUrl}")
            println("  v1:  ${backend.rootUrl}api/v1/\n  v2:  ${backend.rootUrl}api/v2/\n  pci: ${backend.rootUrl}pci/")
            println("Point the app at it with -Dbackend.url=${backend.rootUrl}")
        }
    }
}
