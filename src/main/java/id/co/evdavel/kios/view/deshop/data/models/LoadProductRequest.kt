/*
 * Request body whose categoyId field Gson writes under the JSON key "category".
 */
package id.co.evdavel.kios.view.deshop.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoadProductRequest(
        @Expose
        @SerializedName("category")
        val categoyId: String
)
