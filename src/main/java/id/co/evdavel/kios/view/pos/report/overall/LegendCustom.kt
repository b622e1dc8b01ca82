/*
 * One legend entry; the row view highlights it when focused is true.
 */
package id.co.evdavel.kios.view.pos.report.overall

data class LegendCustom(
    val color: Int,
    val label: String,
    val value: Long,
    val percentage: Float,
    val data: String,
    var focused: Boolean = false
)
