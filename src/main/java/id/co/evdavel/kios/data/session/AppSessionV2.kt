/*
 * Stores the app's per-device state in the injected app preferences: flags, counters and plain
 * values under fixed keys, plus whole response objects (config, profiles, merchant, verification)
 * as Gson JSON strings. Several getters return live wrappers over a key's raw value, so the JSON
 * entries reach observers as unparsed strings. Writes use apply(), so a new value is readable at
 * once in memory while the disk write finishes later. The depayment and POS profile getters never
 * return null and fall back to placeholders, while the config and merchant getters return null
 * when nothing usable is stored.
 */
package id.co.evdavel.kios.data.session

import android.content.SharedPreferences

import com.google.gson.Gson

import id.co.evdavel.kios.di.AppSharedPrefs
import id.co.evdavel.kios.model.CheckVerificationResponse
import id.co.evdavel.kios.model.ProfileResponse
import id.co.evdavel.kios.support.custom.BooleanLiveSharedPreference
import id.co.evdavel.kios.support.custom.IntLiveSharedPreference
import id.co.evdavel.kios.support.custom.LongLiveSharedPreference
import id.co.evdavel.kios.support.custom.StringLiveSharedPreference
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.view.auth.AppConfigResponse
import id.co.evdavel.kios.view.auth.DepaymentProfileResponse
import id.co.evdavel.kios.view.auth.Merchant
import id.co.evdavel.kios.view.deshop.data.models.DeshopMerchantModel
import id.co.evdavel.kios.view.pos.utils.POSProfile

import javax.inject.Inject

