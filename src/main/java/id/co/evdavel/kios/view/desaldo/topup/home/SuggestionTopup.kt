/*
 * Holds one suggested amount; selected is mutable and drives the highlight.
 */
package id.co.evdavel.kios.view.desaldo.topup.home

data class SuggestionTopup(
    val nominal: Long,
    var selected: Boolean = false,
)
