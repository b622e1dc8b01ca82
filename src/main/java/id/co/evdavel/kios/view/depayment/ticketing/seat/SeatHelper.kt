/*
 * Turns a flat seat list, loaded by setup, into a row-major grid of SeatModel cells. genetateSeats
 * emits a header of column letters, then one row per distinct seat row. Each row gets an aisle
 * cell at the middle, so every row has totalCol plus one cells.
 */
package id.co.evdavel.kios.view.depayment.ticketing.seat

import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.view.depayment.ticketing.models.Seat

class SeatHelper {
    private val seats = arrayListOf<Seat>()
    var totalRow = 0
    var totalCol = 0
    val colName: Array<String> = arrayOf("A", "B", "C", "D", "E", "F", "G", "H")
    var totalGroup = 0

    fun setup(list: List<Seat>){
        this.seats.clear()
        this.seats.addAll(list)
    }

    fun genetateSeats(): ArrayList<SeatModel> {
        val result = arrayListOf<SeatModel>()

        // Counts the distinct column names. The columns are expected to be the first totalCol
        // letters of colName, with at most eight of them, so that every index stays inside the
        // row.
        totalCol = seats.groupBy { it.column }.entries.size
        debugLog("total Col $totalCol")

        val labels = arrayListOf<SeatModel>()
        for (i in 0 until totalCol){
            val label = SeatModel("", colName[i], "label")
            labels.add(label)
        }

        // an empty aisle cell goes into the middle of the header row
        val isOdd = totalCol % 2
        val pos = (totalCol / 2)
        // With 5 columns, pos is 2 and gate is 3, giving A B C aisle D E. With 4 columns the
        // result is A B aisle C D.
        val gate = if(isOdd != 0) (pos + 1) else pos
        labels.add(gate, SeatModel("", "", "void"))
        result.addAll(labels)

        // groupBy keeps first-seen order, so rows follow the order of the input list.
        seats.groupBy { it.row }
            .forEach { entry ->
                val s = arrayListOf<SeatModel>()
                for(j in 0 until totalCol){
                    s.add(j, SeatModel("", "", "void"))
                }
                entry.value.forEach {
                    val st = if(it.isFilled == 1) "taken" else "ava"
                    s.set(getColIndex(it.column), SeatModel(it.row, it.column, st).apply {
                        if (!it.owner.isNullOrBlank()) {
                            status = "owned"
                            owner = it.owner.toString()
                        }
                    })
                }
                // the row label sits in the aisle position
                val isODD = totalCol % 2
                var posisi = (totalCol / 2)
                if(isODD != 0){
                    posisi ++
                }
                s.add(posisi, SeatModel(entry.key, "", "label"))
                result.addAll(s)
            }
        return result
    }

    /**
     * binarySearch works here because colName is sorted. A name that is not in colName gives a
     * negative index.
     */
    private fun getColIndex(name: String): Int {
        return colName.binarySearch(name)
    }
}