class AppSessionV2 @Inject constructor(
    @AppSharedPrefs private val session: SharedPreferences
) {

    private val gson by lazy {
        Gson()
    }

    fun isShownTutor() = session.getBoolean("tutorshow", false)

    fun setTutorShown(isShown: Boolean) {
        session.edit().putBoolean("tutorshow", isShown).apply()
    }

    fun saveAPKVersion(version: Int) {
        session.edit().putInt("ApkV", version).apply()
    }

    fun getAPKVersion(): Int = session.getInt("ApkV", 0)

    fun saveAppConfig(config: AppConfigResponse) {
        session.edit().putString("appconfig", gson.toJson(config)).apply()
    }

    fun getAppConfig(): AppConfigResponse? {
        val pack = session.getString("appconfig", null)
        return if (pack != null)
            gson.fromJson(pack, AppConfigResponse::class.java)
        else null
    }

    fun saveProfile(profile: ProfileResponse) {
        session.edit().putString("my-profile", gson.toJson(profile)).apply()
    }

    /**
     * Exposes the stored profile JSON as a raw string, empty when no profile has been saved;
     * observers parse it themselves.
     */
    fun getProfileLiveString() = StringLiveSharedPreference(session, "my-profile", "")

    fun saveConfigVersion(version: String) {
        session.edit().putString("configV", version).apply()
    }

    fun getConfigVersion(): String = session.getString("configV", "").toString()

    /**
     * The key is chosen by the caller and shares this file with every other key, so a name like
     * "balance" would overwrite that entry; reading an unknown key gives 0.
     */
    fun saveIdService(key: String, value: Int) {
        session.edit().putInt(key, value).apply()
    }

    fun getIdService(key: String): Int = session.getInt(key, 0)

    fun saveBalance(value: Int) {
        session.edit().putInt("balance", value).apply()
    }

    fun getBalance(): Int = session.getInt("balance", 0)

    fun getBalanceLive() = IntLiveSharedPreference(session, "balance", 0)

    /**
     * Removes every entry in these preferences, including the Bluetooth device, the PIN flag and
     * the notification counter.
     */
    fun clear() {
        session.edit().clear().apply()
    }

    fun saveMacAddressBluetooth(device: String?) {
        session.edit().putString("deviceBluetooth", device).apply()
    }

    fun getMacAddressBluetooth(): String? {
        return session.getString("deviceBluetooth", null)
    }

    fun saveNameBluetooth(device: String?) {
        session.edit().putString("nameBT", device).apply()
    }

    fun getNameBluetooth(): String? = session.getString("nameBT", null)

    /**
     * Putting null removes each key, so afterwards getMacAddressBluetooth and getNameBluetooth
     * return null and liveNameBT falls back to an empty string.
     */
    fun deleteBT() {
        saveMacAddressBluetooth(null)
        saveNameBluetooth(null)
    }

    fun liveNameBT() = StringLiveSharedPreference(session, "nameBT", "")

    fun saveDepaymentProfile(profile: DepaymentProfileResponse) {
        session.edit().putString("profile", gson.toJson(profile).toString())
            .apply()
    }

    /**
     * Never returns null: with nothing stored it returns a placeholder whose text fields are the
     * literal string "null" and whose merchant id is 0.
     */
    fun getDepaymentProfile(): DepaymentProfileResponse {
        val profile = session.getString("profile", null)
        return if (profile != null)
            gson.fromJson(
                profile,
                DepaymentProfileResponse::class.java
            )
        else
            DepaymentProfileResponse(
                "null",
                "null",
                "null",
                Merchant(
                    0,
                    "null",
                    "null",
                    "null",
                    "null",
                    "null",
                    "null",
                    "null"
                )
            )
    }

    fun savePOSProfile(profile: POSProfile) {
        session.edit().putString("pos_profile", gson.toJson(profile)).apply()
    }

    /**
     * Prefers the saved POS profile; when none is stored or it parses to null, builds one from the
     * depayment profile's merchant name and address with a fixed receipt note. That fallback is
     * not saved, so it is rebuilt on each call until savePOSProfile runs.
     */
    fun getPOSProfile(): POSProfile {
        var posProfile: POSProfile? = null
        val profile = session.getString("pos_profile", null)
        if (profile != null)
            posProfile = gson.fromJson(
                profile,
                POSProfile::class.java
            )

        if (posProfile == null) {
            // With no saved depayment profile, the address becomes "null null" from the
            // placeholder address and kabupaten.
            val depaymentProfile = getDepaymentProfile()
            posProfile = POSProfile(
                shopName = depaymentProfile.merchant.name,
                shopAddress = "${depaymentProfile.merchant.address} ${depaymentProfile.merchant.kabupaten}",
                note = "Barang yang dibeli tidak dapat dikembalikan"
            )
        }

        return posProfile
    }

    fun saveCurrentLocation(lat: String, lon: String) {
        // Both coordinates go into one edit, so they are applied together and a reader never sees
        // a new latitude paired with an old longitude.
        session.edit()
            .putString("lat", lat)
            .putString("lon", lon)
            .apply()
    }

    /**
     * Coordinates stay strings; with none saved, both default to "0.0".
     */
    fun getCurrentLocation(): Pair<String, String> {
        return Pair(
            session.getString("lat", "0.0").toString(),
            session.getString("lon", "0.0").toString()
        )
    }

    fun isPinSet() = session.getBoolean("pinset", false)

    fun pinSet(isSet: Boolean = true) {
        session.edit().putBoolean("pinset", isSet).apply()
    }

    fun isPinSetLive() = BooleanLiveSharedPreference(session, "pinset", false)

    fun isNotifNew(): Boolean = session.getBoolean("notif", false)

    fun newNotif(isnew: Boolean) {
        session.edit().putBoolean("notif", isnew).apply()
    }

    /**
     * Returns the next id and stores it: with nothing stored the first call gives 1, and a stored
     * 4 gives 5 and saves 5, so each call advances the counter by one.
     */
    fun getNotifId(): Int {
        val current = session.getInt("notID", 0) + 1
        val notIdPlus = current + 1
        val notId = if (notIdPlus > Int.MAX_VALUE) 0 else current
        session.edit().putInt("notID", notId).apply()
        return notId
    }

    fun isContactUploaded(): Boolean = session.getBoolean("contact", false)

    fun setContactUploaded(isUploaded: Boolean) {
        session.edit().putBoolean("contact", isUploaded).apply()
    }

    fun getShareFormat(): String = session.getString("shareformat", "jpg").toString()

    fun setShareFormat(format: String) {
        session.edit().putString("shareformat", format).apply()
    }

    fun getShareFormatLive(): StringLiveSharedPreference =
        StringLiveSharedPreference(session, "shareformat", "jpg")

    fun saveDeshopMerchant(merchant: DeshopMerchantModel) {
        session.edit().putString("deshop-merchant", gson.toJson(merchant)).apply()
    }

    fun getDeshopMerchantLiveString(): StringLiveSharedPreference =
        StringLiveSharedPreference(session, "deshop-merchant", "")

    /**
     * With no stored merchant the string "null" is parsed, which Gson reads as a JSON null, so the
     * result is null; malformed JSON is caught, logged and also gives null.
     */
    fun getDeshopMerchant(): DeshopMerchantModel? {
        return try {
            gson.fromJson(
                session.getString("deshop-merchant", null).toString(),
                DeshopMerchantModel::class.java
            )
        } catch (e: Exception) {
            printDebugLog(e)
            null
        }
    }

    fun saveBalanceVerification(verificationResponse: CheckVerificationResponse) {
        session.edit().putString("balance-verification", gson.toJson(verificationResponse)).apply()
    }

    /**
     * Exposes the stored verification JSON as a raw string, empty until saveBalanceVerification
     * runs.
     */
    fun getBalanceVerificationStatusLive(): StringLiveSharedPreference =
        StringLiveSharedPreference(session, "balance-verification", "")

    fun saveDesaldoBalance(balance: Long) {
        session.edit().putLong("balance-desaldo", balance).apply()
    }

    /**
     * This balance is a Long, unlike the Int balance above, and defaults to 0.
     */
    fun getDesaldoBalanceLive() = LongLiveSharedPreference(session, "balance-desaldo", 0)

    fun setDeshopSchedule(status: Boolean) {
        session.edit().putBoolean("deshop_schedule_set", status).apply()
    }

    fun isDeshopScheduleSet() = session.getBoolean("deshop_schedule_set", false)
}
