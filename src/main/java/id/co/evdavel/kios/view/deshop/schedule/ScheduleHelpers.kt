/*
 * Translates schedules between the server's UTC time strings and the local seven-day model shown
 * on screen. convertSchedule builds one closed entry per weekday and fills it from server rows
 * through parseTime, which shifts UTC to local time; scheduleToInput reverses this with toUTC.
 * Both directions use the whole-hour offset from getUtcOffset, and model24Hour marks an all-day
 * slot.
 */
package id.co.evdavel.kios.view.deshop.schedule

import id.co.evdavel.kios.MyMerchantScheduleQuery
import id.co.evdavel.kios.type.DAY
import id.co.evdavel.kios.type.ScheduleHoursInput
import id.co.evdavel.kios.type.ScheduleInput
import id.co.evdavel.kios.view.deshop.data.models.DeshopScheduleModel
import id.co.evdavel.kios.view.deshop.data.models.DeshopScheduleTimeModel
import id.co.evdavel.kios.view.deshop.data.models.HourModel
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * 00:00:00 to 23:59:59 in local time means the day is open around the clock.
 */
val model24Hour = Pair(HourModel(0, 0), HourModel(23, 59, 59))
fun convertSchedule(schedules: List<MyMerchantScheduleQuery.MySchedule>): List<DeshopScheduleModel> {
    return arrayListOf(
        defaultClosedSchedule(DAY.MON),
        defaultClosedSchedule(DAY.TUE),
        defaultClosedSchedule(DAY.WED),
        defaultClosedSchedule(DAY.THU),
        defaultClosedSchedule(DAY.FRI),
        defaultClosedSchedule(DAY.SAT),
        defaultClosedSchedule(DAY.SUN)
    ).map { item ->
        schedules.forEach {
            // Several server rows for one day overwrite each other, so the last wins; days with no
            // row stay closed.
            if (item.day == it.day) {
                // Only a single slot equal to model24Hour after conversion counts as all day;
                // other hours, or several slots, become withSlot.
                if (it.hours.size == 1 &&
                    (parseTime(it.hours[0].openHour) == model24Hour.first) &&
                    (parseTime(it.hours[0].closeHour) == model24Hour.second)
                ) {
                    item.scheduleType = "24hours"
                } else {
                    item.scheduleType = "withSlot"
                    item.times = it.hours.map { hour ->
                        DeshopScheduleTimeModel(
                            openHours = parseTime(hour.openHour),
                            closedHours = parseTime(hour.closeHour)
                        )
                    }
                }
            }
        }
        item
    }
}

fun parseTime(time: String): HourModel {
    val v = Calendar.getInstance()
    val data = time.split(":")
    // Expects three colon-separated parts, e.g. "10:00:00Z"; seconds that don't parse become 0.
    v[Calendar.HOUR_OF_DAY] = data[0].toInt()
    v[Calendar.MINUTE] = data[1].toInt()
    v[Calendar.SECOND] = data[2].replace("Z", "").toIntOrNull() ?: 0
    // The shift wraps past midnight: with +7, 10:00 UTC becomes 17:00 and 20:00 UTC becomes 03:00,
    // since only time fields are read back.
    v.add(Calendar.HOUR, getUtcOffset())
    return HourModel(
        hour = v[Calendar.HOUR_OF_DAY],
        minute = v[Calendar.MINUTE],
        second = v[Calendar.SECOND]
    )
}

fun HourModel.toUTC(): HourModel {
    val v = Calendar.getInstance()
    v[Calendar.HOUR_OF_DAY] = this.hour
    v[Calendar.MINUTE] = this.minute
    v[Calendar.SECOND] = this.second
    // Inverse of parseTime: with +7, 17:00 local goes back to 10:00.
    v.add(Calendar.HOUR, getUtcOffset() * -1)
    return HourModel(
        hour = v[Calendar.HOUR_OF_DAY],
        minute = v[Calendar.MINUTE],
        second = v[Calendar.SECOND]
    )
}

fun scheduleToInput(schedule: List<DeshopScheduleModel>): List<ScheduleInput> {
    val data = ArrayList<ScheduleInput>()
    schedule.forEach {
        // Closed days match neither branch, so they are not sent; times go out as
        // HourModel.toString text.
        when (it.scheduleType) {
            "withSlot" -> data.add(
                ScheduleInput(
                    it.day,
                    it.times.map { time ->
                        ScheduleHoursInput(
                            openHour = time.openHours.toUTC().toString(),
                            closeHour = time.closedHours.toUTC().toString()
                        )
                    }
                )
            )
            "24hours" -> data.add(
                ScheduleInput(it.day, listOf(
                    ScheduleHoursInput(
                        openHour = model24Hour.first.toUTC().toString(),
                        closeHour = model24Hour.second.toUTC().toString()
                    )
                ))
            )
        }
    }
    return data
}

private fun defaultClosedSchedule(day: DAY) = DeshopScheduleModel(day, "closed", emptyList())

fun printDay(day: DAY): String {
    return when (day) {
        DAY.SUN -> "Minggu"
        DAY.MON -> "Senin"
        DAY.TUE -> "Selasa"
        DAY.WED -> "Rabu"
        DAY.THU -> "Kamis"
        DAY.FRI -> "Jumat"
        DAY.SAT -> "Sabtu"
        DAY.UNKNOWN__ -> "N/A"
    }
}

/**
 * Default zone's current offset in milliseconds divided by one hour and cut to an Int, e.g.
 * 25,200,000 ms gives 7.
 */
fun getUtcOffset(): Int {
    return (TimeZone.getDefault().getOffset(Date().time).toDouble() / (60 * 60 * 1000)).toInt()
}
