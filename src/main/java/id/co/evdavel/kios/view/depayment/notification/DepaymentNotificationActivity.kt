/*
 * Lists notifications in a RecyclerView and lets the user open one or clear them all, with
 * loading, clearing and read-marking handed to the injected presenter. The presenter answers
 * through requestSuccess with the key "load" or "clear". The activity mirrors that answer into
 * notifList, which the adapter renders. A broadcast receiver registered for NOTIF_RECEIVER
 * triggers a reload while the screen exists. onCreate also passes false to appSession.newNotif.
 */
package id.co.evdavel.kios.view.depayment.notification

import id.co.evdavel.kios.support.base.BaseActivityV2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.model.NotificationPayload
import id.co.evdavel.kios.module.depayment.notification.NotificationPresenter
import id.co.evdavel.kios.router.NotificationRouter
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.support.custom.DialogConfirmAction
import id.co.evdavel.kios.view.depayment.viewholder.NotifVH

import javax.inject.Inject

@AndroidEntryPoint(BaseActivityV2::class)
class DepaymentNotificationActivity: Hilt_DepaymentNotificationActivity(), NotifVH.Listener {

    companion object {
        /**
         * Action string the receiver filters on; any broadcast sent with it makes this screen
         * reload its list.
         */
        const val NOTIF_RECEIVER = "notifreceiver"
    }

    @Inject
    lateinit var appSession: AppSessionV2

    @Inject
    lateinit var presenter: NotificationPresenter

    private lateinit var notifReceiver: BroadcastReceiver
    /**
     * Single list shared with the adapter. It is only cleared and refilled in place, followed by
     * notifyDataSetChanged, so the adapter always holds the same instance.
     */
    private val notifList by lazy { ArrayList<NotificationPayload>() }
    private lateinit var notifAdapter: Adapter<NotificationPayload, NotifVH>

    override fun providePresenter(): NotificationPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        initView()
        // initView runs first, so the adapter exists before a broadcast can trigger a load.
        initReceiver()

        appSession.newNotif(false)
    }

    private fun initReceiver() {
        val filter = IntentFilter(NOTIF_RECEIVER)
        notifReceiver = object : BroadcastReceiver() {
            // Both parameters are unused; any matching broadcast simply reloads the whole list.
            override fun onReceive(p0: Context?, p1: Intent?) {
                presenter.loadDepaymentNotif()
            }

        }
        // Registered here and unregistered in onDestroy, tying the receiver to the activity's
        // lifetime.
        registerReceiver(notifReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(notifReceiver)
    }

    override fun initView() {
        findViewById<ImageView>(R.id.btn_back)?.apply {
            setOnClickListener {
                onBackPressed()
            }
        }

        // Each row is bound with this activity as its NotifVH.Listener, so taps on rows arrive in
        // onClick.
        notifAdapter = object : Adapter<NotificationPayload, NotifVH>(R.layout.item_notif, NotifVH::class.java, NotificationPayload::class.java, notifList) {
            override fun bindView(holder: NotifVH, data: NotificationPayload?, position: Int) {
                holder.bind(data, this@DepaymentNotificationActivity)
            }
        }

        findViewById<RecyclerView>(R.id.rv_notif)?.apply {
            layoutManager = LinearLayoutManager(this@DepaymentNotificationActivity)
            adapter = notifAdapter
        }

        findViewById<ImageView>(R.id.btn_clear)?.apply {
            setOnClickListener {
                // Clearing happens only after confirmation; the presenter's reply with key "clear"
                // then empties the list.
                DialogConfirmAction(this@DepaymentNotificationActivity, "Bersihkan Notifikasi", "Yakin akan menghapus semua notifikasi ?", null, object : DialogConfirmAction.Listener {
                    override fun onOK() {
                        presenter.clearDepaymentNotif()
                    }

                    // Cancelling leaves the list unchanged.
                    override fun onCancel() {

                    }
                }).show()

            }
        }

        // Initial load; the result comes back in requestSuccess with key "load".
        presenter.loadDepaymentNotif()
    }

    /**
     * Routes the tapped payload first, then asks the presenter to mark it as read.
     */
    override fun onClick(data: NotificationPayload) {
        NotificationRouter.processPayload(this, data, null)
        presenter.readNotif(data)
    }

    override fun requestSuccess(key: String, response: Any?) {
        // The adapter is updated on the UI thread, whatever thread the presenter answered on. Keys
        // other than "load" and "clear" are ignored.
        runOnUiThread {
            when (key) {
                "load" -> {
                    (response as List<NotificationPayload>?)?.let { data ->
                        notifList.clear()
                        notifList.addAll(data)
                        notifAdapter.notifyDataSetChanged()

                        // Returns to the top so the first item of the fresh list is visible.
                        findViewById<RecyclerView>(R.id.rv_notif)?.scrollToPosition(0)
                    }
                }
                "clear" -> {
                    notifList.clear()
                    notifAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
