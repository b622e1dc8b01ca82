// Stand-in for the main API's wallet (Desaldo) endpoints: banks, bank accounts, top-ups, withdrawals and the
// balance history, written for this app. The balance itself is BalanceState's, which BalanceRoutes serves.
package id.co.evdavel.kios.server

import id.co.evdavel.kios.server.StandInServer.Account
import id.co.evdavel.kios.server.StandInServer.Call
import id.co.evdavel.kios.server.StandInServer.Reply
import id.co.evdavel.kios.server.StandInServer.fail
import id.co.evdavel.kios.server.StandInServer.ok
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/** Per-account wallet state, keyed by the account object, so a restarted server starts empty. */
object DesaldoState {

    /** A bank the wallet works with, and the company account that top-ups through it are paid to. */
    class Bank(
        val id: String, val name: String, val withdrawAdmin: Int, val topupAdmin: Int,
        val accountNumber: String, val accountName: String, var disabled: Boolean = false
    ) {
        val isVA get() = name.contains("VA", true)
    }

    class BankAccount(val id: String, val name: String, val bankName: String, val number: String)

    class TopUp(
        val id: String, val bank: Bank, val amount: Long, val transfer: Long, val rekening: String,
        val createdAt: Date, var status: String = "waiting_payment"
    )

    class Withdrawal(
        val id: String, val account: BankAccount, val nominal: Long, val fee: Long,
        val createdAt: Date, var status: String = "pending"
    )

    /** One row of the balance history; [balance] is the balance after the row took effect. */
    class Entry(
        val type: String, val transactionId: String, val description: String, val debit: Long,
        val credit: Long, var balance: Long, val createdAt: Date, var status: String
    ) { val id: String = UUID.randomUUID().toString() }

    /** Seconds a top-up waits for its transfer. */
    const val TOPUP_LIMIT = 3 * 60 * 60L
    const val MINIMUM = 10_000L
    const val PAGE_SIZE = 10

    val banks = listOf(
        Bank("1", "BCA", 2500, 0, "0351234567", "PT Kios Digital Indonesia"),
        Bank("2", "BNI", 2500, 0, "0987654321", "PT Kios Digital Indonesia"),
        Bank("3", "BRI", 2500, 0, "031201000123567", "PT Kios Digital Indonesia"),
        Bank("4", "MANDIRI", 2500, 0, "1230007654321", "PT Kios Digital Indonesia"),
        Bank("5", "BCA VA", 0, 4000, "39081", "Kios Saldo Mitra")
    )

    private val accounts = mutableMapOf<Account, MutableList<BankAccount>>()
    private val topUps = mutableMapOf<Account, MutableList<TopUp>>()
    private val withdrawals = mutableMapOf<Account, MutableList<Withdrawal>>()
    private val history = mutableMapOf<Account, MutableList<Entry>>()

    @Synchronized
    fun bankAccounts(a: Account): MutableList<BankAccount> = accounts.getOrPut(a) { mutableListOf() }

    @Synchronized
    fun topUps(a: Account): MutableList<TopUp> = topUps.getOrPut(a) { mutableListOf() }.onEach(::expire)

    @Synchronized
    fun withdrawals(a: Account): MutableList<Withdrawal> = withdrawals.getOrPut(a) { mutableListOf() }

    @Synchronized
    fun history(a: Account): MutableList<Entry> = history.getOrPut(a) { mutableListOf() }

    private fun expire(t: TopUp) {
        if (t.status == "waiting_payment" && System.currentTimeMillis() > t.createdAt.time + TOPUP_LIMIT * 1000) t.status = "expired"
    }

    private fun entryOf(a: Account, id: String) = history(a).first { it.transactionId == id }

    /** Finance has found the top-up's transfer: the amount asked for is credited to the balance. */
    @Synchronized
    fun confirmTopUp(a: Account, id: String): Boolean {
        val t = topUps(a).firstOrNull { it.id == id && it.status == "waiting_payment" } ?: return false
        t.status = "completed"
        BalanceState.setBalance(a, BalanceState.balance(a) + t.amount)
        entryOf(a, id).apply { status = t.status; balance = BalanceState.balance(a) }
        return true
    }

    // ---- endpoints ----

