/*
 * Holds the summary figures of a report as one plain mutable object: per-cashier sales, payment
 * methods, sensitive operations, cash in drawer, forecast and averages, product mixes, problem
 * orders and discount totals. An instance can be made in four ways. The full constructor takes
 * every value. The nested builder passes its collected values to that constructor by position. The
 * empty constructor is filled through setters. The ShiftReportDetails constructor fills only two
 * fields. Getters and setters store and return references as given, so a list stays shared with
 * whoever supplied it, and no call order is required.
 */
package com.briraren.report.schema;

import com.briraren.report.calculation.ProductResponseDto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class YReportDetails {
    private SensitiveOperations sensitiveOperations;
    private PaymentMethods paymentMethods;
    private List<SimpleItem> salesPerCashier;
    private SimpleItem cashInDrawer;
    private BigDecimal salesForecast;
    private BigDecimal averageBill;
    /**
     * Both counts start at zero, and they stay zero when the object is built from a
     * ShiftReportDetails or when the builder's matching setter is never called.
     */
    private long totalAmountOfGuests  = 0;
    private long totalSalesCount = 0;
    private String averageFeedback;
    private BigDecimal foodCostShare;
    /**
     * The three product-mix lists share the element type ProductResponseDto, so the compiler
     * cannot catch them being passed in each other's positional slot of the full constructor.
     */
    private List<ProductResponseDto> productMixMap;
    private List<ProductResponseDto> productMixWithoutOptionsMap;
    private List<ProductResponseDto> productCategoryMixMap;
    private List<ProblemOrder> problemOrders;
    /**
     * Kept as a String, unlike the BigDecimal amounts above, so it is stored and returned exactly
     * as given with no numeric handling here.
     */
    private String totalDiscountsAmount;
    private  long totalDiscountsCount;

    public void setAverageBill(BigDecimal averageBill) {
        this.averageBill = averageBill;
    }

    public void setAverageFeedback(String averageFeedback) {
        this.averageFeedback = averageFeedback;
    }

    public void setCashInDrawer(SimpleItem cashInDrawer) {
        this.cashInDrawer = cashInDrawer;
    }

    public void setFoodCostShare(BigDecimal foodCostShare) {
        this.foodCostShare = foodCostShare;
    }

    public void setPaymentMethods(PaymentMethods paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public void setProblemOrders(List<ProblemOrder> problemOrders) {
        this.problemOrders = problemOrders;
    }

    public void setProductCategoryMixMap(List<ProductResponseDto> productCategoryMixMap) {
        this.productCategoryMixMap = productCategoryMixMap;
    }

    public void setProductMixMap(List<ProductResponseDto> productMixMap) {
        this.productMixMap = productMixMap;
    }

    public void setProductMixWithoutOptionsMap(List<ProductResponseDto> productMixWithoutOptionsMap) {
        this.productMixWithoutOptionsMap = productMixWithoutOptionsMap;
    }

    public void setSalesForecast(BigDecimal salesForecast) {
        this.salesForecast = salesForecast;
    }

    public void setSalesPerCashier(List<SimpleItem> salesPerCashier) {
        this.salesPerCashier = salesPerCashier;
    }

    public void setSensitiveOperations(SensitiveOperations sensitiveOperations) {
        this.sensitiveOperations = sensitiveOperations;
    }

    public void setTotalAmountOfGuests(long totalAmountOfGuests) {
        this.totalAmountOfGuests = totalAmountOfGuests;
    }

    public void setTotalDiscountsAmount(String totalDiscountsAmount) {
        this.totalDiscountsAmount = totalDiscountsAmount;
    }

    public void setTotalDiscountsCount(long totalDiscountsCount) {
        this.totalDiscountsCount = totalDiscountsCount;
    }

    public void setTotalSalesCount(long totalSalesCount) {
        this.totalSalesCount = totalSalesCount;
    }

    /**
     * Parameter order differs from field declaration order, and build() must pass arguments in
     * exactly this order. Neighbours of the same type would swap silently if reordered: there are
     * three BigDecimals, three product lists, two Strings and three longs. For example, exchanging
     * salesForecast and averageBill still compiles.
     */
    public YReportDetails(List<SimpleItem> salesPerCashier, PaymentMethods paymentMethods, SensitiveOperations sensitiveOperations, SimpleItem cashInDrawer, BigDecimal salesForecast, BigDecimal averageBill, long totalAmountOfGuests, long totalSalesCount, String averageFeedback, BigDecimal foodCostShare, List<ProductResponseDto> productMixMap, List<ProductResponseDto> productMixWithoutOptionsMap, List<ProductResponseDto> productCategoryMixMap, List<ProblemOrder> problemOrders, String totalDiscountsAmount, long totalDiscountsCount) {
        this.salesPerCashier = salesPerCashier;
        this.paymentMethods = paymentMethods;
        this.sensitiveOperations = sensitiveOperations;
        this.cashInDrawer = cashInDrawer;
        this.salesForecast = salesForecast;
        this.averageBill = averageBill;
        this.totalAmountOfGuests = totalAmountOfGuests;
        this.totalSalesCount = totalSalesCount;
        this.averageFeedback = averageFeedback;
        this.foodCostShare = foodCostShare;
        this.productMixMap = productMixMap;
        this.productMixWithoutOptionsMap = productMixWithoutOptionsMap;
        this.productCategoryMixMap = productCategoryMixMap;
        this.problemOrders = problemOrders;
        this.totalDiscountsAmount = totalDiscountsAmount;
        this.totalDiscountsCount = totalDiscountsCount;
    }

    /**
     * Leaves every reference null and every count at zero, for filling through the setters.
     */
    public YReportDetails(){

    }
    /**
     * The only way to get a builder from outside the package, since the builder's constructor is
     * package-private.
     */
    public static YReportDetailsBuilder builder(){
        return new YReportDetailsBuilder();
    }

    /**
     * Returns the stored list itself, so changes made through it alter this report.
     */
    public List<SimpleItem> getSalesPerCashier() {
        return salesPerCashier;
    }

    public PaymentMethods getPaymentMethods() {
        return paymentMethods;
    }

    public SensitiveOperations getSensitiveOperations() {
        return sensitiveOperations;
    }

    public SimpleItem getCashInDrawer() {
        return cashInDrawer;
    }

    public BigDecimal getSalesForecast() {
        return salesForecast;
    }

    public BigDecimal getAverageBill() {
        return averageBill;
    }

    public long getTotalAmountOfGuests() {
        return totalAmountOfGuests;
    }

    public long getTotalSalesCount() {
        return totalSalesCount;
    }

    public String getAverageFeedback() {
        return averageFeedback;
    }

    public BigDecimal getFoodCostShare() {
        return foodCostShare;
    }


    public List<ProductResponseDto> getProductMixMap() {
        return productMixMap;
    }

    public List<ProductResponseDto> getProductMixWithoutOptionsMap() {
        return productMixWithoutOptionsMap;
    }

    public List<ProductResponseDto> getProductCategoryMixMap() {
        return productCategoryMixMap;
    }

    public List<ProblemOrder> getProblemOrders() {
        return problemOrders;
    }

    public String getTotalDiscountsAmount() {
        return totalDiscountsAmount;
    }

    public long getTotalDiscountsCount() {
        return totalDiscountsCount;
    }

    /**
     * Copies only the sensitive operations and payment methods from the shift report and starts
     * with an empty, modifiable cashier list. Every other reference stays null and the counts stay
     * zero, so the rest must be set afterwards. A null argument throws NullPointerException at the
     * first getter call.
     */
    public YReportDetails(ShiftReportDetails shiftReportDetails){
        this.sensitiveOperations = shiftReportDetails.getSensitiveOperations();
        this.paymentMethods = shiftReportDetails.getPaymentMethods();
        this.salesPerCashier = new ArrayList<>();


    }

    /**
     * Collects values through chainable setters, each returning the same builder, and hands them
     * to the full constructor in build(). A field never set reaches the report as null, or as zero
     * for the counts.
     */
    public static class YReportDetailsBuilder {
        private BigDecimal averageBill;
        private String averageFeedback;
        private SimpleItem cashInDrawer;
        private BigDecimal foodCostShare;
        private PaymentMethods paymentMethods;
        private List<ProblemOrder> problemOrders;
        private List<ProductResponseDto> productCategoryMixMap;
        private List<ProductResponseDto> productMixMap;
        private List<ProductResponseDto> productMixWithoutOptionsMap;
        private BigDecimal salesForecast;
        private List<SimpleItem> salesPerCashier;
        private SensitiveOperations sensitiveOperations;
        private long totalAmountOfGuests;
        private long totalSalesCount;
        private String totalDiscountsAmount;
        private  long totalDiscountsCount;


        YReportDetailsBuilder() {
        }

        public YReportDetailsBuilder averageBill(BigDecimal averageBill) {
            this.averageBill = averageBill;
            return this;
        }

        public YReportDetailsBuilder averageFeedback(String averageFeedback) {
            this.averageFeedback = averageFeedback;
            return this;
        }

        /**
         * Each call creates a new report from the builder's current state. Lists are passed by
         * reference, so reports built from one builder share the same list objects. The argument
         * order must follow the constructor's parameter list, not the builder's field order.
         */
        public YReportDetails build() {
            return new YReportDetails(this.salesPerCashier, this.paymentMethods, this.sensitiveOperations, this.cashInDrawer, this.salesForecast, this.averageBill, this.totalAmountOfGuests, this.totalSalesCount, this.averageFeedback, this.foodCostShare, this.productMixMap, this.productMixWithoutOptionsMap, this.productCategoryMixMap, this.problemOrders, totalDiscountsAmount, totalDiscountsCount);
        }

        public YReportDetailsBuilder cashInDrawer(SimpleItem cashInDrawer) {
            this.cashInDrawer = cashInDrawer;
            return this;
        }

        public YReportDetailsBuilder foodCostShare(BigDecimal foodCostShare) {
            this.foodCostShare = foodCostShare;
            return this;
        }

        public YReportDetailsBuilder paymentMethods(PaymentMethods paymentMethods) {
            this.paymentMethods = paymentMethods;
            return this;
        }

        public YReportDetailsBuilder problemOrders(List<ProblemOrder> problemOrders) {
            this.problemOrders = problemOrders;
            return this;
        }

        public YReportDetailsBuilder productCategoryMixMap(List<ProductResponseDto> productCategoryMixMap) {
            this.productCategoryMixMap = productCategoryMixMap;
            return this;
        }

        public YReportDetailsBuilder productMixMap(List<ProductResponseDto> productMixMap) {
            this.productMixMap = productMixMap;
            return this;
        }

        public YReportDetailsBuilder productMixWithoutOptionsMap(List<ProductResponseDto> productMixWithoutOptionsMap) {
            this.productMixWithoutOptionsMap = productMixWithoutOptionsMap;
            return this;
        }

        public YReportDetailsBuilder salesForecast(BigDecimal salesForecast) {
            this.salesForecast = salesForecast;
            return this;
        }

        public YReportDetailsBuilder salesPerCashier(List<SimpleItem> salesPerCashier) {
            this.salesPerCashier = salesPerCashier;
            return this;
        }

        public YReportDetailsBuilder sensitiveOperations(SensitiveOperations sensitiveOperations) {
            this.sensitiveOperations = sensitiveOperations;
            return this;
        }

        /**
         * Prints the fields in the constructor's parameter order; a reference field that was never
         * set prints as null.
         */
        public String toString() {
            return "YReportDetails.YReportDetailsBuilder(salesPerCashier=" + this.salesPerCashier + ", paymentMethods=" + this.paymentMethods + ", sensitiveOperations=" + this.sensitiveOperations + ", cashInDrawer=" + this.cashInDrawer + ", salesForecast=" + this.salesForecast + ", averageBill=" + this.averageBill + ", totalAmountOfGuests=" + this.totalAmountOfGuests + ", totalSalesCount=" + this.totalSalesCount + ", averageFeedback=" + this.averageFeedback + ", foodCostShare=" + this.foodCostShare + ", productMixMap=" + this.productMixMap + ", productMixWithoutOptionsMap=" + this.productMixWithoutOptionsMap + ", productCategoryMixMap=" + this.productCategoryMixMap + ", problemOrders=" + this.problemOrders + ", totalDiscountsAmount="+ this.totalDiscountsAmount  + ", totalDiscountsCount="+ this.totalDiscountsCount + ")";
        }

        public YReportDetailsBuilder totalAmountOfGuests(long totalAmountOfGuests) {
            this.totalAmountOfGuests = totalAmountOfGuests;
            return this;
        }

        public YReportDetailsBuilder totalDiscountsAmount(String totalDiscountsAmount) {
            this.totalDiscountsAmount = totalDiscountsAmount;
            return this;
        }

        public YReportDetailsBuilder totalDiscountsCount(long totalDiscountsCount) {
            this.totalDiscountsCount = totalDiscountsCount;
            return this;
        }

        public YReportDetailsBuilder totalSalesCount(long totalSalesCount) {
            this.totalSalesCount = totalSalesCount;
            return this;
        }
    }
}
