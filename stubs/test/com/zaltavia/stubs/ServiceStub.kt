// Stand-in for the web services that the app calls (api.jisuapi.com, v.juhe.cn, xw.qq.com and the
// app's backend): one MockWebServer on 127.0.0.1 that computes each answer from the request.
// The day's horoscope texts (/api/getdata/key) have nothing to compute: that part is a plain
// stand-in that rates each sign from the date.
package com.zaltavia.stubs

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.ibm.icu.text.SimpleDateFormat
import com.ibm.icu.text.Transliterator
import com.ibm.icu.util.ULocale
import com.zaltavia.frame.api.RetrofitManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.math.BigInteger
import java.net.InetAddress
import java.security.MessageDigest
import java.sql.Date
import java.time.LocalDate
import kotlin.math.pow

class ServiceStub : Dispatcher() {

    class Area(val id: String, val parentid: String, val name: String, val areacode: String, val zipcode: String)

    /**
     * Only two provinces with two cities each are known here, so province, city, area-code and
     * postcode queries for any other place get status 201, unlike the public area service, which
     * covers every province.
     */
    private val areas = listOf("1,0,广东,020,510000", "2,1,广州,020,510000", "3,1,深圳,0755,518000",
        "4,0,浙江,0571,310000", "5,4,杭州,0571,310000", "6,4,宁波,0574,315000")
        .map { it.split(",").let { f -> Area(f[0], f[1], f[2], f[3], f[4]) } }
    private val cities = areas.filter { it.parentid != "0" }
    private val stems = "甲乙丙丁戊己庚辛壬癸"
    private val branches = "子丑寅卯辰巳午未申酉戌亥"
    private val animals = "鼠牛虎兔龙蛇马羊猴鸡狗猪"
    private val acts = "祭祀出行嫁娶开市动土安床入宅移徙纳财修造沐浴会友"
    /**
     * The first six names feed jishen and the last six feed xiongshen, one two-character name each
     * per day, while the public almanac service gives a day's full lists.
     */
    private val gods = "天德月德天恩母仓天喜阳德月煞天吏五虚血忌天刑灾煞"
    private val signs = "白羊金牛双子巨蟹狮子处女天秤天蝎射手摩羯水瓶双鱼"
    private val gson = Gson()

    /** openId to the account it is bound to (id, nickname, headimgurl). */
    val bindings = mutableListOf<Pair<String, Map<String, String?>>>()
    val adReports = mutableListOf<String>()
    val server = MockWebServer()

    /** Starts on a free port of 127.0.0.1 and points the app's requests at it. */
    fun start() = apply {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(RetrofitManager.API_URL_PROPERTY, server.url("/").toString())
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        fun q(name: String) = url.queryParameter(name) ?: ""
        val answer = when (url.encodedPath()) {
            "/weight/bmi" -> bmi(q("sex"), q("height").toDoubleOrNull(), q("weight").toDoubleOrNull())
            "/fontconvert/convert" -> convert(q("type"), q("content"))
            "/area/province" -> found(areas.filter { it.parentid == "0" })
            "/area/city" -> found(areas.filter { it.parentid == q("parentid") })
            "/areacode/city2code" -> found(cities.filter { it.name == q("city").removeSuffix("市") }.map {
                mapOf("province" to province(it), "city" to it.name, "areacode" to it.areacode, "town" to "")
            })
            "/zipcode/query" -> found(cities.filter { it.zipcode == q("zipcode") }.map(::postcode))
            "/zipcode/addr2code" -> found(cities.filter { q("address").contains(it.name) }.map(::postcode))
            "/laohuangli/d", "/laohuangli/h" -> almanac(q("date"), url.encodedPath().endsWith("h"))
            "/api/getdata/key" -> astro(LocalDate.now())
            else -> return backend(request)
        }
        return MockResponse().setBody(gson.toJson(answer))
    }

    private fun province(city: Area) = areas.first { it.id == city.parentid }.name

    private fun postcode(city: Area) = mapOf("address" to province(city) + "省" + city.name + "市",
        "province" to province(city), "city" to city.name, "town" to "", "zipcode" to city.zipcode)

    private fun found(result: List<Any>) =
        if (result.isEmpty()) mapOf("status" to 201, "msg" to "没有信息") else mapOf("status" to 0, "msg" to "ok", "result" to result)

    private fun bmi(sex: String, height: Double?, weight: Double?): Any {
        if (sex !in listOf("男", "女") || height == null || weight == null || height <= 0) {
            return mapOf("status" to 202, "msg" to "性别、身高或体重有误")
        }
        val bmi = weight / (height / 100).pow(2)
        val level = listOf(18.5, 24.0, 28.0).count { bmi >= it }
        val ideal = if (sex == "男") (height - 80) * 0.7 else (height - 70) * 0.6
        return mapOf("status" to 0, "msg" to "ok", "result" to mapOf(
            "bmi" to "%.1f".format(bmi), "normbmi" to "18.5~23.9", "idealweight" to "%.1f".format(ideal),
            "level" to listOf("偏瘦", "正常", "超重", "肥胖")[level],
            "danger" to listOf("低", "平均", "增加", "中度增加")[level],
            "status" to if (weight < ideal * 0.9) "偏轻" else if (weight > ideal * 1.1) "偏重" else "标准"))
    }