    private val utc = TimeZone.getTimeZone("UTC")
    private fun iso(d: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = utc }.format(d)
    // The withdrawal's time is read as "yyyy-MM-dd HH:mm:ss" UTC (Utils.timestampToDate).
    private fun plain(d: Date) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = utc }.format(d)

    private fun bankJson(b: Bank) = mapOf(
        "id" to b.id, "name" to b.name, "logo" to "", "amounts" to "", "disabled" to b.disabled,
        "withdrawAdmin" to b.withdrawAdmin, "topupAdmin" to b.topupAdmin
    )

    private fun accountJson(b: BankAccount) =
        mapOf("id" to b.id, "namaPemilik" to b.name, "namaBank" to b.bankName, "noRekening" to b.number)

    private fun topUpJson(t: TopUp) = mapOf(
        "id" to t.id, "limit" to TOPUP_LIMIT, "bank" to t.bank.name, "logo" to "", "rekening" to t.rekening,
        "atasNama" to t.bank.accountName, "nominal" to t.transfer, "createdAt" to iso(t.createdAt), "status" to t.status
    )

    private fun withdrawalJson(w: Withdrawal) = mapOf(
        "id" to w.id, "namaPemilik" to w.account.name, "namaBank" to w.account.bankName,
        "noRekening" to w.account.number, "nominal" to w.nominal, "fee" to w.fee, "status" to w.status,
        "createdAt" to plain(w.createdAt)
    )

    private fun long(c: Call, name: String) = c.body.get(name)?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L

    internal fun topUp(c: Call): Reply {
        val a = c.account!!
        val nominal = long(c, "nominal")
        val bank = banks.firstOrNull { it.name == c.str("bank") } ?: return fail(404, "Bank ${c.str("bank")} tidak tersedia", "bank")
        if (bank.disabled) return fail(400, "Bank ${bank.name} sedang tidak dapat digunakan", "bank")
        if (nominal < MINIMUM) return fail(422, "Nominal top up minimal Rp10.000", "nominal")
        // A virtual account number is the bank's prefix followed by the merchant's phone number.
        val rekening = if (bank.isVA) bank.accountNumber + a.phone.filter { it.isDigit() }.takeLast(10) else bank.accountNumber
        val t = TopUp(UUID.randomUUID().toString(), bank, nominal, nominal + bank.topupAdmin, rekening, Date())
        topUps(a).add(t)
        history(a).add(Entry("TOPUP", t.id, "Top up via ${bank.name}", 0, nominal, BalanceState.balance(a), t.createdAt, t.status))
        return ok(topUpJson(t))
    }

    internal fun topUpDetail(c: Call): Reply =
        topUps(c.account!!).firstOrNull { it.id == c.str("idTopup") }?.let { ok(topUpJson(it)) }
            ?: fail(404, "Top up tidak ditemukan", "idTopup")

    internal fun cancelTopUp(c: Call): Reply {
        val a = c.account!!
        val t = topUps(a).firstOrNull { it.id == c.str("idTopup") } ?: return fail(404, "Top up tidak ditemukan", "idTopup")
        if (t.status != "waiting_payment") return fail(400, "Top up tidak dapat dibatalkan", "idTopup")
        t.status = "cancel"
        entryOf(a, t.id).status = t.status
        return ok(topUpJson(t), "Top up dibatalkan")
    }

    internal fun addAccount(c: Call): Reply {
        val missing = listOf("nama_pemilik", "nama_bank", "no_rekening").filter { c.str(it).isEmpty() }
        if (missing.isNotEmpty()) return fail(422, "Data belum lengkap: ${missing.joinToString()}", *missing.toTypedArray())
        val bank = banks.firstOrNull { it.name == c.str("nama_bank") && !it.isVA }
            ?: return fail(404, "Bank ${c.str("nama_bank")} tidak tersedia", "nama_bank")
        val list = bankAccounts(c.account!!)
        if (list.any { it.bankName == bank.name && it.number == c.str("no_rekening") })
            return fail(409, "Rekening ${c.str("no_rekening")} sudah terdaftar", "no_rekening")
        val account = BankAccount(UUID.randomUUID().toString(), c.str("nama_pemilik"), bank.name, c.str("no_rekening"))
        list.add(account)
        return ok(accountJson(account), "Akun bank ditambahkan")
    }

    internal fun deleteAccount(c: Call): Reply {
        val list = bankAccounts(c.account!!)
        val account = list.firstOrNull { it.id == c.str("idBank") } ?: return fail(404, "Akun bank tidak ditemukan", "idBank")
        list.remove(account)
        return ok(accountJson(account), "Akun bank dihapus")
    }

    internal fun withdraw(c: Call): Reply {
        val a = c.account!!
        val nominal = long(c, "nominal")
        val account = bankAccounts(a).firstOrNull {
            it.bankName == c.str("namaBank") && it.number == c.str("noRekening") && it.name == c.str("namaPemilik")
        } ?: return fail(404, "Akun bank tidak ditemukan", "noRekening")
        if (nominal < MINIMUM) return fail(422, "Nominal withdraw minimal Rp10.000", "nominal")
        val fee = banks.first { it.name == account.bankName }.withdrawAdmin.toLong()
        if (nominal + fee > BalanceState.balance(a)) return fail(400, "Saldo tidak cukup", "nominal")
        BalanceState.setBalance(a, BalanceState.balance(a) - nominal - fee)
        val w = Withdrawal(UUID.randomUUID().toString(), account, nominal, fee, Date())
        withdrawals(a).add(w)
        history(a).add(Entry("WITHDRAW", w.id, "Withdraw ke ${account.bankName} ${account.number} a.n. ${account.name}",
            nominal + fee, 0, BalanceState.balance(a), w.createdAt, w.status))
        return ok(withdrawalJson(w))
    }

    internal fun withdrawDetail(c: Call): Reply =
        withdrawals(c.account!!).firstOrNull { it.id == c.str("idWithdraw") }?.let { ok(withdrawalJson(it)) }
            ?: fail(404, "Withdraw tidak ditemukan", "idWithdraw")

    /** A pending withdrawal can be cancelled; its amount and fee go back to the balance. */
    internal fun cancelWithdraw(c: Call): Reply {
        val a = c.account!!
        val w = withdrawals(a).firstOrNull { it.id == c.str("id") } ?: return fail(404, "Withdraw tidak ditemukan", "id")
        if (w.status != "pending") return fail(400, "Withdraw tidak dapat dibatalkan", "id")
        w.status = "cancel"
        BalanceState.setBalance(a, BalanceState.balance(a) + w.nominal + w.fee)
        entryOf(a, w.id).status = w.status
        return ok(withdrawalJson(w), "Withdraw dibatalkan")
    }

    /** Newest first, [PAGE_SIZE] a page; next is 0 on the last page. */
    internal fun historyPage(c: Call): Reply {
        val a = c.account!!
        topUps(a).forEach { t -> entryOf(a, t.id).status = t.status }
        val type = c.str("transactionType")
        val rows = history(a).filter { type.isEmpty() || it.type == type }.reversed()
        val page = (c.body.get("page")?.asInt ?: 1).coerceAtLeast(1)
        val last = maxOf(1, (rows.size + PAGE_SIZE - 1) / PAGE_SIZE)
        val list = rows.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map {
            mapOf("id" to it.id, "transactionType" to it.type, "transactionId" to it.transactionId,
                "description" to it.description, "debit" to it.debit, "credit" to it.credit, "balance" to it.balance,
                "createdAt" to iso(it.createdAt), "status" to it.status)
        }
        val pages = mapOf("next" to if (page < last) page + 1 else 0, "previous" to page - 1, "last" to last)
        return ok(mapOf("pages" to pages, "list" to list))
    }

    internal fun bankList(): Reply = ok(banks.map(::bankJson))

    internal fun accountList(c: Call): Reply = ok(bankAccounts(c.account!!).map(::accountJson))
}

