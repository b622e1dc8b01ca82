/*
 * HTTP status codes named for comparison with response codes, plus the app's own OVERRIDE_ERROR.
 */
package id.co.evdavel.kios.support

object ResponseCode {
    const val OK = 200
    const val BAD_REQUEST = 400
    const val UNAUTHORIZED = 401
    const val TIME_OUT = 408
    const val FORBIDDEN = 403
    const val NOT_FOUND = 404
    const val UNIQUE_ERROR  = 422
    const val INTERNAL_SERVER_ERROR = 500
    const val OVERRIDE_ERROR = 101
}
