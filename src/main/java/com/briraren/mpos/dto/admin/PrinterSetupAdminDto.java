package com.briraren.mpos.dto.admin;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A printer assigned to a kitchen station in the admin API; the POS reads no field of it.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class PrinterSetupAdminDto implements ResponseData {
}
