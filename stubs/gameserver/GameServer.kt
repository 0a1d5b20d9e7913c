/*
 * A plain stand-in for the game's server, not the real one: an HTTP server on this machine's loopback
 * that answers every call of api.GameApiService in the JSON shapes the app's models parse
 * (BaseRes: code 0 = success; the cross-promotion call in CommonBaseRes: resultCode 200). It keeps
 * each user's state in memory, keyed by the access token that sign-in hands out, and works every
 * answer out from what was sent. The README gives the command that starts it alone (port 8080, the
 * port of R.string.server_url); a test runs GameServer(0).start() and points api.ApiClient.baseUrl at it.
 */
package gameserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random

class GameServer(port: Int = 8080) {
    /** A failing answer: a BaseRes with this code and message. */
    class Fail(val code: Int, message: String) : Exception(message)

    class User(val uid: Long, val deviceId: String) {
        var accessToken = UUID.randomUUID().toString()
        var name = "Player $uid"
        var avatar: String? = null
        var phoneNumber: String? = null
        var email: String? = null
        var facebookId: String? = null
        var invitedLuckyCode: String? = null
        val luckyCode = (100000 + uid).toString(36).uppercase(Locale.US)
        val balance = mutableMapOf("token" to 0L, "cash" to 0L, "diamond" to 0L)
        var continueCheckInDays = 0
        var lastCheckInDay: String? = null
        var wheelDay = ""
        var wheelFreeLeft = 0
        /** The keys of the rewards received, each once (see claimKey). */
        val receivedRewards = mutableSetOf<String>()
        val lottoPicks = mutableMapOf<String, List<Int>>()
        val lottoIncome = mutableMapOf<String, JsonObject>()
        val lottoRevealed = mutableSetOf<String>()
        var spins = 0
        var scratchRefills = mutableMapOf<String, Int>()
        var pushToken: String? = null
        val feedback = mutableListOf<JsonObject>()
        val referrers = mutableListOf<JsonObject>()
        var eventCount = 0
        var gamesPlayed = 0
        var reportedWorth = 0
    }

    private val gson = Gson()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val users = mutableListOf<User>()
    private val nextUid = AtomicLong(10001)
    private val draws = mutableMapOf<String, List<Int>>()
    private val images = mutableListOf<ByteArray>()
    private val giftCards = mutableListOf(
        giftCard(1, "Gift card 5", 5, 50000, 20), giftCard(2, "Gift card 10", 10, 95000, 10),
        giftCard(3, "Gift card 25", 25, 230000, 5)
    )
    private val pendingCash = mutableSetOf<Long>()
    /** The other apps this server promotes (title, desc, iconUrl, buttonName, appUrl): one is linked, several are listed. */
    val promotedApps = mutableListOf<Map<String, String>>()
    private val cashTarget = JsonObject().apply {
        addProperty("id", 1L); addProperty("amount", 1000L); addProperty("name", "PayPal 10")
    }

    /** The user a sign-in handed this token to, as the server holds it. */
    fun user(accessToken: String?): User? = synchronized(this) { users.firstOrNull { it.accessToken == accessToken } }

    val port: Int get() = http.address.port
    val url: String get() = "http://127.0.0.1:$port/"

    fun start() = apply { http.start() }

    fun stop() = http.stop(0)

