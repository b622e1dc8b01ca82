// Stand-in for the location API (LocationApi: place search, geocoding, reverse lookup), written for this app.
package id.co.evdavel.kios.server

import id.co.evdavel.kios.server.StandInServer.Reply
import id.co.evdavel.kios.server.StandInServer.Route
import id.co.evdavel.kios.server.StandInServer.fail

/** A few known places; the answers are unwrapped (no BaseResponse envelope), as LocationApi reads them. */
internal object Places {
    class Place(val address: String, val lat: Double, val lon: Double)

    val places = listOf(
        Place("Pasar Senayan, Jl. Asia Afrika, Senayan, Kebayoran Baru, Jakarta Selatan", -6.2227, 106.8000),
        Place("Blok M Square, Jl. Melawai, Gunung, Kebayoran Baru, Jakarta Selatan", -6.2443, 106.7999),
        Place("Jl. Ir. H. Juanda, Dago, Coblong, Kota Bandung", -6.8855, 107.6135),
        Place("Jl. Ganesha, Lebakgede, Coblong, Kota Bandung", -6.8915, 107.6107),
        Place("Jl. Raya Cileunyi, Cileunyi Kulon, Cileunyi, Kabupaten Bandung", -6.9389, 107.7497)
    )

    /** Places whose address holds every word of [input], ignoring case. */
    fun search(input: String): List<Place> {
        val words = input.lowercase().split(Regex("[\\s,]+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return listOf()
        return places.filter { p -> words.all { it in p.address.lowercase() } }
    }

    fun nearest(lat: Double, lon: Double): Place = places.minByOrNull {
        val dLon = (it.lon - lon) * Math.cos(Math.toRadians(lat))
        (it.lat - lat) * (it.lat - lat) + dLon * dLon
    }!!

    private fun raw(data: Any) = Reply(200, data)

    private fun autocomplete(c: StandInServer.Call): Reply =
        raw(mapOf("predictions" to search(c.query["input"] ?: "").map { mapOf("description" to it.address) }))

    private fun byAddress(c: StandInServer.Call): Reply {
        val address = c.str("address")
        if (address.isEmpty()) return fail(422, "Alamat wajib diisi", "address")
        val place = places.firstOrNull { it.address.equals(address, true) } ?: search(address).firstOrNull()
            ?: return fail(404, "Alamat $address tidak ditemukan", "address")
        return raw(mapOf("lat" to place.lat.toString(), "lon" to place.lon.toString()))
    }

    private fun byPosition(c: StandInServer.Call): Reply {
        val lat = c.str("lat").toDoubleOrNull()
        val lon = c.str("lon").toDoubleOrNull()
        if (lat == null || lon == null || lat !in -90.0..90.0 || lon !in -180.0..180.0)
            return fail(422, "Koordinat tidak valid", "lat", "lon")
        return raw(mapOf("address" to nearest(lat, lon).address))
    }

    val routes = listOf(
        Route("GET", "/place/autocomplete", false, ::autocomplete),
        Route("POST", "/geocode/address", false, ::byAddress),
        Route("POST", "/geocode/position", false, ::byPosition)
    )
}

internal val locationRoutes get() = Places.routes
