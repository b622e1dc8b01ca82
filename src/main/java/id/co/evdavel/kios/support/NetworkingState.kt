/*
 * States a network call reports: loading, a success payload, a failure code with message, plus
 * create and destroy markers.
 */
package id.co.evdavel.kios.support

sealed class NetworkingState {
    class ShowLoading(val status : Pair<String, Boolean>) : NetworkingState()
    class ResponseSuccess(val response: Pair<String, Any>) : NetworkingState()
    class ResponseFailure(val response: Pair<Int, String>) : NetworkingState()
    object Create: NetworkingState()
    object Destroy : NetworkingState()
}