    init {
        val routes = mapOf<String, (User?, JsonObject, HttpExchange) -> JsonElement?>(
            "user/login" to { _, b, _ -> login(b) },
            "user/homeData" to { u, b, _ -> homeData(signedIn(u), b) },
            "user/logout" to { u, _, _ -> signedIn(u).accessToken = UUID.randomUUID().toString(); null },
            "user/editProfile" to { u, b, _ -> editProfile(signedIn(u), b) },
            "user/uploadImage" to { _, _, ex -> uploadImage(ex) },
            "user/bindFacebook" to { u, b, _ -> bindFacebook(signedIn(u), b) },
            "user/bindFriendCode" to { u, b, _ -> bindFriendCode(signedIn(u), b) },
            "user/feedback" to { u, b, _ -> signedIn(u).feedback.add(b); null },
            "user/pushToken" to { u, b, _ -> signedIn(u).pushToken = b.str("token"); null },
            "user/installReferrer" to { u, b, _ -> signedIn(u).referrers.add(b); null },
            "user/events" to { u, b, _ -> signedIn(u).eventCount += b.getAsJsonArray("events")?.size() ?: 0; null },
            "user/worth" to { u, _, _ -> userWorth(signedIn(u)) },
            "game/updateValue" to { u, b, _ -> updateGameValue(signedIn(u), b.getAsJsonObject("action")) },
            "game/diamondMiles" to { u, _, _ -> diamondMiles(signedIn(u)) },
            "game/today" to { u, _, _ -> today(signedIn(u)) },
            "game/wheelPlay" to { u, b, _ -> wheelPlay(signedIn(u), b) },
            "game/lotto/upload" to { u, b, _ -> uploadNumbers(signedIn(u), b) },
            "game/lotto/draw" to { u, b, _ -> drawLotto(signedIn(u), b) },
            "game/checkin" to { u, b, ex -> if (ex.requestMethod == "GET") checkInInfo(signedIn(u)) else checkin(signedIn(u), b) },
            "game/leaderboard" to { u, _, _ -> leaderboard(signedIn(u)) },
            "game/extras" to { u, _, _ -> signedIn(u); extras() },
            "game/integralWall" to { u, b, _ -> integralWall(signedIn(u), b) },
            "game/moreScratches" to { u, _, _ -> moreScratches(signedIn(u)) },
            "game/hasMoreScratches" to { u, _, _ -> obj("hasMore" to (refillsLeft(signedIn(u)) > 0)) },
            "reward/giftCards" to { u, _, _ -> signedIn(u); obj("giftCardList" to JsonArray().apply { giftCards.forEach { add(it) } }) },
            "reward/giftCash" to { u, _, _ ->
                // A cash redemption stays pending (activeRedeemCash) once requested.
                cashTarget.deepCopy().apply { if (signedIn(u).uid in pendingCash) addProperty("activeRedeemCash", get("name").asString) }
            },
            "reward/redeem" to { u, b, _ -> redeem(signedIn(u), b) },
        )
        http.createContext("/") { ex ->
            val path = ex.requestURI.path.trim('/')
            val status: Int
            val reply: String
            synchronized(this) {
                val token = ex.requestHeaders.getFirst("accessToken")
                val user = users.firstOrNull { it.accessToken == token }
                val route = routes[path]
                when {
                    path.startsWith("images/") -> {
                        val bytes = images.getOrNull(path.substringAfter("/").toIntOrNull() ?: -1)
                        ex.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
                        bytes?.let { ex.responseBody.write(it) }
                        ex.close()
                        return@createContext
                    }
                    path == "diversion/info" -> {
                        status = 200
                        reply = gson.toJson(obj("resultCode" to 200, "msg" to "ok", "content" to diversion(ex)))
                    }
                    route == null -> {
                        status = 404
                        reply = "no such call: $path"
                    }
                    else -> {
                        status = 200
                        val body = if (ex.requestHeaders.getFirst("Content-Type")?.startsWith("application/json") == true)
                            JsonParser.parseString(ex.requestBody.reader().readText()).asJsonObject else JsonObject()
                        reply = gson.toJson(
                            try {
                                obj("code" to 0, "message" to "ok", "data" to route(user, body, ex))
                            } catch (e: Fail) {
                                obj("code" to e.code, "message" to e.message)
                            }
                        )
                    }
                }
            }
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", if (status == 200) "application/json; charset=utf-8" else "text/plain")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
    }

    // ---- days and clock ----
    private fun day(date: LocalDate = LocalDate.now(ZoneOffset.UTC)) = date.format(DateTimeFormatter.BASIC_ISO_DATE)
    private fun formatDay(day: String) =
        LocalDate.parse(day, DateTimeFormatter.BASIC_ISO_DATE).format(DateTimeFormatter.ofPattern("MMM d", Locale.US))
    private fun startOf(day: String) =
        LocalDate.parse(day, DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
    private fun nextDay(day: String) = day(LocalDate.parse(day, DateTimeFormatter.BASIC_ISO_DATE).plusDays(1))
    private fun leftToday() = startOf(nextDay(day())) - System.currentTimeMillis()

    // ---- sign-in and the user ----
    private fun signedIn(user: User?) = user ?: throw Fail(1001, "Please sign in")

    private fun login(b: JsonObject): JsonObject {
        val token = b.str("token")
        val fb = b.str("facebookAccessToken")
        val deviceId = b.str("deviceId") ?: ""
        val user = when {
            !token.isNullOrBlank() -> users.firstOrNull { it.accessToken == token } ?: throw Fail(1002, "Unknown sign-in")
            !fb.isNullOrBlank() -> users.firstOrNull { it.facebookId == fb }
            else -> users.firstOrNull { it.deviceId == deviceId && it.facebookId == null }
        } ?: User(nextUid.getAndIncrement(), deviceId).also { it.facebookId = fb?.ifBlank { null }; users.add(it) }
        return loginInfo(user)
    }

    private fun loginInfo(u: User) = obj(
        "uid" to u.uid, "accessToken" to u.accessToken, "name" to u.name, "avatar" to u.avatar,
        "token" to u.balance["token"], "cash" to u.balance["cash"], "luckyCode" to u.luckyCode,
        "continueCheckInDays" to u.continueCheckInDays, "lastCheckInDay" to u.lastCheckInDay,
        "facebookId" to u.facebookId, "phoneNumber" to u.phoneNumber, "email" to u.email,
        "invitedLuckyCode" to u.invitedLuckyCode
    )

    private fun editProfile(u: User, b: JsonObject): JsonObject {
        b.str("name")?.let { u.name = it }
        b.str("avatar")?.let { u.avatar = it }
        b.str("phoneNumber")?.let { u.phoneNumber = it }
        b.str("email")?.let { u.email = it }
        return loginInfo(u)
    }

    /** Keeps the multipart part named "file" and answers the address it is served at. */
    private fun uploadImage(ex: HttpExchange): JsonObject {
        val boundary = ex.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")
        val body = String(ex.requestBody.readBytes(), Charsets.ISO_8859_1)
        val part = body.split("--$boundary").firstOrNull { it.substringBefore("\r\n\r\n").contains("name=\"file\"") }
            ?: throw Fail(2005, "No image in the upload")
        images.add(part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        return obj("imageUrl" to "${url}images/${images.size - 1}")
    }

    private fun add(u: User, node: JsonObject?, sign: Long = 1) {
        val unit = node?.str("unit") ?: return
        val number = node.get("number")?.asLong ?: 0
        u.balance[unit] = (u.balance[unit] ?: 0) + sign * number
    }

    /** The reward it answers is added when the app reports it through updateValue. */
    private fun bindFacebook(u: User, b: JsonObject): JsonObject {
        val fb = b.str("facebookAccessToken") ?: throw Fail(4001, "No Facebook sign-in")
        if (users.any { it !== u && it.facebookId == fb }) throw Fail(4002, "This Facebook account is bound to another user")
        val first = u.facebookId == null
        u.facebookId = fb
        val reward = node("token", if (first) 1000 else 0)
        return obj("reward" to reward, "userBaseInfo" to loginInfo(u), "showReward" to first,
            "title" to "Facebook", "content" to if (first) "Bound: 1000 tokens" else "Already bound")
    }

    /** The friend's reward is added here; the user's own when the app reports it through updateValue. */
    private fun bindFriendCode(u: User, b: JsonObject): JsonObject {
        val code = b.str("invitedLuckyCode")?.uppercase(Locale.US)
        val friend = users.firstOrNull { it.luckyCode == code } ?: throw Fail(4003, "No user has this code")
        if (friend === u) throw Fail(4004, "This is your own code")
        if (u.invitedLuckyCode != null) throw Fail(4005, "A friend code is already bound")
        u.invitedLuckyCode = friend.luckyCode
        add(friend, inviteReward)
        return loginInfo(u)
    }

    // ---- home, today, wheel ----
    private val inviteReward = node("token", 500)
    /** The ad placements: the networks this machine has stand-ins for (stubs/), and Facebook's native feed. */
    private val adsConfig = obj(
        "all" to listOf(mapOf("platform" to "ironsource", "placementId" to "rewarded")),
        "interstitial" to listOf(mapOf("platform" to "ironsource_in", "placementId" to "tab")),
        "offerWall" to listOf(mapOf("platform" to "tapjoy", "placementId" to "offerwall")),
        "banner" to listOf(mapOf("platform" to "ironsource_banner", "placementId" to "banner")),
        "nativead" to listOf(mapOf("platform" to "facebook_native", "placementId" to "feed"))
    )
    /**
     * Every ad the app shows is on: the feed keeps a slot every second card, the card and tab interstitials
     * come at most once a minute; a player who has finished three games is asked for a rating after a win
     * of 500 tokens or 5 cash, at most once a day.
     */
    private val adFlags = listOf("showCardPlaque", "showTablePlaque", "showAdFeedPlaque", "showBottomBannerPlaque")
    private val conf = obj("adFeedInterval" to 2, "cardPlaqueIntervalMillis" to 60_000, "tablePlaqueIntervalMillis" to 60_000,
        "tokenStarThreshold" to 500, "cashStarThreshold" to 5, "starShowMinIntervalMillionSeconds" to 86_400_000)
    /** The Facebook-bind card, second in the list while the user has no Facebook account bound. */
    private val facebookCard = obj("name" to "facebook", "position" to 1, "prize" to node("token", 1000),
        "title" to "Bind Facebook", "content" to "Bind your Facebook account: 1000 tokens")
    /** The day's reward for having played all of it (the app shows it once nothing is left to play), sent until received. */
    private val specialReward = node("token", 300)
    /** Check-in rewards: rule 0 opens the week and is no day of its own, rules 1..7 are its days. */
    private val checkInRules = JsonArray().apply { listOf(100, 100, 150, 200, 250, 300, 400, 1000).forEach { add(node("token", it)) } }
    private val lottoMeasures = JsonArray().apply { listOf(0, 100, 500, 2000, 10000, 50000, 200000).forEach { add(node("token", it)) } }

    private fun wheelInfo(u: User): JsonObject {
        if (u.wheelDay != day()) { u.wheelDay = day(); u.wheelFreeLeft = 3 }
        val rules = JsonArray().apply { listOf(10, 20, 50, 100, 5, 200, 30, 500).forEach { add(node("token", it)) } }
        val rules20 = JsonArray().apply { listOf(20, 40, 100, 200, 10, 400, 60, 1000).forEach { add(node("token", it)) } }
        return obj("cost" to node("token", 100), "freeTimes" to 3, "freeTimesLeft" to u.wheelFreeLeft,
            "rules" to rules, "rules20" to rules20, "nextFreeMillis" to if (u.wheelFreeLeft > 0) 0L else leftToday())
    }

    private fun lottoDay() = obj("nextRevealDay" to nextDay(day()), "nextRevealFormatDay" to formatDay(nextDay(day())),
        "nextRevealTimestamp" to startOf(nextDay(day())), "measures" to lottoMeasures)

    private fun today(u: User) = obj("today" to day(), "todayLeftTime" to leftToday(),
        "timestamp" to System.currentTimeMillis(), "lottoBaseInfo" to lottoDay(), "rouletteInfo" to wheelInfo(u))

    /** The dice of a double-up: half, twice or four times the income on top of it. */
    private fun dice(income: JsonObject) = JsonArray().apply {
        listOf("x1.5" to 0.5, "x3" to 2.0, "x5" to 4.0).forEach { (title, times) ->
            add(obj("unit" to income.str("unit"), "number" to (income.get("number").asLong * times).toLong(), "title" to title))
        }
    }

    /**
     * A batch of six cards less those played today. In each batch the second card offers the dice double-up,
     * the third is locked (opened by a video) and the fourth plays a video after the game.
     */
    private fun scratches(u: User, refill: Int) = JsonArray().apply {
        (0 until 6).forEach { i ->
            val prize = listOf(100L, 200L, 500L, 1000L, 5L, 2000L)[i]
            val name = "${refill * 10 + i + 1}"
            val income = node(if (i == 4) "cash" else "token", prize)
            if ("scratch/${day()}/$name" !in u.receivedRewards) add(obj("id" to (refill * 10L + i + 1), "name" to name,
                "serialNo" to "S$refill$i", "income" to income, "prize" to node(if (i == 4) "cash" else "token", prize * 10),
                "targetCount" to 3, "locked" to (i == 2), "viewAdsDouble" to (i == 1), "addRewards" to dice(income).takeIf { i == 1 },
                "viewAdsLast" to (i == 3), "index" to i))
        }
    }

    private fun homeData(u: User, b: JsonObject): JsonObject {
        val day = b.str("day")
        val picks = b.getAsJsonArray("numbers")?.map { it.asInt }
        if (day != null && !picks.isNullOrEmpty() && day !in u.lottoPicks) u.lottoPicks[day] = picks
        // A revealed draw is not handed back.
        val lastPlay = u.lottoPicks.keys.filter { it !in u.lottoRevealed }.maxOrNull()
        return today(u).apply {
            add("userBaseInfo", loginInfo(u))
            add("conf", conf)
            adFlags.forEach { addProperty(it, true) }
            addProperty("showFiveStars", u.gamesPlayed >= 3)
            add("ads", adsConfig)
            add("checkInRewardRules", checkInRules)
            add("inputLuckyCodeReward", inviteReward)
            add("scratches", scratches(u, u.scratchRefills[day()] ?: 0))
            addProperty("showMoreScratches", refillsLeft(u) > 0)
            addProperty("showPromo", promotedApps.isNotEmpty())
            add("lottoUserResult", lastPlay?.let { settle(u, it); lottoResult(u, it) })
            if (u.facebookId == null) add("fbScratch", facebookCard)
            if ("specialReward/${day()}/specialReward" !in u.receivedRewards) add("specialRewards", specialReward)
            // Each friend who entered the user's code, until the user has received the reward for them.
            add("invitedUserRewards", JsonArray().apply {
                users.filter { it.invitedLuckyCode == u.luckyCode && "inviteFriend/${it.uid}" !in u.receivedRewards }
                    .forEach { add(obj("income" to inviteReward, "userBaseInfo" to loginInfo(it))) }
            })
        }
    }

    private fun wheelPlay(u: User, b: JsonObject): JsonObject {
        val info = wheelInfo(u)
        val cost = b.getAsJsonObject("cost")
        if ((cost?.get("number")?.asLong ?: 0) == 0L) {
            if (u.wheelFreeLeft <= 0) throw Fail(5003, "No free spins left today")
            u.wheelFreeLeft--
        }
        val rules = info.getAsJsonArray(if (b.get("special")?.asBoolean == true) "rules20" else "rules")
        val index = Random.nextInt(rules.size())
        // Every third spin offers the dice double-up.
        val double = ++u.spins % 3 == 0
        return obj("resultIndex" to index, "resultDouble" to double, "resultMeasure" to rules[index],
            "addRewards" to dice(rules[index].asJsonObject).takeIf { double })
    }

    /**
     * The key a reward is received under, once: a scratch card, a chest stage, the day's check-in, integral-wall
     * and special rewards, a revealed draw, an invited friend, the bound friend code and Facebook account.
     * Null for a wheel spin, which each play earns; a reward the user was not offered is refused.
     */
    private fun claimKey(u: User, type: String, name: String, day: String): String? {
        val offered = when (type) {
            "lotto" -> day in u.lottoRevealed
            "inviteFriend" -> users.any { "${it.uid}" == name && it.invitedLuckyCode == u.luckyCode }
            "inputLuckyCode" -> u.invitedLuckyCode != null
            "facebook" -> u.facebookId != null
            "scratch", "diamond", "checkin", "integralWall", "specialReward" -> true
            else -> return null
        }
        if (!offered) throw Fail(5003, "No such reward")
        return when (type) {
            "diamond", "inviteFriend", "inputLuckyCode", "facebook" -> "$type/$name"
            "checkin" -> "checkin/${day()}"
            else -> "$type/$day/$name"
        }
    }

    /** A finished game or a received reward: its income is added to the balances and its cost taken off. */
    private fun updateGameValue(u: User, action: JsonObject?): JsonObject {
        action ?: throw Fail(2001, "No game result")
        val claim = claimKey(u, action.str("type") ?: "", action.str("name") ?: "", action.str("today") ?: "")
        if (claim in u.receivedRewards) throw Fail(5003, if (claim == "checkin/${day()}") "Already checked in today" else "Reward already received")
        add(u, action.getAsJsonObject("cost"), -1)
        add(u, action.getAsJsonObject("income"))
        if (u.balance.values.any { it < 0 }) {
            add(u, action.getAsJsonObject("income"), -1)
            add(u, action.getAsJsonObject("cost"))
            throw Fail(6001, "Not enough balance")
        }
        claim?.let { u.receivedRewards += it }
        u.gamesPlayed++
        return loginInfo(u)
    }

    /** The user's value tag: one step per ten games; a new step is to be reported once. */
    private fun userWorth(u: User): JsonObject {
        val worth = u.gamesPlayed / 10
        val needReport = worth > u.reportedWorth
        if (needReport) u.reportedWorth = worth
        return obj("needReport" to needReport, "worth" to worth, "eventName" to "user_worth_$worth")
    }

    private fun diamondMiles(u: User): JsonObject {
        val stages = JsonArray()
        listOf(10 to 1000, 30 to 5000, 60 to 20000).forEach { (diamond, tokens) ->
            val name = "stage_$diamond"
            stages.add(obj("name" to name, "type" to "diamond", "diamond" to diamond, "cost" to node("token", 0),
                "income" to node("token", tokens), "received" to ("diamond/$name" in u.receivedRewards), "today" to day(),
                "timestamp" to System.currentTimeMillis()))
        }
        return obj("currentDiamond" to u.balance["diamond"], "maxDiamond" to 60, "rewards" to stages)
    }

    // ---- check-in ----
    private fun checkInInfo(u: User): JsonObject {
        val missed = u.lastCheckInDay != null && u.lastCheckInDay != day() && nextDay(u.lastCheckInDay!!) != day()
        val start = u.continueCheckInDays / 7 * 7
        return obj("checkInRewardRules" to checkInRules, "continueCheckInDays" to u.continueCheckInDays,
            "lastCheckInDay" to u.lastCheckInDay, "missCheckIn" to missed, "today" to day(),
            "milestoneStart" to start + 1, "milestoneEnd" to start + 7)
    }

    /**
     * Marks today; the reward it answers is added when the app reports it through updateValue, which
     * refuses a second one for the day with 5003 (a second check-in answers today's reward again).
     */
    private fun checkin(u: User, b: JsonObject): JsonObject {
        val today = day()
        if (u.lastCheckInDay != today) {
            val kept = u.lastCheckInDay != null && nextDay(u.lastCheckInDay!!) == today
            u.continueCheckInDays = if (kept || b.get("missCheckIn")?.asBoolean == true) u.continueCheckInDays + 1 else 1
            u.lastCheckInDay = today
        }
        val income = checkInRules[(u.continueCheckInDays - 1) % 7 + 1]
        return obj("type" to "checkin", "cost" to node("token", 0), "income" to income, "timestamp" to System.currentTimeMillis(),
            "today" to today, "userTimestamp" to System.currentTimeMillis(), "name" to "checkin_${u.continueCheckInDays}", "doubled" to false)
    }

    // ---- lotto ----
    private fun uploadNumbers(u: User, b: JsonObject): JsonObject {
        val day = b.str("day") ?: day()
        if (day in u.lottoPicks) throw Fail(5003, "Numbers for this day are already in")
        val picks = b.getAsJsonArray("numbers")?.map { it.asInt } ?: emptyList()
        if (picks.size != 6 || picks.any { it !in 0 until 60 }) throw Fail(2002, "Pick six numbers from 0 to 59")
        u.lottoPicks[day] = picks
        return lottoResult(u, day)
    }

    private fun lottoResult(u: User, day: String) = obj("day" to day, "formatDay" to formatDay(day),
        "numbers" to u.lottoPicks[day], "resultTimestamp" to startOf(day),
        "resultNumber" to draws[day], "resultIncome" to u.lottoIncome[day])

    /** The draw of a day (the reveal day the numbers were sent for) opens when that day begins; the same six numbers hold for every user. */
    private fun drawLotto(u: User, b: JsonObject): JsonObject {
        val day = b.str("day") ?: throw Fail(2003, "No day")
        u.lottoPicks[day] ?: b.getAsJsonArray("numbers")?.map { it.asInt }?.also { u.lottoPicks[day] = it }
            ?: throw Fail(2004, "No numbers for this day")
        if (!settle(u, day)) throw Fail(5003, "The draw is not open yet")
        u.lottoRevealed += day
        return lottoResult(u, day)
    }

    /** Once a day's draw is open: its numbers (drawn once) and the user's income from the hits; false before. */
    private fun settle(u: User, day: String): Boolean {
        val picks = u.lottoPicks[day] ?: return false
        if (System.currentTimeMillis() < startOf(day)) return false
        val drawn = draws.getOrPut(day) { (0 until 60).shuffled().take(6) }
        val hits = drawn.take(5).count { it in picks.take(5) } + if (picks.getOrNull(5) == drawn[5]) 1 else 0
        u.lottoIncome[day] = lottoMeasures[hits].asJsonObject
        return true
    }

    // ---- leaderboard, extras, integral wall, scratches ----
    private fun leaderboard(u: User): JsonObject {
        val ranked = users.sortedByDescending { it.balance["token"] }
        return obj("selfRank" to ranked.indexOf(u) + 1, "selfToken" to u.balance["token"], "today" to day(),
            "todayFormat" to formatDay(day()), "message" to "Top players by tokens",
            "userRankList" to JsonArray().apply {
                ranked.take(50).forEach { add(obj("avatar" to (it.avatar ?: ""), "name" to it.name, "token" to it.balance["token"])) }
            })
    }

    private fun extras() = obj("games" to JsonArray().apply {
        listOf("checkIn", "lotto", "roulette", "inviteFriend", "facebook", "leaderboard").forEach {
            add(obj("name" to it, "title" to it, "content" to ""))
        }
    })

    /** The day's reward of a wall (the type asked), offered until the app reports it received through updateValue. */
    private fun integralWall(u: User, b: JsonObject): JsonObject {
        val type = b.str("type") ?: ""
        val open = "integralWall/${day()}/$type" !in u.receivedRewards
        return obj("integralReward" to node("token", if (open) 200 else 0), "userBaseInfo" to loginInfo(u), "today" to day(),
            "name" to type, "type" to "integralWall", "message" to if (open) "Today's reward" else "Already received today")
    }

    private fun refillsLeft(u: User) = 2 - (u.scratchRefills[day()] ?: 0)

    private fun moreScratches(u: User): JsonObject {
        if (refillsLeft(u) <= 0) return obj("scratches" to JsonArray())
        val refill = (u.scratchRefills[day()] ?: 0) + 1
        u.scratchRefills[day()] = refill
        return obj("scratches" to scratches(u, refill), "showMoreScratches" to (refillsLeft(u) > 0))
    }

    // ---- redeem ----
    private fun redeem(u: User, b: JsonObject): JsonObject {
        val id = b.get("targetId")?.asLong
        if (b.str("targetType") == "cash") {
            if (id != cashTarget.get("id").asLong) throw Fail(6002, "No such cash reward")
            take(u, "cash", cashTarget.get("amount").asLong)
            pendingCash += u.uid
        } else {
            val card = giftCards.firstOrNull { it.get("id").asLong == id } ?: throw Fail(6002, "No such gift card")
            if (card.get("leftCount").asInt <= 0) throw Fail(6003, "This gift card is sold out")
            take(u, "token", card.get("priceToken").asLong)
            card.addProperty("leftCount", card.get("leftCount").asInt - 1)
        }
        return loginInfo(u)
    }

    private fun take(u: User, unit: String, amount: Long) {
        if ((u.balance[unit] ?: 0) < amount) throw Fail(6001, "Not enough balance")
        u.balance[unit] = u.balance.getValue(unit) - amount
    }

    private fun diversion(ex: HttpExchange): JsonObject {
        val query = ex.requestURI.rawQuery.orEmpty().split('&').associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        return obj("type" to minOf(promotedApps.size, 2), "dispalyType" to minOf(promotedApps.size, 1), "jsonData" to gson.toJson(query),
            "appUrl" to promotedApps.singleOrNull()?.get("appUrl"), "data" to promotedApps)
    }

    // ---- JSON helpers ----
    private fun node(unit: String, number: Number) = obj("unit" to unit, "number" to number.toLong())

    private fun giftCard(id: Long, name: String, worth: Int, price: Long, left: Int) = obj("id" to id, "name" to name,
        "description" to name, "imageId" to "card_$id", "worth" to worth, "priceToken" to price, "leftCount" to left)

    private fun JsonObject.str(key: String) = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (k, v) -> add(k, if (v is JsonElement) v else gson.toJsonTree(v)) }
    }
}

fun main(args: Array<String>) {
    val server = GameServer(args.firstOrNull()?.toInt() ?: 8080).start()
    println("Stand-in game server listening at ${server.url}")
}
