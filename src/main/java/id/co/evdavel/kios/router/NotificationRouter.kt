/*
 * Sends a tapped notification payload to a screen. processPayload picks a handler by
 * payload.service, and each handler picks an action by payload.action.intent and reads
 * payload.action.data. Unknown services or actions, a null activity or null data start nothing.
 */
package id.co.evdavel.kios.router

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import id.co.evdavel.kios.model.NotificationPayload
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.view.deshop.data.models.OrderNotif
import id.co.evdavel.kios.view.deshop.order.DeshopOrderActivity

object NotificationRouter {
  fun processPayload(activity:Activity?,payload:NotificationPayload,navigation:IHomeNavigation?){
    activity?.apply {
      when(payload.service){
        "general"-> processGeneralNotif(this,payload)
        "order-deshop"->processDeshopNotif(this,payload)
        "depayment"->processDepaymentIntent(this,payload)
      }
    }
  }

  private fun processDeshopNotif(activity:Activity,payload: NotificationPayload){
    try {
      // The data is converted to text and parsed by Gson as an OrderNotif; a parse failure falls
      // into the catch and is only logged.
      val notif = Gson().fromJson<OrderNotif>(payload.action.data.toString(), OrderNotif::class.java)
      activity.startActivityForResult(
        DeshopOrderActivity.getIntent(activity,notif.id)
        ,3)
    }catch (e:Exception){
      printDebugLog(e)
    }
  }

  private fun processGeneralNotif(activity:Activity,payload: NotificationPayload){
    payload.action.intent.apply {
      when(this){
        "browser"->
          payload.action.data?.apply {
            // ACTION_VIEW with the data as a URI lets the system pick a handler, such as a
            // browser.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(this)
            activity.startActivity(intent)
          }
      }
    }
  }

  private fun processDepaymentIntent(activity:Activity,payload: NotificationPayload){
    payload.action.intent.apply {
      when(this){
        "transaction"->
          payload.action.data?.apply {
            // The data has to be a decimal integer string for toInt, and createdAt is passed as
            // the history date.
            Router.depayment.toDepaymentHistory(activity,this.toInt(),payload.createdAt)
          }
        "updateBalance"->{
          // no navigation for balance updates
        }
        "topup"->{
          // A top-up notice opens the Mutasi screen with no extras.
          Router.depayment.toMutasi(activity)
        }
        "webview"->
          payload.action.data?.apply {
            // The data is passed as the page address, with the payload title alongside it.
            Router.toBrowserActivity(activity,this,payload.title)
          }
      }
    }
  }
}
