package id.co.evdavel.kios.service.print

import android.content.Context

import com.zj.btsdk.BluetoothService

/**
 * The app's printer connection; state changes reach the given handler.
 */
class MyBluetoothService(context: Context, handler: BluetoothHandler) :
    BluetoothService(context, handler)
