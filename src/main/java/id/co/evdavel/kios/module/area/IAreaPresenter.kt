/*
 * View-facing operations: load each area level by parent id, or search loaded areas.
 */
package id.co.evdavel.kios.module.area

interface IAreaPresenter {
    fun searchArea(query: String)
    fun getProvinsi()
    fun getKabupaten(idProvinsi: String)
    fun getKecamatan(idKabupaten: String)
    fun getDesa(idKecamatan: String)
}
