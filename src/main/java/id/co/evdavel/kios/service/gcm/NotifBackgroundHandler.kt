/*
 * Sends each push payload, chosen by its service and action intent, to background workers, session
 * writes or in-app broadcasts. Every broadcast is limited by setPackage to this app's own package,
 * so only its own receivers get it. Service or intent values that are not listed do nothing. Hilt
 * injects the application context and the session.
 */
package id.co.evdavel.kios.service.gcm

import android.content.Context
import android.content.Intent

import dagger.hilt.android.qualifiers.ApplicationContext

import id.co.evdavel.kios.App
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.model.NotificationPayload
import id.co.evdavel.kios.model.depayment.TransactionStatus
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.service.worker.desaldo.DesaldoUpdateSaldoWorker
import id.co.evdavel.kios.service.worker.desaldo.DesaldoUpdateVerificationWorker

import javax.inject.Inject

class NotifBackgroundHandler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appSession: AppSessionV2
) {

    fun handleAction(payload: NotificationPayload) {
        when (payload.service) {
            "balance-verification" -> {
                DesaldoUpdateVerificationWorker.start(context)
            }

            "saldo-mitra" -> {
                DesaldoUpdateSaldoWorker.start(context)
                // After the saldo worker starts, screens listening on "desaldo.refresh" are told
                // to reload.
                context.sendBroadcast(Intent("desaldo.refresh").setPackage(context.packageName))
            }

            "depayment" -> {
                when (payload.action.intent) {
                    "updateBalance" -> {
                        payload.action.data?.let {
                            // data must be an integer string, or toInt throws; for example,
                            // "15000" saves 15000 and the two balance receivers are then told to
                            // refresh.
                            appSession.saveBalance(it.toInt())

                            context.sendBroadcast(Intent("homesaldo").setPackage(context.packageName))
                            context.sendBroadcast(Intent("depositsaldo").setPackage(context.packageName))

                        }
                    }

                    "transactionStatus" -> {
                        // data is split on "|", and the first two parts must be integers:
                        // "12|2|OK" gives TransactionStatus(12, 2, "OK"), while fewer than three
                        // parts throws.
                        payload.action.data?.split("|")?.let {
                            val depaymentStatus =
                                TransactionStatus(it[0].toInt(), it[1].toInt(), it[2])

                            val intent =
                                Intent("tr_status_history").putExtra("data", depaymentStatus)
                            // The notification body is sent to the history receiver as "error",
                            // next to the status.
                            intent.putExtra("error", payload.body)
                            intent.setPackage(context.packageName)
                            context.sendBroadcast(intent)

                            // The same status object goes to the cart receiver too, so both
                            // screens stay in step.
                            context.sendBroadcast(
                                Intent("cart_receiver").putExtra(
                                    "data",
                                    depaymentStatus
                                ).setPackage(context.packageName)
                            )
                        }
                    }

                    "transactionPin" -> {
                        // The value is kept in memory in App, not in the session.
                        payload.action.data?.let { App.trPin = it }
                    }
                }
            }

            "general" -> {
                if (payload.action.intent == "login") {
                    // When a forced logout is allowed now, it runs at once with a fixed message;
                    // otherwise a flag is set so the logout can happen later.
                    if (App.allowForceLogOut)
                        Router.logOut(context, "Akun Anda telah dipakai di device lain", true)
                    else App.requestLogOut = true
                }
            }

            "order-deshop" -> {
                val intent = Intent("transaction_deshop")
                // The action intent string is passed on unchanged as the "status" extra for deshop
                // receivers.
                intent.putExtra("status", payload.action.intent)
                intent.setPackage(context.packageName)
                context.sendBroadcast(intent)
                if (payload.action.intent == "transaction") {

                }
            }
        }
    }
}
