/*
 * Lets the user pick a Bluetooth device and hands its address and name back to the calling
 * activity as a result. initView fills one list with the paired devices from BluetoothService and
 * registers mReceiver, and the scan button starts discovery. The ACTION_FOUND broadcasts then add
 * devices that are not bonded to newDeviceAdapter. Both lists share mDeviceClickListener, which
 * splits a "name\naddress" row, sets RESULT_OK with the two extras and finishes. onDestroy cancels
 * discovery and unregisters the receiver that initView registered.
 */
package id.co.evdavel.kios.view.printer

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zj.btsdk.BluetoothService
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.gone

class SearchBluetooth : AppCompatActivity() {
    private var mService: BluetoothService? = null
    /**
     * Kept as a field rather than a local so that mReceiver can append discovered devices to it
     * after initView returns.
     */
    private var newDeviceAdapter: ArrayAdapter<String>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_bluetooth)
        initView()
    }


    private fun initView() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            onBackPressed()
        }
        val pairedDevicesArrayAdapter = ArrayAdapter<String>(this, R.layout.device_name)
        val pairedListView:ListView ?= findViewById(R.id.paired_devices)
        pairedListView?.adapter = pairedDevicesArrayAdapter
        pairedListView?.onItemClickListener = mDeviceClickListener
        newDeviceAdapter = ArrayAdapter(this, R.layout.device_name)
        val newDevicesListView: ListView = findViewById<ListView>(R.id.new_devices)!!
        newDevicesListView.adapter = newDeviceAdapter
        newDevicesListView.onItemClickListener = mDeviceClickListener
        val filter_found = IntentFilter(BluetoothDevice.ACTION_FOUND)
        this.registerReceiver(mReceiver, filter_found)
        val filter_paired =
            IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        // The same receiver is registered under two filters, and the single unregisterReceiver
        // call in onDestroy removes both registrations.
        this.registerReceiver(mReceiver, filter_paired)
        mService = BluetoothService(this, null)
        val pairedDevices: Set<BluetoothDevice>? = mService?.getPairedDev()
        // Converts the set size to an Int through a string, so three paired devices become "3",
        // then 3, which is greater than 0 and fills the list.
        if (pairedDevices?.size.toString().toInt() > 0) {
            val titleNewDevice: TextView = findViewById<TextView>(R.id.title_new_devices)!!
            titleNewDevice.visibility = View.VISIBLE
            if (pairedDevices != null) {
                // Each row is the name, a newline and the address, which is the format
                // mDeviceClickListener parses.
                for (dev in pairedDevices) pairedDevicesArrayAdapter.add(
                    """${dev.name}
${dev.address}"""
                )
            }
        } else {
            // The placeholder has no newline, so mDeviceClickListener ignores taps on it.
            pairedDevicesArrayAdapter.add("Tidak ada perangkat terhubung!")
        }
        findViewById<Button>(R.id.button_scan)?.setOnClickListener {
            doDiscovery()
            findViewById<Button>(R.id.button_scan)?.gone()
        }
    }

    private fun doDiscovery() {
        setTitle("Mencari perangkat...")
        val titleNewDevices: TextView = findViewById<TextView>(R.id.title_new_devices)!!
        titleNewDevices.visibility = View.VISIBLE
        // Cancels a discovery that is already running so that startDiscovery begins a fresh scan.
        if (mService?.isDiscovering() == true) {
            mService?.cancelDiscovery()
        }
        mService?.startDiscovery()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mService != null && mService != null) mService!!.cancelDiscovery()
        mService = null
        this.unregisterReceiver(mReceiver)
    }

    private val mDeviceClickListener =
        AdapterView.OnItemClickListener { _, mView, _, _ ->
            val info = (mView as TextView).text.toString()
            // Skips placeholder rows, which carry no newline.
            if (!info.contains("\n")) return@OnItemClickListener
            if (mService != null) mService!!.cancelDiscovery()
            // The address is taken as the last 17 characters of the row. For
            // "Printer\n00:11:22:33:44:55" (25 chars) the address starts at index 8, and the name
            // becomes "Printer\n", with the newline kept.
            val address = info.substring(info.length - 17)
            val name = info.substring(0, info.length - 17)
            val intent = Intent()
            intent.putExtra(EXTRA_DEVICE_ADDRESS, address)
            intent.putExtra(EXTRA_DEVICE_NAME, name)
            setResult(RESULT_OK, intent)
            finish()
        }

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND == action) {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // Bonded devices already appear in the paired list, so only devices that are not
                // bonded are added here.
                if (device?.bondState != BluetoothDevice.BOND_BONDED) {
                    // trimIndent removes the surrounding blank lines and the shared indentation,
                    // leaving "name\naddress".
                    newDeviceAdapter?.add("""
     ${device?.name}
     ${device?.address}
     """.trimIndent())
                }
                // When discovery is finished, change the Activity title
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                setTitle("Pilih Perangkat")
                // Adds a placeholder only when the scan added no rows.
                if (newDeviceAdapter?.count == 0) {
                    newDeviceAdapter?.add("Perangkat tidak ditemukan")
                }
            }
        }
    }

    companion object {
        /**
         * Keys the caller reads from the result intent.
         */
        const val EXTRA_DEVICE_ADDRESS = "device_address"
        const val EXTRA_DEVICE_NAME = "device_name"
    }
}
