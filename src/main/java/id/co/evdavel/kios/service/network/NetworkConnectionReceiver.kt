/*
 * Reports connectivity changes as a boolean to a callback. The register helper subscribes a
 * receiver to the CONNECTIVITY_CHANGE broadcast on the given context.
 */
package id.co.evdavel.kios.service.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import id.co.evdavel.kios.support.NetworkUtil

class NetworkConnectionReceiver(
    private val onConnectionChange: (Boolean) -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Only a status of 0 counts as offline; any other value is reported as connected.
        val status = NetworkUtil.getConnectivityStatus(context)

        // A status of 0 means there is no connection
        when (status == 0) {
            true -> onConnectionChange(false)
            else -> onConnectionChange(true)
        }
    }

    companion object {

        fun register(context: Context, receiver: NetworkConnectionReceiver) {
            // The caller owns this registration and must call unregisterReceiver on the same
            // context.
            context.registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        }

    }
}
