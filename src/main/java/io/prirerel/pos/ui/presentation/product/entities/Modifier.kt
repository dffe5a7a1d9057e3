/*
 * Builds a mutable modifier model from any of four property sources: admin response, inventory
 * response, database row or list entity. It copies the id, name, flags and options, turning each
 * option into an Option. buildProductAdminPropertyDto turns the model back into an admin DTO for
 * one menu. Before doing so, it permanently drops options that carry no data.
 */
package io.prirerel.pos.ui.presentation.product.entities

import com.briraren.mpos.dto.admin.ProductAdminPropertyDto
import com.briraren.mpos.dto.admin.ProductAdminPropertyResponse
import com.briraren.mpos.dto.inventory.ProductPropertyResponse
import io.prirerel.pos.data.db.entities.ProductPropertyDB
import io.prirerel.pos.ui.presentation.products.entities.ProductProperty

class Modifier {
    var id: Long? = null
    var name: String? = null
    var singlePick: Boolean = false
    var compulsory: Boolean = false
    var options: ArrayList<Option> = ArrayList()

    constructor() {}

    /**
     * The admin response supplies the flags as non-null values. The other constructors map null
     * flags to false.
     */
    constructor(productPropertyResponse: ProductAdminPropertyResponse) {
        id = productPropertyResponse.id
        name = productPropertyResponse.name
        singlePick = productPropertyResponse.isRadio
        compulsory = productPropertyResponse.isCompulsory
        // A null option list becomes an empty list, so options is never null.
        options = productPropertyResponse.productPropertyOptions?.let { options ->
            ArrayList(options.map {
                Option(it)
            })
        } ?: ArrayList()
    }

    constructor(productPropertyResponse: ProductPropertyResponse) {
        id = productPropertyResponse.id
        name = productPropertyResponse.name
        singlePick = productPropertyResponse.radio ?: false
        compulsory = productPropertyResponse.compulsory ?: false
        options = productPropertyResponse.productPropertyOptions?.let { options ->
            ArrayList(options.map {
                Option(it)
            })
        } ?: ArrayList()
    }

    constructor(productPropertyDB: ProductPropertyDB) {
        id = productPropertyDB.id
        name = productPropertyDB.name
        singlePick = productPropertyDB.radio ?: false
        compulsory = productPropertyDB.compulsory ?: false
        options = (productPropertyDB.productPropertyOptions?.map {
            Option(it)
        } ?: emptyList()).let { arrays ->
            ArrayList(arrays)
        }
    }

    constructor(productPropertyResponse: ProductProperty) {
        id = productPropertyResponse.id
        name = productPropertyResponse.name
        singlePick = productPropertyResponse.radio ?: false
        compulsory = productPropertyResponse.compulsory ?: false
        options = ArrayList(productPropertyResponse.productPropertyOptions?.map {
            Option(it)
        } ?: emptyList())
    }

    /**
     * This call mutates options through handleEmptyOptions, so the removals persist after it
     * returns. A null id is sent as 0, and menuIds always holds exactly the one given menuId.
     */
    fun buildProductAdminPropertyDto(menuId: Long): ProductAdminPropertyDto {
        handleEmptyOptions()
            return ProductAdminPropertyDto.builder()
                .id(id ?: 0)
                .name(name)
                .compulsory(compulsory)
                .radio(singlePick)
                .menuIds(listOf(menuId))
                .productPropertyOptions(options.map { it.buildProductAdminPropertyOptionDto() })
                .build()
    }

    /**
     * Removes items through the iterator, because calling remove on the list during the loop would
     * throw ConcurrentModificationException. For example, options of [blank, "Small"] leave only
     * "Small".
     */
    private fun handleEmptyOptions() {
        val iterator = options.iterator()
        while (iterator.hasNext()) {
            val option = iterator.next()
            if (option.emptyOption()) {
                iterator.remove()
            }
        }
    }
}
