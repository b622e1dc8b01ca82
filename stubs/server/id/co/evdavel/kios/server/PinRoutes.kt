// Stand-in for the main API's merchant PIN endpoints (check, create, update, compare, forgot by SMS OTP), written for this app.
package id.co.evdavel.kios.server

import id.co.evdavel.kios.server.StandInServer.Account
import id.co.evdavel.kios.server.StandInServer.fail
import id.co.evdavel.kios.server.StandInServer.ok
import java.security.SecureRandom

/** Per-account PIN and forgot-PIN state, keyed by the account object, so a restarted server starts empty. */
object PinState {

    class Sms(val phone: String, val text: String)

    private val pins = mutableMapOf<Account, String>()
    private val otps = mutableMapOf<Account, String>()
    private val confirmed = mutableSetOf<Account>()
    private val random = SecureRandom()

    /** Text messages the server sent, in order, as the operator would deliver them. */
    val outbox = mutableListOf<Sms>()

    @Synchronized
    fun pin(account: Account): String? = pins[account]

    @Synchronized
    fun setPin(account: Account, pin: String) { pins[account] = pin }

    /** Removes the account's PIN, as support staff would on request. */
    @Synchronized
    fun clearPin(account: Account) { pins.remove(account) }

    private fun valid(pin: String) = pin.length == 6 && pin.all { it.isDigit() }

    internal fun check(a: Account) = ok(mapOf("status" to (pins[a] != null)))

    internal fun create(a: Account, pin: String) = when {
        pins[a] != null -> fail(409, "PIN sudah terdaftar", "pin")
        !valid(pin) -> fail(422, "PIN harus 6 angka", "pin")
        else -> { pins[a] = pin; ok(null, "PIN berhasil dibuat") }
    }

    internal fun update(a: Account, old: String, new: String) = when {
        pins[a] == null -> fail(404, "PIN belum terdaftar", "oldpin")
        pins[a] != old -> fail(400, "PIN lama salah", "oldpin")
        !valid(new) -> fail(422, "PIN harus 6 angka", "newpin")
        else -> { pins[a] = new; ok(null, "PIN berhasil diubah") }
    }

    internal fun compare(a: Account, pin: String) =
        pins[a]?.let { ok(mapOf("status" to (it == pin))) } ?: fail(404, "PIN belum terdaftar", "pin")

    /** Issues a fresh 4-digit code and sends it by SMS to the account's phone. */
    internal fun sendOtp(a: Account): Unit = String.format("%04d", random.nextInt(10_000)).let {
        otps[a] = it
        confirmed.remove(a)
        outbox.add(Sms(a.phone, "<#> Kode OTP Kios Anda: $it. Jangan berikan kode ini kepada siapa pun."))
    }

    internal fun forget(a: Account): StandInServer.Reply {
        if (pins[a] == null) return fail(404, "PIN belum terdaftar")
        sendOtp(a)
        return ok(mapOf("phone" to a.phone), "Kode OTP telah dikirim")
    }

    internal fun resend(a: Account): StandInServer.Reply {
        if (otps[a] == null) return fail(400, "Tidak ada permintaan lupa PIN")
        sendOtp(a)
        return ok(mapOf("phone" to a.phone), "Kode OTP telah dikirim ulang")
    }

    internal fun confirm(a: Account, otp: String): StandInServer.Reply {
        val expected = otps[a] ?: return fail(400, "Tidak ada permintaan lupa PIN", "otp")
        if (otp != expected) return fail(400, "Kode OTP salah", "otp")
        otps.remove(a)
        confirmed.add(a)
        return ok(null, "Kode OTP benar")
    }

    internal fun forgetUpdate(a: Account, new: String) = when {
        a !in confirmed -> fail(403, "Kode OTP belum dikonfirmasi", "newpin")
        !valid(new) -> fail(422, "PIN harus 6 angka", "newpin")
        else -> { pins[a] = new; confirmed.remove(a); ok(null, "PIN berhasil diubah") }
    }
}

internal val pinRoutes = listOf(
    StandInServer.Route("GET", "/v2/merchant/pin/check", true) { c -> PinState.check(c.account!!) },
    StandInServer.Route("POST", "/v2/merchant/pin/create", true) { c -> PinState.create(c.account!!, c.str("pin")) },
    StandInServer.Route("POST", "/v2/merchant/pin/update", true) { c ->
        PinState.update(c.account!!, c.str("oldpin"), c.str("newpin"))
    },
    StandInServer.Route("POST", "/v2/merchant/pin/compare", true) { c -> PinState.compare(c.account!!, c.str("pin")) },
    StandInServer.Route("POST", "/v2/merchant/pin/forget", true) { c -> PinState.forget(c.account!!) },
    StandInServer.Route("POST", "/v2/merchant/pin/forget/resend", true) { c -> PinState.resend(c.account!!) },
    StandInServer.Route("POST", "/v2/merchant/pin/forget/confirm", true) { c -> PinState.confirm(c.account!!, c.str("otp")) },
    StandInServer.Route("POST", "/v2/merchant/pin/forget/update", true) { c -> PinState.forgetUpdate(c.account!!, c.str("newpin")) }
)
