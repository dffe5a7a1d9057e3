/*
 * Stores a customer address as one comma-joined string built from the parts of a rich address.
 */
package io.prirerel.pos.data.db.entities.customer

import com.briraren.mpos.dto.customer.CustomerRichAddressDto
import io.realm.RealmObject

open class CustomerAddress() : RealmObject() {
    var fullAddress: String? = null

    /**
     * Parts are joined in the fixed order street, building, business name, apartment, remarks;
     * e.g. "Main St", null, " ", "4B", null gives "Main St, 4B", and all-blank parts give an empty
     * string.
     */
    constructor(customerRichAddressDto: CustomerRichAddressDto):this(){
        val stringBuilder = StringBuilder()
        stringBuilder.addData(customerRichAddressDto.street)
        stringBuilder.addData(customerRichAddressDto.building)
        stringBuilder.addData(customerRichAddressDto.businessName)
        stringBuilder.addData(customerRichAddressDto.apartment)
        stringBuilder.addData(customerRichAddressDto.remarks)
        fullAddress = stringBuilder.toString()
    }

    // Appends a non-blank part, separated from earlier parts by a comma.
    private fun StringBuilder.addData(data: String?){
        if(!data.isNullOrBlank()){
            if(this.isNotEmpty()){
                append(", ")
            }
            append(data)
        }
    }
}
