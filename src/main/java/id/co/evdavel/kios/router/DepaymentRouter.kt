/*
 * Starts the depayment screens from a given Activity and packs each screen's inputs as Intent
 * extras. Every method starts nothing when the activity is null, because all launching happens
 * inside activity?.apply. Most calls add FLAG_ACTIVITY_NEW_TASK. The customer screen uses
 * FLAG_ACTIVITY_CLEAR_TOP, the nota screen adds no flag, and the collector add and edit screens
 * are started for a result. The extra keys written here have to match the ones the target
 * activities read.
 */
package id.co.evdavel.kios.router

import android.app.Activity
import android.content.Intent
import id.co.evdavel.kios.data.api.response.Collector
import id.co.evdavel.kios.data.api.response.DepositResponse
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.view.depayment.cart.DepaymentCartActivity
import id.co.evdavel.kios.view.depayment.collective.AddCollectorActivity
import id.co.evdavel.kios.view.depayment.collective.DepaymentCollectorActivity
import id.co.evdavel.kios.view.depayment.collective.customer.DepaymentCustomerActivityV2
import id.co.evdavel.kios.view.depayment.deposit.DepaymentDepositActivity
import id.co.evdavel.kios.view.depayment.deposit.DepaymentDetailDepositActivity
import id.co.evdavel.kios.view.depayment.deposit.DepaymentHistoryDepositActivity
import id.co.evdavel.kios.view.depayment.deposit.DepaymentMutasiActivity
import id.co.evdavel.kios.view.depayment.game.BuyGameActivity
import id.co.evdavel.kios.view.depayment.game.VocherGameActivity
import id.co.evdavel.kios.view.depayment.history.DepaymentHistoryActivity
import id.co.evdavel.kios.view.depayment.history.DepaymentNotaActivity
import id.co.evdavel.kios.view.depayment.mission.MissionActivity
import id.co.evdavel.kios.view.depayment.notification.DepaymentNotificationActivity
import id.co.evdavel.kios.view.depayment.product.DepaymentListProductActivity
import id.co.evdavel.kios.view.depayment.ticketing.home.TicketHomeActivity
import id.co.evdavel.kios.view.depayment.transaction.PurchaseCartActivity
import id.co.evdavel.kios.view.depayment.viewholder.MissionItem
import org.jetbrains.anko.internals.AnkoInternals

