/*
 * Reads desaldo_bank as LiveData that re-emits after changes, or through suspend one-shot queries.
 * Writes go only through updateAllBanks, because the raw insert and clear are protected.
 */
package id.co.evdavel.kios.data.db.entitiy

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import id.co.evdavel.kios.view.desaldo.data.DesaldoBank

@Dao
abstract class DesaldoDao {

    @Query("SELECT * FROM desaldo_bank ORDER BY bankName ASC")
    abstract fun getAllBank(): LiveData<List<DesaldoBank>>

    @Query("SELECT * FROM desaldo_bank ORDER BY bankName ASC")
    abstract suspend fun loadAllBank(): List<DesaldoBank>

    @Query("SELECT * FROM desaldo_bank WHERE bankName = :bankName")
    abstract suspend fun getBankByName(bankName: String): DesaldoBank

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertAllBank(list: List<DesaldoBank>)

    @Query("DELETE FROM desaldo_bank")
    protected abstract suspend fun clearBanks()

    /**
     * SQLite LIKE ignores ASCII case, so a search for "man" returns Mandiri but drops any name
     * containing va, such as Mandiri VA.
     */
    @Query("SELECT * FROM desaldo_bank WHERE (bankName NOT LIKE :vaKey) AND (bankName LIKE '%' || :bankName || '%') ORDER BY bankName ASC")
    abstract fun searchBankByNameForWithdraw(bankName: String, vaKey: String = "%VA%"): LiveData<List<DesaldoBank>>

    // Replaces the whole bank table with the given list
    @Transaction
    open suspend fun updateAllBanks(list: List<DesaldoBank>) {
        // Running both steps in one transaction means observers see only the new list, never an
        // empty table. A failed insert also rolls back the clear.
        clearBanks()
        insertAllBank(list)
    }
}
