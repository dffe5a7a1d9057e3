/*
 * Holds a category chosen or entered during quick product creation and converts it to a
 * CategoryAdminDto. It can be built from a database row, from either of two screen category
 * models, or from raw values. Only the raw-value constructor sets menuId.
 */
package io.prirerel.pos.ui.presentation.dialog_product_createquick.entities

import com.briraren.mpos.dto.admin.CategoryAdminDto
import com.briraren.mpos.dto.inventory.CategoryStatus

import io.prirerel.pos.data.db.entities.CategoryDB
import io.prirerel.pos.ui.presentation.categories_assign.entities.Category

class CategoryQuickCreate {
    var name: String? = null
    var id: Long? = null
    var menuId: Long? = null

    constructor(category: CategoryDB) {
        active = true
        name = category.name
        id = category.id
        active = CategoryStatus.ACTIVE.name == category.status?.name
    }

    constructor(category: Category) {
        active = true
        id = category.id
        name = category.name
    }

    constructor(category: io.prirerel.pos.ui.presentation.categories_edit.entities.Category) {
        active = true
        name = category.name
        id = category.id
        active = category.active
    }

    constructor(name: String?, id: Long?, menuId: Long?) {
        active = true
        this.name = name
        this.id = id
        this.menuId = menuId
    }

    var active: Boolean = true

    /**
     * A null or zero menuId falls back to externalMenuId. For example, menuId null with
     * externalMenuId 7 sends 7, and menuId 3 sends 3. A null id is sent as 0.
     */
    fun buildCategoryAdminDto(externalMenuId: Long = 0): CategoryAdminDto {
        return CategoryAdminDto.builder()
            .id(id ?: 0)
            .name(name)
            .menuId(if ((menuId ?: 0L) == 0L) externalMenuId else menuId ?: 0L)
            .status((if (active) CategoryStatus.ACTIVE else CategoryStatus.INACTIVE).name)
            .build()
    }
}
