/*
 * Callback contract: an implementer receives the id of the item whose print action was clicked.
 */
package id.co.evdavel.kios.view.printer

interface PrintListener {
    fun onClickPrint(id: String)
}
