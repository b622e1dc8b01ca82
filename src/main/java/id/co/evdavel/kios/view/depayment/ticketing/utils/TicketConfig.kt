/*
 * Holds the shared string constants for seat states, and the preference file name and key that
 * FormCache uses. It also holds the fixed choice lists for ID type and passenger title.
 */
package id.co.evdavel.kios.view.depayment.ticketing.utils

object TicketConfig {
    const val SEAT_ACTIVE = "active"
    const val SEAT_AVAILABLE = "ava"
    const val SEAT_TAKEN = "taken"
    const val SEAT_OWNED = "owned"
    const val SEAT_SELECTED = "selected"
    const val SEAT_VOID = "void"
    const val SEAT_LABEL = "label"

    /**
     * For Caching
     * */
    const val pref = "depayment_ticket"
    /**
     * This key holds the boolean behind FormCache.isSavedStations and setSavedStations.
     * FormCache.clear erases it.
     */
    const val isSavedStation = "issaved"

    /**
     * GENERAL
     * */
    private val idTypes = listOf(
        "KTP",
        "SIM",
        "Paspor",
        "Kartu Pelajar"
    )

    /**
     * Returns the same read-only list instance on every call.
     */
    fun getIdTypes(): List<String> {
        return idTypes
    }

    private val genderTypes = listOf(
        "Tn",
        "Ny"
    )

    fun getGenderTypes(): List<String> {
        return genderTypes
    }

}
