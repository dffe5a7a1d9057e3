package com.briraren.mpos.dto.admin;

import com.briraren.utils.rest.ResponseData;

import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * A printer assigned to a kitchen station in the admin API; the POS reads no field of it.
 */
@ToString
@NoArgsConstructor
public class PrinterSetupAdminDto implements ResponseData {
}
