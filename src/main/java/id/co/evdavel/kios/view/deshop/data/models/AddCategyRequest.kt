/*
 * Gson request body for adding a category; the field is written under the JSON key "name".
 */
package id.co.evdavel.kios.view.deshop.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddCategyRequest(
        @SerializedName("name")
        @Expose
        val categoyName: String
)
