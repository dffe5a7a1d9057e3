/*
 * Admin view of a kitchen station, returned as ResponseData: its name, the printers and KDS
 * entries attached to it, its collection point and a perItemPrinting flag.
 */
package com.briraren.mpos.dto.admin;

import com.briraren.mpos.dto.kitchen.KdsDto;
import com.briraren.utils.rest.ResponseData;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
@Builder
public class KitchenStationAdminDto implements ResponseData
{
    /**
     * No constraint; a primitive long that reads 0 when omitted.
     */
    private long id;

    @NotEmpty
    private String name;

    @Valid @NotNull
    private List<PrinterSetupAdminDto> printers;

    @Valid @NotNull
    private List<KdsDto> kdsList;

    @NotNull
    private Long collectionPointId;

    private boolean perItemPrinting;
}
