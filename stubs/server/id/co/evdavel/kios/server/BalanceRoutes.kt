// Stand-in for the main API's merchant balance (saldo mitra) and its account verification, written for this app.
package id.co.evdavel.kios.server

import id.co.evdavel.kios.server.StandInServer.fail
import id.co.evdavel.kios.server.StandInServer.ok

/** Per-account balance and verification state, keyed by the account object, so a restarted server starts empty. */
object BalanceState {

    class Upload(val fileName: String, val contentType: String, val bytes: ByteArray)

    class Verification(var status: String = "notverified", var reason: String? = null) {
        var identityImage: Upload? = null
        var selfieImage: Upload? = null
    }

    private val balances = mutableMapOf<StandInServer.Account, Long>()
    private val verifications = mutableMapOf<StandInServer.Account, Verification>()

    @Synchronized
    fun balance(account: StandInServer.Account): Long = balances[account] ?: 0L

    @Synchronized
    fun setBalance(account: StandInServer.Account, balance: Long) { balances[account] = balance }

    @Synchronized
    fun verification(account: StandInServer.Account): Verification = verifications.getOrPut(account) { Verification() }

    /** The reviewer's decision: "approved", or "rejected" with a reason. */
    @Synchronized
    fun review(account: StandInServer.Account, status: String, reason: String? = null) {
        verification(account).apply { this.status = status; this.reason = reason }
    }
}

/** The parts of a multipart/form-data body by field name. */
internal fun multipart(c: StandInServer.Call): Map<String, BalanceState.Upload> {
    val boundary = Regex("boundary=\"?([^\";]+)\"?").find(c.contentType)?.groupValues?.get(1) ?: return mapOf()
    // ISO-8859-1 maps bytes to chars one to one, so the file bytes survive the split.
    val text = String(c.raw, Charsets.ISO_8859_1)
    return text.split("--$boundary").mapNotNull { part ->
        val head = part.substringBefore("\r\n\r\n", "")
        if (head.isEmpty()) return@mapNotNull null
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
        val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
        val type = Regex("(?i)content-type:\\s*([^\r\n]+)").find(head)?.groupValues?.get(1)?.trim() ?: ""
        val body = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        name to BalanceState.Upload(fileName, type, body.toByteArray(Charsets.ISO_8859_1))
    }.toMap()
}

private fun isJpeg(b: ByteArray) = b.size > 3 && b[0] == 0xFF.toByte() && b[1] == 0xD8.toByte()

private fun verify(c: StandInServer.Call): StandInServer.Reply {
    val v = BalanceState.verification(c.account!!)
    if (v.status == "onprogress" || v.status == "approved")
        return fail(409, if (v.status == "approved") "Akun sudah terverifikasi" else "Verifikasi sedang diproses")
    val parts = multipart(c)
    val missing = listOf("identityImage", "selfieImage").filter { parts[it]?.bytes?.isNotEmpty() != true }
    if (missing.isNotEmpty()) return fail(422, "Foto belum lengkap: ${missing.joinToString()}", *missing.toTypedArray())
    val notImage = listOf("identityImage", "selfieImage").filter { !isJpeg(parts[it]!!.bytes) }
    if (notImage.isNotEmpty()) return fail(422, "File bukan gambar JPEG: ${notImage.joinToString()}", *notImage.toTypedArray())
    v.identityImage = parts["identityImage"]
    v.selfieImage = parts["selfieImage"]
    v.status = "onprogress"
    v.reason = null
    return ok(null, "Dokumen verifikasi diterima")
}

internal val balanceRoutes = listOf(
    StandInServer.Route("GET", "/v2/merchant/balance", true) { c -> ok(BalanceState.balance(c.account!!)) },
    StandInServer.Route("GET", "/v2/merchant/balance/verify", true) { c ->
        val v = BalanceState.verification(c.account!!)
        ok(mapOf("status" to v.status, "reasonCancel" to v.reason))
    },
    StandInServer.Route("POST", "/v2/merchant/balance/verify", true, ::verify)
)
