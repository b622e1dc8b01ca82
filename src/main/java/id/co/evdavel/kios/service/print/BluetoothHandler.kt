package id.co.evdavel.kios.service.print

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.zj.btsdk.BluetoothService

/**
 * Turns the printer service's messages into HandlerInterface callbacks on the main thread.
 */
class BluetoothHandler(private val handlerInterface: HandlerInterface) : Handler(Looper.getMainLooper()) {

    interface HandlerInterface {
        fun onDeviceConnected()
        fun onDeviceConnecting()
        fun onDeviceConnectionLost()
        fun onDeviceUnableToConnect()
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            BluetoothService.MESSAGE_STATE_CHANGE -> when (msg.arg1) {
                BluetoothService.STATE_CONNECTED -> handlerInterface.onDeviceConnected()
                BluetoothService.STATE_CONNECTING -> handlerInterface.onDeviceConnecting()
            }
            BluetoothService.MESSAGE_CONNECTION_LOST -> handlerInterface.onDeviceConnectionLost()
            BluetoothService.MESSAGE_UNABLE_CONNECT -> handlerInterface.onDeviceUnableToConnect()
        }
    }
}
