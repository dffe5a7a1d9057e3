/*
 * Maps a list of remote departments to department items in order, reusing one item mapper for
 * every element.
 */
package com.synevik.library.repository.models.mappers.departments

import app.model.DepartmentItem

import com.synevik.library.repository.models.remote.departments.NDepartment

internal class DepartmentItemsListMapper {

    suspend fun map(list: List<NDepartment>): List<DepartmentItem> {
        val mapper = DepartmentItemMapper()
        return list.map { mapper.map(it) }
    }
}
