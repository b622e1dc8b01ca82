package id.co.evdavel.kios.module.depayment.notification

import android.content.Context
import android.content.Intent
import dagger.hilt.android.qualifiers.ApplicationContext
import id.co.evdavel.kios.data.db.dao.depayment.NotificationDao
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.model.NotificationPayload
import id.co.evdavel.kios.support.NetworkingState
import id.co.evdavel.kios.support.ViewNetworkState
import id.co.evdavel.kios.support.base.BasePresenter
import id.co.evdavel.kios.support.printDebugLog
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.runOnUiThread

class NotificationPresenter @Inject constructor(private val db: NotificationDao,
                                                private val session: AppSessionV2,
                                                @ApplicationContext val context: Context)
    : BasePresenter(){
    companion object {
        const val LOAD_NOTIF = "load"
        const val CLEAR_NOTIF = "clear"
    }

    /** --- Insert Request Notif --- **/
    fun insertNotif(notif: NotificationPayload){
        GlobalScope.launch {
            try {
                db.insert(notif)
                updateBadgeNotif()
                // Broadcasts go out on the main thread only after the row and badge flag are
                // saved, so receivers see the new state. setPackage keeps delivery inside this
                // app.
                context.runOnUiThread {
                    sendBroadcast(Intent("notifreceiver")
                            .setPackage(context.packageName)
                            .putExtra("data", notif))
                    sendBroadcast(Intent("homenotif").setPackage(context.packageName))
                }
            } catch (e: Exception){
                // A failed insert or badge update is only logged, and no broadcast is sent.
                printDebugLog(e)
            }
        }
    }

    fun loadDepaymentNotif(){
        view?.networkState = NetworkingState.ShowLoading(LOAD_NOTIF to true)
        GlobalScope.launch {
            val list = db.loadDepayment()
            updateBadgeNotif()

            // The result of this check is not used; the state is updated regardless
            view?.networkState !is NetworkingState.Destroy
            // Loading is switched off before the result arrives under the same key.
            view?.networkState = NetworkingState.ShowLoading(LOAD_NOTIF to false)
            view?.networkState = NetworkingState.ResponseSuccess(LOAD_NOTIF to list)
        }
    }

    fun clearDepaymentNotif(){
        view?.networkState = NetworkingState.ShowLoading(CLEAR_NOTIF to true)
        GlobalScope.launch {
            db.clearDepayment()
            updateBadgeNotif()

            // The result of this check is not used; the state is updated regardless
            view?.networkState !is NetworkingState.Destroy
            view?.networkState = NetworkingState.ShowLoading(CLEAR_NOTIF to false)
            view?.networkState = NetworkingState.ResponseSuccess(CLEAR_NOTIF to true)
        }
    }

    fun readNotif(notif: NotificationPayload){
        // The flag is set on the caller's object before the write, so it already reads as read.
        notif.isRead = true
        GlobalScope.launch {
            db.updateNotif(notif)
            updateBadgeNotif()
        }
    }

    /**
     * The badge flag follows the stored unread rows: none gives false, any gives true. It runs
     * after every insert, update or clear.
     */
    private fun updateBadgeNotif(){
        if(db.getUnreadNotif().isNullOrEmpty()){
            session.newNotif(false)
        } else session.newNotif(true)
    }
}
