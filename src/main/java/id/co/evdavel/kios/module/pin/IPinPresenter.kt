/*
 * Declares the PIN actions a view triggers; they take plain strings, while the interactor takes
 * prepared form bodies.
 */
package id.co.evdavel.kios.module.pin

interface IPinPresenter {
  fun forgotPin()
  fun forgotPinResend()
  fun forgotPinConfirm(code:String)
  fun forgotPinUpdate(pin:String)
  fun checkPin()
  fun updatePin(oldPin:String,newPin:String)
  fun comparePin(pin:String,istransaction:Boolean = false)
  fun registerPin(pin:String)
}
