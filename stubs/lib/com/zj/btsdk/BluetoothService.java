// Stand-in for the printer SDK com.zj.btsdk (BluetoothService), written for this app, not the library.
package com.zj.btsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Set;

/**
 * The printer is a stand-in: connecting to any device succeeds while Bluetooth is on, and what would
 * be sent to the printer is appended to the file named by the system property kios.printer.out
 * (default: printer-output.bin in the app's files dir). State changes reach the handler as the
 * real service sends them: MESSAGE_STATE_CHANGE with the new state in arg1, MESSAGE_DEVICE_NAME
 * with the name under DEVICE_NAME, MESSAGE_UNABLE_CONNECT and MESSAGE_CONNECTION_LOST.
 */
public class BluetoothService {

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_CONNECTION_LOST = 6;
    public static final int MESSAGE_UNABLE_CONNECT = 7;

    public static final String DEVICE_NAME = "device_name";

    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private static final String OUTPUT_PROPERTY = "kios.printer.out";
    private static final byte[] LINE_FEED = {0x0A};

    private final Context context;
    private final Handler handler;
    private final BluetoothAdapter adapter;
    private int state = STATE_NONE;

    public BluetoothService(Context context, Handler handler) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.handler = handler;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public synchronized boolean isAvailable() {
        return adapter != null;
    }

    public boolean isBTopen() {
        return adapter != null && adapter.isEnabled();
    }

    /** Throws IllegalArgumentException for a malformed address, as BluetoothAdapter does. */
    public BluetoothDevice getDevByMac(String mac) {
        return adapter == null ? null : adapter.getRemoteDevice(mac);
    }

    public Set<BluetoothDevice> getPairedDev() {
        return adapter == null ? null : adapter.getBondedDevices();
    }

    public boolean isDiscovering() {
        return adapter != null && adapter.isDiscovering();
    }

    public boolean startDiscovery() {
        return adapter != null && adapter.startDiscovery();
    }

    public boolean cancelDiscovery() {
        return adapter != null && adapter.cancelDiscovery();
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized void connect(BluetoothDevice device) {
        setState(STATE_CONNECTING);
        cancelDiscovery();
        if (device == null || !isBTopen()) {
            setState(STATE_LISTEN);
            send(MESSAGE_UNABLE_CONNECT, null);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_NAME, deviceName(device));
        send(MESSAGE_DEVICE_NAME, bundle);
        setState(STATE_CONNECTED);
    }

    public synchronized void stop() {
        setState(STATE_NONE);
    }

    /** Ignored unless connected. */
    public void write(byte[] out) {
        synchronized (this) {
            if (state != STATE_CONNECTED) return;
        }
        String path = System.getProperty(OUTPUT_PROPERTY);
        File file = path != null ? new File(path) : new File(context.getFilesDir(), "printer-output.bin");
        try (FileOutputStream stream = new FileOutputStream(file, true)) {
            stream.write(out);
        } catch (IOException e) {
            synchronized (this) {
                setState(STATE_LISTEN);
                send(MESSAGE_CONNECTION_LOST, null);
            }
        }
    }

    /** Prints one line: the text in the given charset (the platform default if it is unknown), then a line feed. */
    public void sendMessage(String message, String charset) {
        if (message.length() == 0) return;
        byte[] bytes;
        try {
            bytes = message.getBytes(charset);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            bytes = message.getBytes();
        }
        write(bytes);
        write(LINE_FEED);
    }

    private void setState(int newState) {
        state = newState;
        if (handler != null) handler.obtainMessage(MESSAGE_STATE_CHANGE, newState, -1).sendToTarget();
    }

    private void send(int what, Bundle data) {
        if (handler == null) return;
        Message message = handler.obtainMessage(what);
        if (data != null) message.setData(data);
        message.sendToTarget();
    }

    private static String deviceName(BluetoothDevice device) {
        String name = null;
        try {
            name = device.getName();
        } catch (SecurityException ignored) {
            // BLUETOOTH_CONNECT not granted
        }
        return name != null ? name : device.getAddress();
    }
}
