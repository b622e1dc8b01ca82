/*
 * Pairs an integer thumb with a code for one game menu entry.
 */
package id.co.evdavel.kios.model.depayment

data class GameMenu (
    val thumb: Int,
    val code: String
)
