/*
 * Keeps the ticket search and booking form in a private SharedPreferences file. Stations, the
 * chosen train and the passenger form are stored as Gson JSON strings, dates as epoch
 * milliseconds, and passenger counts as ints. Every getter reads straight from the preferences, so
 * values saved by one instance are seen by any other instance on the same file. Writes use apply,
 * which updates the in-memory values at once and writes to disk in the background. The JSON
 * getters return null when nothing is stored or parsing fails.
 */
package id.co.evdavel.kios.view.depayment.ticketing.utils

import android.content.Context

import com.google.gson.Gson

import id.co.evdavel.kios.support.custom.StringLiveSharedPreference
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.view.depayment.ticketing.models.PassengerForm
import id.co.evdavel.kios.view.depayment.ticketing.models.Station
import id.co.evdavel.kios.view.depayment.ticketing.models.Trains

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FormCache(context: Context) {

    /**
     * The file named by TicketConfig.pref is opened lazily, on the first read or write.
     */
    private val p by lazy {
        context.getSharedPreferences(
            TicketConfig.pref,
            Context.MODE_PRIVATE
        )
    }

    private val gson by lazy { Gson() }

    /**
     * Each call builds a new StringLiveSharedPreference over the same file and key, with an empty
     * string as the default.
     */
    private fun getStringLiveData(key: String): StringLiveSharedPreference =
        StringLiveSharedPreference(
            p,
            key,
            ""
        )

    /**
     * Removes every key, including the saved-stations flag. Afterwards the getters give 1 adult, 0
     * babies, today as the departure date, no return date and null objects.
     */
    fun clear() {
        p.edit().clear().apply()
    }

    fun isSavedStations(): Boolean = p.getBoolean(
        TicketConfig.isSavedStation,
        false
    )

    fun setSavedStations(isSavedStation: Boolean) {
        p.edit().putBoolean(
            TicketConfig.isSavedStation,
            isSavedStation
        ).apply()
    }

    /**
     * Station
     * */

    fun saveDepart(station: Station) {
        val json = gson.toJson(station)
        p.edit().putString("depart_station", json).apply()
    }

    fun getDepart(): Station? {
        return try {
            // Gson returns null for a null string, so a missing key yields null without an
            // exception. Malformed JSON throws and is caught below.
            gson.fromJson(
                p.getString("depart_station", null),
                Station::class.java
            )
        } catch (e: Exception) {
            printDebugLog(e)
            null
        }
    }

    fun saveArrive(station: Station) {
        val json = gson.toJson(station)
        p.edit().putString("arrive_station", json).apply()
    }

    fun getArrive(): Station? {
        return try {
            gson.fromJson(
                p.getString("arrive_station", null),
                Station::class.java
            )
        } catch (e: Exception) {
            printDebugLog(e)
            null
        }
    }

    fun setDateGo(calendar: Calendar) {
        p.edit().putLong("depart", calendar.time.time).apply()
    }

    fun getDateGo(): Calendar {
        // The current time is the default, so an unsaved departure date reads as today.
        val savedTime = p.getLong("depart", Calendar.getInstance().time.time)
        return Calendar.getInstance().apply {
            time = Date(savedTime)
        }
    }

    fun getDateGoFormatted(): String {
        val sdfDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdfDate.format(getDateGo().time)
    }

    fun setDateReturn(calendar: Calendar?) {
        // A null calendar is stored as 0, which getDateReturn and getDateReturnFormatted read back
        // as "no return date". A calendar set exactly to epoch 0 would be read the same way.
        p.edit().putLong("arrive", calendar?.time?.time ?: 0).apply()
    }

    fun getDateReturn(): Calendar? {
        val savedTime: Long = p.getLong("arrive", 0)
        return if (savedTime == 0L) null
        else Calendar.getInstance().apply {
            time = Date(savedTime)
        }
    }

    fun getDateReturnFormatted(): String? {
        // This reads the raw millis instead of calling getDateReturn, but it applies the same 0
        // sentinel and returns null.
        val savedTime: Long = p.getLong("arrive", 0)
        if (savedTime == 0L) return null
        val sdfDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdfDate.format(Date(savedTime))
    }

    fun setAdultCount(count: Int) {
        p.edit().putInt("adult", count).apply()
    }

    fun getAdultCount(): Int {
        // Defaults to 1 adult and babies to 0, so an empty cache still describes one passenger.
        return p.getInt("adult", 1)
    }

    fun setBabyCount(count: Int) {
        p.edit().putInt("baby", count).apply()
    }

    fun getBabyCount(): Int {
        return p.getInt("baby", 0)
    }

    fun saveTrain(train: Trains) {
        // The whole Trains object is stored as JSON under "train", not only an id.
        val trainId = gson.toJson(train)
        p.edit().putString("train", trainId).apply()
    }

    fun getTrain(): Trains? {
        return try {
            gson.fromJson(
                p.getString("train", null),
                Trains::class.java
            )
        } catch (e: Exception) {
            printDebugLog(e)
            null
        }
    }

    fun savePassengerData(passengers: PassengerForm) {
        val passengerData = gson.toJson(passengers)
        p.edit().putString("passengerData", passengerData).apply()
    }

    fun getPassengerData(): PassengerForm? {
        return try {
            gson.fromJson(
                p.getString("passengerData", null),
                PassengerForm::class.java
            )
        } catch (e: Exception) {
            printDebugLog(e)
            null
        }
    }

    /**
     * Uses the same "passengerData" key that savePassengerData writes and getPassengerData reads.
     */
    fun getLivePassengerData(): StringLiveSharedPreference {
        return getStringLiveData("passengerData")
    }

}
