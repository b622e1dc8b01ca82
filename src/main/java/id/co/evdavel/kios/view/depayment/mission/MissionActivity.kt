/*
 * Shows the detail of one mission passed in the launching intent under the "data" extra: progress
 * against target, reward, terms and time left. initView reads the extra once and fills the views.
 * It then switches between the in-progress panel and the finished panel. If the end date is still
 * ahead, it starts a countdown held in the timer field. onDestroy cancels that timer so ticks stop
 * once the screen is gone.
 */
package id.co.evdavel.kios.view.depayment.mission

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.base.BaseActivity
import id.co.evdavel.kios.support.custom.RoundColorfullProgress
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.getYYYMMdd
import id.co.evdavel.kios.support.loadHTML
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.viewholder.MissionItem

import java.util.Date

class MissionActivity : BaseActivity() {
    private var data: MissionItem? = null
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_mission)
        initView()
    }

    override fun initView() {
        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener {
            onBackPressed()
        }

        // If the extra is missing, data stays null, so every view below keeps its layout defaults
        // and no timer starts.
        intent?.let { i ->
            i.getParcelableExtra<MissionItem>("data")?.let { data ->
                this.data = data
            }
        }

        data?.let { data ->
            findViewById<TextView>(R.id.tv_target)?.text = "/${data.mission.target}"
            findViewById<TextView>(R.id.tv_progress)?.text = data.progress.toString()

            findViewById<RoundColorfullProgress>(R.id.progress_mission)?.apply {
                // Progress is turned into a float before dividing so the ratio is not truncated:
                // progress 3 of target 10 gives 100 * 0.3 = 30 percent.
                setPercent(100 * (data.progress.toFloat() / data.mission.target))
            }

            // Reaching or passing the target counts as finished. Both branches set all three
            // views' visibility, so the screen never mixes the two states.
            if (data.progress >= data.mission.target) {
                findViewById<LinearLayout>(R.id.v_detail_progress)?.gone()
                findViewById<ImageView>(R.id.img_finish)?.visible()
                findViewById<CardView>(R.id.v_notif)?.visible()
                // If the end date does not parse, the date part of the completion notice is left
                // empty.
                findViewById<TextView>(R.id.tv_notif).text = "Selamat Anda telah menyelesaikan misi ini, hadiah akan dikirim paling lambat 7 hari setelah ${getYYYMMdd(data.mission.toDate)?.let { Utils.printDateOnly(this, it) } ?: ""}"
            } else {
                findViewById<LinearLayout>(R.id.v_detail_progress)?.visible()
                findViewById<ImageView>(R.id.img_finish)?.gone()
                findViewById<CardView>(R.id.v_notif)?.gone()
            }

            findViewById<TextView>(R.id.tv_mission_title)?.text = data.mission.title
            findViewById<TextView>(R.id.tv_info)?.text = "Selesaikan ${data.mission.title} dan dapatkan"
            findViewById<TextView>(R.id.tv_reward)?.text = data.mission.reward
            // Shows the time from now until the parsed end date, or empty text if the date does
            // not parse.
            findViewById<TextView>(R.id.tv_deadline)?.text = getYYYMMdd(data.mission.toDate)?.let { Utils.printTineDifference(Date(), it) } ?: ""
            findViewById<TextView>(R.id.tv_term)?.loadHTML(data.mission.description)

            // A missing or unparsable end date counts as 0, which makes remain negative, so no
            // timer starts. For example, an end date one hour ahead gives remain 3,600,000 ms.
            val remain = (getYYYMMdd(data.mission.toDate)?.time ?: 0L) - Date().time
            if (remain > 0) {
                initCoundownTimer(remain)
            }
        }
    }

    // Refreshes the deadline text once a minute until the mission ends
    private fun initCoundownTimer(time: Long) {
        // Cancels any earlier timer so that only one at a time updates tv_deadline.
        timer?.cancel()
        // Runs for the remaining milliseconds with a tick every 60000 ms. onTick ignores its
        // remaining-time argument and recomputes the text from the current clock.
        timer = object : CountDownTimer(time, 60000) {
            override fun onFinish() {}

            override fun onTick(p0: Long) {
                findViewById<TextView>(R.id.tv_deadline)?.apply {
                    text = Utils.printTineDifference(Date(), getYYYMMdd(data?.mission?.toDate.toString())!!)
                }
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops ticks from writing to views of a destroyed activity.
        timer?.cancel()
    }
}
