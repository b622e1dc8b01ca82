// Stand-in for the app's servers, written for this app: the endpoints of each area, joined here.
package id.co.evdavel.kios.server

/** Each area's routes, one list per file beside this one. */
internal fun extraRoutes(): List<StandInServer.Route> = listOf<StandInServer.Route>() + balanceRoutes + locationRoutes + pinRoutes + contactRoutes + homeRoutes + posRoutes + desaldoRoutes + depaymentRoutes + ticketRoutes + depositCollectiveRoutes
