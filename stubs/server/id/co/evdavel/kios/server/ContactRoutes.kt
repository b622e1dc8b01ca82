// Stand-in for the main API's contact export endpoints (upload, status), written for this app.
package id.co.evdavel.kios.server

import id.co.evdavel.kios.server.StandInServer.Account
import id.co.evdavel.kios.server.StandInServer.Contact
import id.co.evdavel.kios.server.StandInServer.fail
import id.co.evdavel.kios.server.StandInServer.ok

/** Contacts each account exported, keyed by the account object, so a restarted server starts empty. */
object ContactState {
    private val exported = mutableMapOf<Account, List<Contact>>()

    /** How many upload calls arrived, accepted or not. */
    @Volatile var uploads = 0

    @Synchronized
    fun contacts(account: Account): List<Contact>? = exported[account]

    @Synchronized
    internal fun upload(a: Account, c: StandInServer.Call): StandInServer.Reply {
        uploads++
        val list = c.body.get("contacts")?.takeIf { it.isJsonArray }?.asJsonArray
            ?: return fail(422, "Daftar kontak wajib diisi", "contacts")
        exported[a] = list.filter { it.isJsonObject }.map {
            val o = StandInServer.Call(it.asJsonObject, listOf(), null, null)
            Contact(o.str("name"), o.str("phone"))
        }
        return ok(mapOf("count" to exported[a]!!.size), "Kontak tersimpan")
    }

    @Synchronized
    fun clear() { exported.clear(); uploads = 0 }
}

internal val contactRoutes = listOf(
    StandInServer.Route("POST", "/v2/merchant/account/exportcontacts", true) { c -> ContactState.upload(c.account!!, c) },
    StandInServer.Route("GET", "/v2/merchant/account/exportcontacts/status", true) { c ->
        ok(ContactState.contacts(c.account!!) != null)
    }
)
