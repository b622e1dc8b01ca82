/*
 * Turns two JSON strings kept in the session into parsed LiveData objects and reads the
 * customer-service contact list from the app config. Each mapped value is parsed with Gson again
 * whenever its stored string changes, and a failed parse gives null instead of an object, so
 * observers must handle null.
 */
package id.co.evdavel.kios.view.deshop.register.notregistered

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.model.CheckVerificationResponse
import id.co.evdavel.kios.support.custom.StringLiveSharedPreference
import id.co.evdavel.kios.view.auth.CS
import id.co.evdavel.kios.view.deshop.data.models.DeshopMerchantModel

import javax.inject.Inject

class DeshopNotRegisteredVM @Inject constructor(private val session: AppSessionV2):ViewModel() {
  private val _verification: StringLiveSharedPreference = session.getBalanceVerificationStatusLive()
  /**
   * Only JsonSyntaxException is caught and turned into null; any other exception from parsing is
   * not caught here.
   */
  val verification: LiveData<CheckVerificationResponse> = Transformations.map(_verification) {
      try{
        return@map Gson().fromJson(it, CheckVerificationResponse::class.java)
      }catch (e:JsonSyntaxException){}
      return@map null
  }

  private val _deshopMerchant: StringLiveSharedPreference = session.getDeshopMerchantLiveString()
  val deshopMerchant: LiveData<DeshopMerchantModel> = Transformations.map(_deshopMerchant) {
      // Unlike the verification mapping, any Exception during parsing gives null.
      return@map try {
          Gson().fromJson(it, DeshopMerchantModel::class.java)
      }catch (e:Exception){
          null
      }
  }

  fun getCSContact():List<CS>?{
      // Null when the app config or its general section is absent.
      return session.getAppConfig()?.general?.csNumber
  }
}
