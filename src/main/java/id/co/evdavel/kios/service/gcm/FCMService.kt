package id.co.evdavel.kios.service.gcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.endpoint.MainAPI
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.data.session.AuthSessionV2
import id.co.evdavel.kios.model.Action
import id.co.evdavel.kios.model.NotificationPayload
import id.co.evdavel.kios.module.depayment.notification.NotificationPresenter
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.view.home.HomeActivity

import okhttp3.FormBody

import org.jetbrains.anko.intentFor

/**
 * Receives push messages: each one is stored, handed to NotifBackgroundHandler and shown as a
 * notification whose tap opens Home with the payload under "data".
 */
class FCMService : FirebaseMessagingService() {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface FCMEntryPoint {
        fun session(): AuthSessionV2
        fun appSession(): AppSessionV2
        fun notificationPresenter(): NotificationPresenter
        fun mainAPI(): MainAPI
        fun notifBackgroundHandler(): NotifBackgroundHandler
    }

    private val entryPoint: FCMEntryPoint by lazy {
        EntryPointAccessors.fromApplication(applicationContext, FCMEntryPoint::class.java)
    }

    override fun onNewToken(token: String) {
        entryPoint.session().saveFCMID(token)
        if (!entryPoint.session().isLogin()) return
        try {
            entryPoint.mainAPI().updateFCMId(FormBody.Builder().add("token", token).build()).execute()
        } catch (e: Exception) {
            printDebugLog(e)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val payload = NotificationPayload(
            id = 0,
            title = data["title"] ?: message.notification?.title ?: "",
            body = data["body"] ?: message.notification?.body ?: "",
            service = data["service"] ?: "",
            action = Gson().fromJson(data["action"], Action::class.java) ?: Action("", null),
            createdAt = data["createdAt"] ?: ""
        )
        entryPoint.notifBackgroundHandler().handleAction(payload)
        entryPoint.notificationPresenter().insertNotif(payload)
        if (payload.title.isNotEmpty()) showNotification(payload)
    }

    private fun showNotification(payload: NotificationPayload) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Kios", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val intent = intentFor<HomeActivity>("data" to payload)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val notifId = entryPoint.appSession().getNotifId()
        val pendingIntent = PendingIntent.getActivity(
            this, notifId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(payload.title)
            .setContentText(payload.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(payload.body))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify(notifId, notification)
    }

    companion object {
        private const val CHANNEL_ID = "kios"
    }
}
