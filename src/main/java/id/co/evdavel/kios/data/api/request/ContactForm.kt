/*
 * Wraps a list of Contact objects under the single JSON key contacts.
 */
package id.co.evdavel.kios.data.api.request

import com.google.gson.annotations.SerializedName
import id.co.evdavel.kios.model.Contact

data class ContactForm(
    @SerializedName("contacts")
    val contacts: List<Contact>
)
