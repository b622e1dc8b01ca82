/*
 * Lets the user edit one day's opening schedule. It reads a DeshopScheduleModel from the launching
 * intent and offers three mutually exclusive modes through switches. In the "withSlot" mode the
 * user can add, edit and remove up to three open/close ranges, each picked in a bottom sheet. The
 * slots live in timeList, which also backs the list adapter, while setView writes the chosen mode
 * straight into the model. On confirm, the model is returned as the activity result under the same
 * extra key it arrived with.
 */
package id.co.evdavel.kios.view.deshop.schedule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.deshop.data.models.DeshopScheduleModel
import id.co.evdavel.kios.view.deshop.data.models.DeshopScheduleTimeModel
import id.co.evdavel.kios.view.deshop.data.models.HourModel
import id.co.evdavel.kios.view.deshop.utils.printDay
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_deshop_change_schedule.*
import kotlinx.android.synthetic.main.sheet_deshop_time.*
import org.jetbrains.anko.intentFor

class DeshopChangeScheduleActivity : AppCompatActivity() {
  private lateinit var mSchedule: DeshopScheduleModel
  /**
   * Holds the working copy of the slots. The adapter, the add button and the save button all read
   * and mutate this same list.
   */
  val timeList: ArrayList<DeshopScheduleTimeModel> = arrayListOf()

  private val timeAdapter by lazy {
    object : Adapter2<DeshopScheduleTimeModel, ScheduleTimeVH>(
        R.layout.item_deshop_schedule_change,
        ScheduleTimeVH::class.java,
        DeshopScheduleTimeModel::class.java,
        timeList) {
      override fun bindView(
          holder: ScheduleTimeVH,
          data: DeshopScheduleTimeModel,
          position: Int) {
        // The two callbacks receive the row position. The first opens the picker prefilled with
        // that slot and replaces it on save. The second removes the slot. Both mutate timeList
        // directly, so they must notify the adapter afterwards.
        holder.bind(data, {
          showTimePicker(timeList[it]) { time ->
            timeList[it] = time
            notifyDataSetChanged()
          }
        }, {
          timeList.removeAt(it)
          notifyDataSetChanged()
        })
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_deshop_change_schedule)
    initView()
    initExtra()
  }

  private fun initExtra() {
    val schedule = intent.getParcelableExtra<DeshopScheduleModel>(DATA)
    if (schedule == null) {
      onBackPressed()
    } else {
      tv_subtitle?.text = schedule.day.printDay(this)
      mSchedule = schedule
      // Copies the incoming slots into timeList. The model's own times stay as they are until
      // btn_next assigns them.
      timeList.addAll(schedule.times)
      setView(schedule.scheduleType)
    }
  }

  private fun initView() {
    btn_back?.setOnClickListener {
      onBackPressed()
    }
    rv_hours?.adapter = timeAdapter
    switch_custom?.setOnClickListener {
      setView("withSlot")
    }
    switch_close?.setOnClickListener {
      setView("closed")
    }
    switch_24_hours?.setOnClickListener {
      setView("24hours")
    }
    btn_add?.setOnClickListener {
      // Caps the day at three slots. With three already present, the tap only shows a toast.
      if (timeList.size >= 3) {
        errorToast(view_root, "Maksimal 3 Slot Waktu")
        return@setOnClickListener
      }
      // A new slot starts prefilled as 07:00–12:00.
      showTimePicker(DeshopScheduleTimeModel(
          HourModel(7, 0), HourModel(12, 0)
      )) {
        timeList.add(it)
        timeAdapter.notifyDataSetChanged()
      }
    }
    btn_next?.setOnClickListener {
      // Only the slot mode needs at least one slot. The other modes send an empty times list, so
      // slots left over from an earlier slot mode are not returned.
      if (mSchedule.scheduleType == "withSlot") {
        if (timeList.isEmpty()) {
          errorToast(view_root, "Tambahkan minimal 1 slot")
          return@setOnClickListener
        }
        mSchedule.times = timeList
      } else {
        mSchedule.times = listOf()
      }
      val intent = Intent()
      intent.putExtra(DATA, mSchedule)
      setResult(Activity.RESULT_OK, intent)
      finish()
    }
  }

  /**
   * Clears all three switches and hides the slot group, then checks only the switch matching type.
   * This keeps exactly one mode checked for the three known values. Any other string leaves every
   * switch off.
   */
  private fun setView(type: String) {
    debugLog("setview")
    mSchedule.scheduleType = type
    switch_24_hours?.isChecked = false
    switch_close?.isChecked = false
    switch_custom?.isChecked = false
    group_custom?.gone()
    when (type) {
      "24hours" -> {
        switch_24_hours?.isChecked = true
      }
      "closed" -> {
        switch_close?.isChecked = true
      }
      "withSlot" -> {
        switch_custom?.isChecked = true
        group_custom?.visible()
      }
    }
  }


  internal fun showTimePicker(
      time: DeshopScheduleTimeModel,
      listener: (DeshopScheduleTimeModel) -> Unit) {
    val view = layoutInflater.inflate(R.layout.sheet_deshop_time, null)
    val dialog = BottomSheetDialog(this)
    // The two calendars carry the picker state: seeded from the slot, updated by the change
    // listeners, and read only when Save is pressed. Dismissing through btn_close drops the edits
    // without calling listener.
    val calendarOpen = Calendar.getInstance()
    calendarOpen[Calendar.HOUR_OF_DAY] = time.openHours.hour
    calendarOpen[Calendar.MINUTE] = time.openHours.minute
    val calendarClose = Calendar.getInstance()
    calendarClose[Calendar.HOUR_OF_DAY] = time.closedHours.hour
    calendarClose[Calendar.MINUTE] = time.closedHours.minute
    dialog.setContentView(view)
    dialog.time1?.setIs24HourView(true)
    dialog.time2?.setIs24HourView(true)
    dialog.time1.currentHour = calendarOpen[Calendar.HOUR_OF_DAY]
    dialog.time1.currentMinute = calendarOpen[Calendar.MINUTE]
    dialog.time2.currentHour = calendarClose[Calendar.HOUR_OF_DAY]
    dialog.time2.currentMinute = calendarClose[Calendar.MINUTE]
    dialog.time1?.setOnTimeChangedListener { _, hour, minute ->
      calendarOpen[Calendar.HOUR_OF_DAY] = hour
      calendarOpen[Calendar.MINUTE] = minute
    }
    dialog.time2?.setOnTimeChangedListener { _, hour, minute ->
      calendarClose[Calendar.HOUR_OF_DAY] = hour
      calendarClose[Calendar.MINUTE] = minute
    }
    dialog.btn_close?.setOnClickListener { dialog.dismiss() }
    dialog.btn_save?.setOnClickListener {
      // Builds a fresh slot from the calendar fields, so for example picking 08:30 and 17:00
      // yields HourModel(8, 30) and HourModel(17, 0).
      listener(
          DeshopScheduleTimeModel(
              HourModel(calendarOpen[Calendar.HOUR_OF_DAY], calendarOpen[Calendar.MINUTE]),
              HourModel(calendarClose[Calendar.HOUR_OF_DAY], calendarClose[Calendar.MINUTE])
          )
      )
      dialog.dismiss()
    }
    dialog.show()
  }

  companion object {
    private const val DATA = "data"
    fun getIntent(context: Context?, schedule: DeshopScheduleModel): Intent? {
      // Packs the schedule under the same DATA key that initExtra reads back. The result is null
      // when context is null.
      val intent = context?.intentFor<DeshopChangeScheduleActivity>(DATA to schedule)
      intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      return intent
    }
  }
}
