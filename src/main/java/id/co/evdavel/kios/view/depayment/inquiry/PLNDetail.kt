/*
 * PLN extras holding the rekening list; each entry becomes one display row.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PLNDetail(@Expose @SerializedName("rekening") val rekening: List<PLNRekening>)
