/*
 * Tracks offset-based paging state and turns it into the Apollo PaginationInput. Callers move
 * forward with setToNextPage, start over with resetPage, and build each query's input with
 * toPaginantionInput.
 */
package id.co.evdavel.kios.view.deshop.data.models

import com.apollographql.apollo.api.Input

import id.co.evdavel.kios.type.PaginationInput
import id.co.evdavel.kios.type.SortByEnum

data class PaginationModel(
        var limit: Int = 10,
        var offset: Int = 0,
        var orderBy: String? = null,
        var ascending: Boolean = true,
        var search: String? = null,
        var totalCount: Int = 0
) {
    fun setToNextPage() {
        // Moves ahead one page; with limit 10, offset goes 0, 10, 20.
        this.offset += this.limit
    }

    fun resetPage() {
        this.offset = 0
    }

    fun toPaginantionInput(): PaginationInput {
        return PaginationInput(
                Input.optional(limit),
                Input.optional(offset),
                Input.optional(orderBy),
                Input.optional(if (ascending) SortByEnum.ASC else SortByEnum.DESC),
                Input.optional(search)
        )
    }
}
