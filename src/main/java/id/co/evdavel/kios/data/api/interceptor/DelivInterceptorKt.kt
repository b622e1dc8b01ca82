@file:JvmName("DelivInterceptorKt")

package id.co.evdavel.kios.data.api.interceptor

import okhttp3.Request
import java.util.UUID

/**
 * Uses header(), so any existing value of each header, including Authorization, is replaced rather
 * than duplicated.
 */
fun Request.Builder.addDelivHeaders(token:String): Request.Builder {
    this.header("Authorization", "Bearer $token")
    this.header("Content-Type", "application/json")
    this.header("Accept", "application/json")
    this.header("Apk-Version", "1.9.0")
    this.header("Apk-Code", 32.toString())
    this.header("X-Idempotent-Key", UUID.randomUUID().toString())
    return this
}
