/*
 * Bridges the Desaldo feature to three sources: the remote DesaldoAPI, the local bank table in
 * DesaldoDao, and AppSessionV2. Balance and verification flow from the API into the session, and
 * getLiveBalance reads the balance back from the session, so it only changes after syncSaldo
 * stores new data. Bank lists are pulled from the API into the DAO and then queried locally. The
 * remaining methods pass requests straight through callAPI and return the BaseResponse unchanged.
 */
package id.co.evdavel.kios.view.desaldo.data

import id.co.evdavel.kios.data.api.endpoint.v2.DesaldoAPI
import id.co.evdavel.kios.data.db.entitiy.DesaldoDao
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse
import javax.inject.Inject

class DesaldoRepository @Inject constructor(
    private val api: DesaldoAPI,
    internal val db: DesaldoDao,
    private val session: AppSessionV2
) : BaseRepository() {

    suspend fun syncSaldo() {
        // The session is written only when the response carries non-null data, so a response
        // without data leaves the stored balance as it was.
        callAPI { api.getSaldoAsync() }.data?.run { session.saveDesaldoBalance(this) }
    }

    suspend fun syncVerification() {
        callAPI { api.checkVerificationAsync() }.data?.run { session.saveBalanceVerification(this) }
    }

    fun getLiveBalance() = session.getDesaldoBalanceLive()

    fun getBanks() = db.getAllBank()

    /**
     * If the config, general or financeNumber is null, Kotlin's toString on null yields the text
     * "null" rather than a null value.
     */
    fun getFinanceContact() = session.getAppConfig()?.general?.financeNumber.toString()

    /**
     * Wraps the term in % wildcards for a partial match, so "man" becomes "%man%".
     */
    fun searchBanks(bankName: String) = db.searchBankByNameForWithdraw("%$bankName%")

    suspend fun getBanksByName(name: String) = executeQuery {
        db.getBankByName(name)
    }

    /**
     * Returns executeUpdate's result when a list arrives; a response with null data returns false
     * without touching the bank table.
     */
    suspend fun syncBanks() =
        callAPI { api.getBankListAsync() }.data?.let {
            executeUpdate { db.updateAllBanks(it) }
        } ?: false


    suspend fun addAccountBank(request: AddBankAccountRequest): BaseResponse<Any> {
        return callAPI { api.addBankAccountAsync(request) }
    }

    suspend fun getBankAccounts(): BaseResponse<List<BankAccountResponse>> {
        return callAPI { api.getBankAccountAsync() }
    }

    suspend fun deleteBankAccount(request: DeleteBankAccountRequest): BaseResponse<Any> {
        return callAPI { api.deleteBankAccountAsync(request) }
    }

    suspend fun withdraw(request: WithdrawRequest): BaseResponse<WithdrawResponse> {
        return callAPI { api.withdrawAsync(request) }
    }

    suspend fun cancelWithdraw(request: CancelWithdrawRequest): BaseResponse<Any> {
        return callAPI { api.cancelWithdrawAsync(request) }
    }

    /**
     * Builds the DetailWithdrawRequest from the raw id, so callers pass only the id.
     */
    suspend fun detailWithdraw(id: String) =
        callAPI {
            api.withdrawDetailAsync(
                DetailWithdrawRequest(
                    id
                )
            )
        }

    suspend fun topUp(request: TopUpRequest): BaseResponse<TopUpResponse> {
        return callAPI { api.topUpAsync(request) }
    }

    suspend fun topUpDetail(request: DetailTopUpRequest): BaseResponse<TopUpResponse> {
        return callAPI { api.getTopUpDetailAsync(request) }
    }

    suspend fun cancelTopUp(request: CancelTopUpRequest): BaseResponse<Any> {
        return callAPI { api.cancelTopUpAsync(request) }
    }

    suspend fun getHistory(request: HistoryRequest): BaseResponse<HistoryResponse> {
        return callAPI { api.getHistoryAsync(request) }
    }

}
