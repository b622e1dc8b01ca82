/*
 * Gson model of a booking detail response, carrying transaction and booking codes, train, order
 * date, departure and arrival stations, passengers, price, time limit and status. Each property is
 * bound to the JSON key of the same name and marked @Expose. Dates and the time limit stay raw
 * strings here, and id defaults to "0" when the constructor is called without it.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BookDetailResponse(
    @Expose
    @SerializedName("transactionId")
    val transactionId: String,
    @Expose
    @SerializedName("bookingCode")
    val bookingCode: String,
    @Expose
    @SerializedName("train")
    val train: TrainDetail,
    @Expose
    @SerializedName("orderDate")
    val orderDate: BookDate,
    @Expose
    @SerializedName("departure")
    val departure: StationDataBook,
    @Expose
    @SerializedName("arrival")
    val arrival: StationDataBook,
    @Expose
    @SerializedName("passengers")
    val passengers: List<PassengerDetail>,
    @Expose
    @SerializedName("price")
    val price: PriceDataBook,
    @Expose
    @SerializedName("timeLimit")
    val timeLimit: String,
    @Expose
    @SerializedName("status")
    val status: String,
    @Expose
    @SerializedName("id")
    val id: String = "0"
)
