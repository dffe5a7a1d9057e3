/*
 * Converts a remote department into a department item, copying its id into the code and its name
 * into the title.
 */
package com.synevik.library.repository.models.mappers.departments

import app.model.DepartmentItem

import com.synevik.library.repository.models.remote.departments.NDepartment

internal class DepartmentItemMapper {

    suspend fun map(department: NDepartment): DepartmentItem {
        return DepartmentItem(
            code = department.id,
            title = department.name
        )
    }
}