object DepaymentRouter {
  fun toDepaymentCart(activity:Activity?){
    activity?.apply {
      // AnkoInternals.createIntent builds an Intent for the class and puts each pair in as an
      // extra; an empty array adds no extras.
      startActivity(AnkoInternals.createIntent(this, DepaymentCartActivity::class.java, arrayOf()).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }

  /**
   * Both values travel as the extras "cash" and "isSingle". isSingle is false unless the caller
   * passes it.
   */
  fun toDepaymentPurcaseCart(activity:Activity?,cash : Int,isSingle: Boolean = false){
    activity?.apply {
      startActivity(AnkoInternals.createIntent(this, PurchaseCartActivity::class.java, arrayOf("cash" to cash,"isSingle" to isSingle)).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }

  fun toDepaymentCollective(activity:Activity?){
    activity?.apply {
      startActivity(AnkoInternals.createIntent(this, DepaymentCollectorActivity::class.java, arrayOf()).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }

  fun toDepaymentCustomer(activity:Activity?,collector: Collector){
    activity?.apply {
      // The collector goes under "data", so Collector has to be a type that Anko can put into an
      // Intent, such as Serializable or Parcelable.
      startActivity(AnkoInternals.createIntent(this, DepaymentCustomerActivityV2::class.java, arrayOf("data" to collector)).apply {
        // With CLEAR_TOP, if this activity is already in the task, the activities above it are
        // closed rather than a second copy being stacked on top.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      })
    }
  }

  /**
   * This overload opens the history screen with no extras. The overload below adds "id" and
   * "date".
   */
  fun toDepaymentHistory(activity:Activity?){
    activity?.apply {
      startActivity(AnkoInternals.createIntent(this, DepaymentHistoryActivity::class.java, arrayOf()).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }

  fun toDepaymentHistory(activity:Activity?,idTrans:Int,date:String){
    activity?.apply {
      startActivity(AnkoInternals.createIntent(this, DepaymentHistoryActivity::class.java, arrayOf("id" to idTrans,"date" to date)).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }

  /**
   * Opens DepaymentHistoryActivity with the same extras and flag as the id/date overload of
   * toDepaymentHistory.
   */
  fun toDepaymentDetailTrans(activity:Activity?,idTrans:Int,date:String){
    activity?.apply {
      startActivity(AnkoInternals.createIntent(this, DepaymentHistoryActivity::class.java, arrayOf("id" to idTrans,"date" to date)).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }

  /**
   * Unless the caller overrides them, the file name is "nota" and qr is false.
   */
  fun toDepaymentNota(activity:Activity?,listIds:ArrayList<Int>,idPel:String,fileName:String = "nota",action:String = "",qr:Boolean = false){
    // This log runs before the null check, so it is written even when no screen opens.
    debugLog(listIds.toString())
    activity?.apply {
      // The id list goes in through putIntegerArrayListExtra under "ids". Because no launch flag
      // is added, the nota screen opens in the caller's task in the usual way.
      startActivity(AnkoInternals.createIntent(this, DepaymentNotaActivity::class.java, arrayOf())
        .putIntegerArrayListExtra("ids",listIds)
        .putExtra("idPel",idPel)
        .putExtra("fileName",fileName)
        .putExtra("action",action)
        .putExtra("qr",qr)
      )
    }
  }

  fun toEditCollector(activity:Activity?,data:Collector){
    activity?.apply {
      // Request code EDIT marks an edit, and toAddCollector uses ADD. The caller's onActivityResult
      // tells the two apart by these codes.
      startActivityForResult(AnkoInternals.createIntent(this, AddCollectorActivity::class.java, arrayOf("data" to data)), AddCollectorActivity.EDIT)
    }
  }

  fun toAddCollector(activity:Activity?){
    activity?.apply {
      // No extras are passed here, whereas toEditCollector passes the collector under "data".
      startActivityForResult(AnkoInternals.createIntent(this, AddCollectorActivity::class.java, arrayOf()), AddCollectorActivity.ADD)
    }
  }

  fun toDeposit(activity:Activity?){
    activity?.apply {
      startActivity(AnkoInternals.createIntent(this, DepaymentDepositActivity::class.java, arrayOf()).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }

  fun toDetailDeposit(activity:Activity?,deposit:DepositResponse){
    activity?.apply {
      // The deposit is passed whole under "deposit", so DepositResponse has to be a type that can
      // be put into an Intent.
      startActivity(AnkoInternals.createIntent(this, DepaymentDetailDepositActivity::class.java, arrayOf("deposit" to deposit)).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }

  fun toMutasi(activity:Activity?){
    activity?.apply {
      startActivity(AnkoInternals.createIntent(this, DepaymentMutasiActivity::class.java, arrayOf()).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }

  fun toHistoryDeposit(activity:Activity?){
    activity?.apply {
      startActivity(AnkoInternals.createIntent(this, DepaymentHistoryDepositActivity::class.java, arrayOf()).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }

  fun toListProduct(activity:Activity?){
    activity?.apply {
      startActivity(AnkoInternals.createIntent(this, DepaymentListProductActivity::class.java, arrayOf()).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }

  fun toNotification(activity:Activity?){
    activity?.apply {
      startActivity(AnkoInternals.createIntent(this, DepaymentNotificationActivity::class.java, arrayOf()).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }

  fun toGame(activity:Activity?){
    activity?.apply {
      startActivity(AnkoInternals.createIntent(this, VocherGameActivity::class.java, arrayOf()).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }

  fun toBuyGame(activity:Activity?,gameCode:String){
    activity?.apply {
      // gameCode goes under "data", the same key other methods here use for Collector and
      // MissionItem objects.
      startActivity(AnkoInternals.createIntent(this, BuyGameActivity::class.java, arrayOf("data" to gameCode)).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }

  fun toMissionDetail(activity:Activity?, data:MissionItem){
    activity?.apply {
      // The MissionItem is passed under "data" and has to be a type that can be put into an
      // Intent.
      startActivity(AnkoInternals.createIntent(this, MissionActivity::class.java, arrayOf("data" to data)).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }

  fun toTicketSearch(activity:Activity?,ticketingState:String){
    activity?.apply {
      // ticketingState is passed under the key "product".
      startActivity(AnkoInternals.createIntent(this, TicketHomeActivity::class.java, arrayOf("product" to ticketingState)).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }
}
