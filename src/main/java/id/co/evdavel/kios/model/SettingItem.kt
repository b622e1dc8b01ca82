/*
 * A settings entry with a fixed id and name and a mutable value.
 */
package id.co.evdavel.kios.model

data class SettingItem (
        val id: Int,
        val name: String,
        var value: String = ""
)
