/*
 * A mutable display cell holding seat position, status string and optional owner label.
 */
package id.co.evdavel.kios.view.depayment.ticketing.seat

data class SeatModel(var row: String, var col: String, var status: String, var owner: String = "")
