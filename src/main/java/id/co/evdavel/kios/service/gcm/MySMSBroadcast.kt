/*
 * Receives SMS Retriever broadcasts and pulls a four-digit code out of the message text. A
 * listener has to be set with initOTPListener before the broadcast arrives; if none is set, the
 * result is dropped. On SUCCESS the code goes to onOTPReceived, on TIMEOUT onOTPTimeOut fires, and
 * any other status is ignored.
 */
package id.co.evdavel.kios.service.gcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import id.co.evdavel.kios.support.debugLog

import java.util.regex.Pattern

class MySMSBroadcast : BroadcastReceiver() {

    private var otpReceiver: OTPReceiveListener? = null

    fun initOTPListener(receiver: OTPReceiveListener) {
        otpReceiver = receiver
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        debugLog("message otp receive")
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent?.extras;
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val otp = extras!![SmsRetriever.EXTRA_SMS_MESSAGE] as String
                    // Stays empty when no four digits are found, and the listener is still called
                    // with it.
                    var otpValue = ""

                    // find() takes the first run of four digits anywhere, even inside a longer
                    // number: "Code 123456" gives "1234".
                    val otpPattern = Pattern.compile("(\\d{4})")
                    val matcher = otpPattern.matcher(otp)

                    if (matcher.find()) {
                        println(matcher.group(1))
                        otpValue = matcher.group(1)
                    }

                    debugLog("message otp: $otpValue from $otp")

                    otpReceiver?.onOTPReceived(otpValue)
                }
                CommonStatusCodes.TIMEOUT -> {
                    otpReceiver?.onOTPTimeOut()
                }
            }
        }
    }

    /**
     * For each broadcast with status SUCCESS or TIMEOUT, exactly one of these two methods is
     * called.
     */
    interface OTPReceiveListener {

        fun onOTPReceived(otp: String)

        fun onOTPTimeOut()
    }
}
