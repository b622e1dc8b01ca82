/*
 * Shows the shop's schedule entries, lets each one be edited in DeshopChangeScheduleActivity, and
 * saves the list through DeshopScheduleVM. Data is loaded in initData and on pull-to-refresh. A
 * tapped entry opens the edit screen for a result. A returned "data" parcelable is handed to
 * vm.setSchedule, and the save button calls vm.saveSchedule. When the saved event fires, the
 * screen either restarts the app or closes, depending on the flag set in getIntent. Every other
 * exit goes through the confirmation dialog in onBackPressed.
 */
package id.co.evdavel.kios.view.deshop.schedule

import id.co.evdavel.kios.support.base.MyBaseActivity

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.R
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.successToast
import id.co.evdavel.kios.view.deshop.data.models.DeshopScheduleModel
import id.co.evdavel.kios.view.deshop.utils.deshopDialog

import kotlinx.android.synthetic.main.activity_deshop_schedule.*

import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor

@AndroidEntryPoint(MyBaseActivity::class)
class DeshopScheduleActivity: Hilt_DeshopScheduleActivity(){

    companion object{
        /**
         * The flag is stored under RESTART_REQUIRED and read when the saved event fires. With
         * clearTop, an existing instance of this activity in the task is brought forward and the
         * activities above it are removed.
         */
        fun getIntent(context: Context?, restartAfterSave:Boolean = false):Intent?{
            return context?.intentFor<DeshopScheduleActivity>(RESTART_REQUIRED to restartAfterSave)?.clearTop()
        }
        private const val REQ_CHANGE_SCHEDULE = 1
        private const val RESTART_REQUIRED = "restart"
    }

    /**
     * Each item's click callback starts the edit screen with REQ_CHANGE_SCHEDULE, so its result
     * comes back through onActivityResult.
     */
    private val scheduleAdapter by lazy {
        object : Adapter2<DeshopScheduleModel, ScheduleVH>(R.layout.item_deshop_schedule, ScheduleVH::class.java, DeshopScheduleModel::class.java, emptyList()){
            override fun bindView(holder: ScheduleVH, data: DeshopScheduleModel, position: Int) {
                holder.bind(data){
                    startActivityForResult(DeshopChangeScheduleActivity.getIntent(this@DeshopScheduleActivity,it),REQ_CHANGE_SCHEDULE)
                }
            }
        }
    }

    private val vm by lazy {
        ViewModelProvider(this).get(DeshopScheduleVM::class.java)
    }

    override fun getLayoutResource() = R.layout.activity_deshop_schedule

    override fun initViews() {
        // This calls the overridden onBackPressed, so the header back button also asks for
        // confirmation.
        btn_back?.setOnClickListener { onBackPressed() }
        rv_schedule?.adapter = scheduleAdapter
        swipe?.setOnRefreshListener {
            vm.getSchedule()
        }
        btn_save?.setOnClickListener {
            vm.saveSchedule()
        }
    }

    override fun initObservers() {
        vm.schedule.observe(this){
            scheduleAdapter.updateList(it)
        }
        // The same loading state drives the refresh spinner and keeps the save button disabled
        // until loading ends.
        vm.loading.observe(this){
            swipe?.isRefreshing = it
            if(it){
                btn_save?.disable()
            }else{
                btn_save?.enable()
            }
        }
        vm.error.observe(this){
            errorToast(root, it)
        }
        vm.saved.observe(this){
            successToast(root, "Jadwal disimpan")
            // Defaults to false when the intent has no flag, so the screen just closes.
            if(intent.getBooleanExtra(RESTART_REQUIRED,false)){
                Router.restart(this)
            }else{
                // Calls super directly so the unsaved-data dialog is skipped after a successful
                // save.
                super.onBackPressed()
            }
        }
    }

    override fun initData() {
        vm.getSchedule()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled edits leave the list unchanged.
        if(resultCode != Activity.RESULT_OK) return
        when(requestCode){
            REQ_CHANGE_SCHEDULE->{
                // If the result has no "data" extra, nothing is updated.
                val schedule:DeshopScheduleModel = data?.getParcelableExtra("data") ?: return
                vm.setSchedule(schedule)
            }
        }
    }

    override fun onBackPressed() {
        // "Ya" leaves the screen through the base back handling. "Tidak" does nothing, so the
        // screen stays open.
        deshopDialog("Data belum disimpan, yakin akan keluar halaman ini?",Pair("Ya") {
            super.onBackPressed()
        },Pair("Tidak") {

        })
    }
}
