/*
 * Callback interface whose single method tells an implementer to force the user to log out.
 */
package id.co.evdavel.kios.data.api

interface SessionHandler {

    fun onForceLogout()
}