    private fun convert(type: String, content: String): Any {
        // Only simplified-to-traditional and back are converted; type 2h, which the public
        // font-conversion service answers in Mars script, gets status 201 here.
        val id = mapOf("2t" to "Hans-Hant", "2s" to "Hant-Hans")[type]
            ?: return mapOf("status" to 201, "msg" to if (type == "2h") "暂不支持火星文转换" else "转换类型有误")
        return mapOf("status" to 0, "msg" to "ok", "result" to mapOf(
            "type" to type, "content" to content, "rcontent" to Transliterator.getInstance(id).transliterate(content)))
    }

    /** The day's fields follow from its stem s and branch b (1970-01-01 was the 18th day of the cycle). */
    private fun almanac(date: String, hourly: Boolean): Any {
        val day = runCatching { LocalDate.parse(date) }.getOrNull()
            ?: return mapOf("error_code" to 10001, "reason" to "日期格式错误")
        val n = Math.floorMod(day.toEpochDay() + 17, 60L).toInt()
        val s = n % 10
        val b = n % 12
        // Activities rotate through the twelve pairs in acts by stem and branch, so the yi and ji
        // fields will not match those of a real almanac.
        fun act(i: Int) = acts.substring(i % 12 * 2, i % 12 * 2 + 2)
        val result: Any = if (hourly) (0..12).map { k ->
            val hb = k % 12
            val clash = hb == (b + 6) % 12
            mapOf("yangli" to date, "hours" to "%02d:00-%02d:59".format(maxOf(0, 2 * k - 1), minOf(23, 2 * k)),
                "des" to "${stems[(s % 5 * 2 + k) % 10]}${branches[hb]}时 " + if (clash) "冲${animals[b]} 凶" else "吉",
                "yi" to if (clash) "诸事不宜" else act(hb + s), "ji" to act(hb + s + 6))
        } else mapOf("id" to day.toEpochDay().toString(), "yangli" to date,
            "yinli" to SimpleDateFormat("U年MMMd", "d=hanidays", ULocale("zh@calendar=chinese")).format(Date.valueOf(day)),
            "wuxing" to "${stems[s]}${branches[b]} " + "木火土金水"[s / 2] + "水土木木土火火土金金土水"[b],
            "chongsha" to "冲${animals[(b + 6) % 12]} 煞" + "南东北西"[b % 4],
            "baiji" to "${stems[s]}不" + "开仓栽植修灶剃头受田破券经络合酱泱水词讼".substring(s * 2, s * 2 + 2) +
                " ${branches[b]}不" + "问卜冠带祭祀穿井哭泣远行苫盖服药安床会客吃犬嫁娶".substring(b * 2, b * 2 + 2),
            "jishen" to gods.substring((s + b) % 6 * 2, (s + b) % 6 * 2 + 2),
            "xiongshen" to gods.substring(12 + b % 6 * 2, 14 + b % 6 * 2),
            "yi" to act(s + b) + " " + act(s + b + 1), "ji" to act(s + b + 6) + " " + act(s + b + 7))
        return mapOf("error_code" to 0, "reason" to "Success", "result" to result)
    }

    private fun astro(day: LocalDate) = mapOf("code" to 0, "msg" to "ok", "from" to "stub", "data" to (0..11).map { i ->
        mapOf("astro" to signs.substring(i * 2, i * 2 + 2) + "座", "day" to day.toString(), "updatetime" to day.toString(),
            "url" to "", "fortune" to listOf("综合", "爱情", "事业", "财运").mapIndexed { t, type ->
                mapOf("type" to type, "content" to "${1 + Math.floorMod(day.toEpochDay() + i * 7 + t * 3, 5L)}颗星")
            })
    })

    /** The app's backend: a request must be signed with the MD5 of its body followed by its length. */
    private fun backend(request: RecordedRequest): MockResponse {
        val body = request.body.readUtf8()
        val md5 = BigInteger(1, MessageDigest.getInstance("MD5").digest((body + body.length).toByteArray()))
        if (request.getHeader("sign") != "%032x".format(md5)) return MockResponse().setResponseCode(403)
        val req = JsonParser.parseString(body).asJsonObject
        fun field(name: String) = req.get(name)?.takeUnless { it.isJsonNull }?.asString
        val openId = field("openId")
        val data: Any? = when (request.path) {
            "/user/curBindInfo" -> mapOf("busData" to bindings.filter { it.first == openId && it.second["id"] != request.getHeader("userId") }.map { it.second })
            "/user/bindWx" -> {
                val userId = field("userId")
                // one WeChat account a user: another openId bound to this user is a conflict
                if (bindings.any { it.second["id"] == userId && it.first != openId }) return MockResponse().setResponseCode(409)
                bindings.removeAll { it.first == openId && it.second["id"] == userId }
                bindings.add(openId!! to mapOf("id" to userId, "nickname" to field("nickname"), "headimgurl" to field("headimgurl")))
                null
            }
            "/ad/report" -> adReports.add(body)
            else -> return MockResponse().setResponseCode(404)
        }
        return MockResponse().setBody(gson.toJson(mapOf("code" to 0, "msg" to "ok", "data" to data)))
    }
}
