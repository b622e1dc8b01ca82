/*
 * Declares the server-side PIN operations; each returns a status code paired with either the
 * response body or an error message.
 */
package id.co.evdavel.kios.module.pin

import okhttp3.FormBody

interface IPinInteractor {
  fun forgotPin():Pair<Int, String>
  fun forgotPinResend():Pair<Int, String>
  fun forgotPinConfirm(body:FormBody):Pair<Int, String>
  fun forgotPinUpdate(body: FormBody):Pair<Int, String>
  fun checkPin():Pair<Int, String>
  fun updatePin(body: FormBody):Pair<Int, String>
  fun comparePin(body: FormBody):Pair<Int, String>
  fun registerPin(body: FormBody):Pair<Int, String>
}
