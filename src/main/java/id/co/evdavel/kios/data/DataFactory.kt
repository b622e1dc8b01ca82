/*
 * Hands out the app-wide AppSession by delegating to its getInstance accessor with the supplied
 * Context.
 */
package id.co.evdavel.kios.data

import android.content.Context

import id.co.evdavel.kios.data.session.AppSession

object DataFactory {

    fun appSession(context: Context): AppSession {
        return AppSession.getInstance(context)
    }
}
