/*
 * Declares one callback that opens a navigation entry by its integer index.
 */
package id.co.evdavel.kios.router

interface IHomeNavigation {
  fun openNav(index:Int)
}
