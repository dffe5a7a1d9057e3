/*
 * Bundles dashboard sales figures into one builder-made response: six BigDecimal totals, two
 * Long-keyed retrospective maps, payment-method totals keyed by String, and three ProductMix
 * lists. Lombok adds getters but no setters, so the fields are fixed once built.
 */
package com.briraren.mpos.dto.admin.dashboard;

import com.briraren.utils.rest.ResponseData;
import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

@Builder
@ToString
@Getter
public class DashboardSummaryResponse implements ResponseData {
    private BigDecimal grossSales;
    private BigDecimal netSales;
    private BigDecimal totalRefunds;
    private BigDecimal totalDiscount;
    private BigDecimal totalTax;
    private BigDecimal totalTips;
    private Map<Long, RetrospectiveDto> salesRetrospectiveResponse;
    private Map<Long, HourlyRetrospectiveDto> avgHourlySalesResponse;
    private Map<String, BigDecimal> totalByPaymentMethod;
    private List<ProductMix> productMixResponse;
    private List<ProductMix> productMixWithoutOptionsResponse;
    private List<ProductMix> productMixCategoryResponse;
}