internal val desaldoRoutes = listOf(
    StandInServer.Route("GET", "/v2/merchant/balance/topup/bank", true) { DesaldoState.bankList() },
    StandInServer.Route("POST", "/v2/merchant/balance/topup/request", true, DesaldoState::topUp),
    StandInServer.Route("POST", "/v2/merchant/balance/topup/detail", true, DesaldoState::topUpDetail),
    StandInServer.Route("POST", "/v2/merchant/balance/topup/cancel", true, DesaldoState::cancelTopUp),
    StandInServer.Route("GET", "/v2/merchant/balance/bank", true, DesaldoState::accountList),
    StandInServer.Route("POST", "/v2/merchant/balance/bank", true, DesaldoState::addAccount),
    StandInServer.Route("POST", "/v2/merchant/balance/bank/delete", true, DesaldoState::deleteAccount),
    StandInServer.Route("POST", "/v2/merchant/balance/withdraw/request", true, DesaldoState::withdraw),
    StandInServer.Route("POST", "/v2/merchant/balance/withdraw/detail", true, DesaldoState::withdrawDetail),
    StandInServer.Route("POST", "/v2/merchant/balance/withdraw/cancel", true, DesaldoState::cancelWithdraw),
    StandInServer.Route("POST", "/v2/merchant/balance/transaction/history", true, DesaldoState::historyPage)
)
