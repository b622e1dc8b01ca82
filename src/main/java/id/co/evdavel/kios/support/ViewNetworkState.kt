/*
 * Lets a view expose a nullable networkState that others can read and replace.
 */
package id.co.evdavel.kios.support

interface ViewNetworkState {
    var networkState: NetworkingState?
}
