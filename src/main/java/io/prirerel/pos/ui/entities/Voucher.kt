/*
 * Holds voucher data for the UI, built from a voucher validation response, an issued-voucher
 * response, or just a code and name. Fields stay null unless the chosen constructor sets them, and
 * only the issued-voucher constructor sets the dates and service types. buildPrinterVoucherDto
 * maps these fields into the printer SDK's VoucherDto, so what gets printed depends on which
 * constructor filled the object.
 */
package io.prirerel.pos.ui.entities

import com.briraren.enumerated.VoucherType
import com.briraren.mpos.dto.order.response.VoucherValidationResponse
import com.briraren.mpos.dto.voucher.IssuedVoucherResponse
import com.briraren.somaprinterssdk.entities.VoucherDto
import io.prirerel.pos.data.db.entities.promos.ProductSelectorDB

class Voucher {

    var name: String? = null
    var code: String? = null
    var productSelector: ProductSelectorDB? = null
    var type: String? = null
    var faceValue: String? = null
    var leftoverValue: String? = null
    var startDate: Long? = null
    var endDate: Long? = null
    var targetServiceTypes: List<String>? = null

    /**
     * Validation responses supply no dates or service types, so startDate, endDate and
     * targetServiceTypes stay null on this path.
     */
    constructor(response: VoucherValidationResponse) {
        this.name = response.voucherName
        this.code = response.code
        // The selector is wrapped only when present, so productSelector stays null otherwise.
        if (response.productSelector != null){
            this.productSelector = ProductSelectorDB(response.productSelector)
        }
        this.type = response.type
        this.faceValue = response.faceValue
        this.leftoverValue = response.faceValueLeftover

    }

    constructor(issuedVoucherResponse: IssuedVoucherResponse) {
        this.name = issuedVoucherResponse.name
        this.code = issuedVoucherResponse.voucherCode
        if (issuedVoucherResponse.productSelector != null){
            this.productSelector = ProductSelectorDB(issuedVoucherResponse.productSelector)
        }
        this.type = issuedVoucherResponse.voucherType
        this.leftoverValue = issuedVoucherResponse.faceValueLeftover
        this.startDate = issuedVoucherResponse.startDate
        this.endDate = issuedVoucherResponse.endDate
        this.faceValue = issuedVoucherResponse.faceValue
        this.leftoverValue = issuedVoucherResponse.faceValueLeftover
        // Unlike the other constructors, this always leaves targetServiceTypes non-null: "A,B"
        // becomes [A, B], and null or blank becomes an empty list. Parts are not trimmed, so "A,
        // B" yields " B".
        val targetServiceType = issuedVoucherResponse.targetServiceType
        // Comma-separated list of service types; blank means no restriction
        this.targetServiceTypes = if (targetServiceType.isNullOrBlank()) listOf() else targetServiceType.split(
            ",")
    }

    /**
     * Only code and name are set here, so the printer DTO gets null tags, value and dates.
     */
    constructor(code: String?, name: String?) {
        this.code = code
        this.name = name
    }

    companion object {

        val DEFAULT_CODE_LENGTH = 14

    }


    /**
     * Tags become their content strings, or null when there is no selector. Any type other than
     * the TAG name, including null, prints as DEPOSIT, and the printer gets leftoverValue rather
     * than faceValue.
     */
    fun buildPrinterVoucherDto(currency: String?): VoucherDto {
        return VoucherDto(
            this.name,
            this.code,
            this.productSelector?.tags?.map { it.content },
            if (this.type == VoucherType.TAG.name) VoucherDto.Type.TAG.name else VoucherDto.Type.DEPOSIT.name,
            this.leftoverValue,
            currency,
            this.startDate,
            this.endDate
        )
    }

}
