/*
 * Fetches each area level, returning a status code paired with the raw body.
 */
package id.co.evdavel.kios.module.area

interface IAreaInteractor {
    fun getProvinsi(): Pair<Int, String>
    fun getKabupaten(idProvinsi: String): Pair<Int, String>
    fun getKecamatan(idKabupaten: String): Pair<Int, String>
    fun getDesa(idKecamatan: String): Pair<Int, String>
}
