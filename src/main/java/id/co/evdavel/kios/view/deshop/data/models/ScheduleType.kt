/*
 * Groups the string constants for the schedule kinds: open all day, slotted, or closed.
 */
package id.co.evdavel.kios.view.deshop.data.models

object ScheduleType {
    const val OPEN_24 = "24hours"
    const val SLOTS = "withSlot"
    const val CLOSE = "closed"
}
