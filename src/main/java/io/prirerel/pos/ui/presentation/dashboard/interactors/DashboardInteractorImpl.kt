/*
 * Turns one dashboard request into the ordered widget list that DashboardAdapter draws. After the
 * response is checked, the list is built section by section: filters, summary boxes, an optional
 * sales chart, optional payment method rows, optional product mix rows, and finally a divider and
 * the extended dashboard button. Each optional section is left out when its data is null or empty.
 * A failed response becomes an error Single carrying the first server message. The request and the
 * mapping run on the io scheduler, and the result arrives on the main thread.
 */
package io.prirerel.pos.ui.presentation.dashboard.interactors

import android.content.Context
import io.prirerel.pos.R
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.ExternalLinksFactory
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.getCurrencySymbol
import io.prirerel.pos.ui.presentation.dashboard.entities.DashboardFilters
import io.prirerel.pos.ui.presentation.dashboard.entities.DashboardViewType
import io.prirerel.pos.ui.presentation.dashboard.entities.Divider
import io.prirerel.pos.ui.presentation.dashboard.entities.Header
import io.prirerel.pos.ui.presentation.dashboard.entities.OneRowData
import io.prirerel.pos.ui.presentation.dashboard.entities.SummaryBoxesData
import io.prirerel.pos.ui.presentation.dashboard.mappers.RetrospectiveToLineDataMapper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.LinkedList
import org.koin.core.component.inject

class DashboardInteractorImpl : DashboardInteractor {

    /**
     * Koin delegates, resolved on first use rather than at construction.
     */
    private val apiManager: APIManager by inject()
    private val sharedPrefs: SharedPrefs by inject()
    private val context: Context by inject()

    /**
     * The API takes the end date before the start date. The filters go out unchanged as the first
     * row's payload, so FiltersVH shows what was loaded.
     */
    override fun getDashboardData(filters: DashboardFilters): Single<List<Pair<DashboardViewType, Any>>> {
        return apiManager.getDashboard(
            filters.currentDevice,
            filters.currentUser,
            filters.timeRangeFilter.endDate,
            filters.timeRangeFilter.startDate
        )
            .flatMap {
                // A null body, response or data all become null here and take the error branch.
                val summary = it.body()?.response?.data
                // Both conditions are needed: a successful reply without data is treated as a
                // failure too.
                if (it.isSuccessful && summary != null) {
                    // Read on every request, so a changed currency setting shows on the next load.
                    val currency = getCurrencySymbol(sharedPrefs.getString(SharedPrefs.PrivateSetterKeys.KEY_CURRENCY.name))
                    val items = LinkedList<Pair<DashboardViewType, Any>>()
                    items.add(Pair(DashboardViewType.DashboardFilters, filters))
                    items.add(Pair(DashboardViewType.SummaryBoxesData, SummaryBoxesData(currency,
                        summary.grossSales, summary.netSales, summary.totalRefunds,
                        summary.totalDiscount, summary.totalTax, summary.totalTips)))
                    // The sales chart is left out when the period has no retrospective.
                    summary.salesRetrospectiveResponse?.takeIf { map -> map.isNotEmpty() }?.let { retrospective ->
                        items.add(Pair(DashboardViewType.Header, Header(context.getString(R.string.dashboard_sales))))
                        // Only a non-empty retrospective gets both a header and a chart.
                        items.add(Pair(DashboardViewType.Chart, RetrospectiveToLineDataMapper(context).apply(retrospective)))
                    }
                    // Example: card 125.50, cash 40.00 and a null amount give card, cash, then the
                    // null one shown as 0.00, because null counts as zero when sorting.
                    summary.totalByPaymentMethod?.takeIf { map -> map.isNotEmpty() }?.let { byMethod ->
                        items.add(Pair(DashboardViewType.Divider, Divider()))
                        items.add(Pair(DashboardViewType.Header, Header(context.getString(R.string.dashboard_payment_methods))))
                        // Largest amount first.
                        byMethod.entries.sortedByDescending { entry -> entry.value ?: BigDecimal.ZERO }.forEach { entry ->
                            items.add(Pair(DashboardViewType.OneRowData, OneRowData(entry.key, formatAmount(currency, entry.value), false)))
                        }
                    }
                    // Equal amounts keep their order from the response, because the sort is
                    // stable.
                    summary.productMixResponse?.takeIf { list -> list.isNotEmpty() }?.let { productMix ->
                        items.add(Pair(DashboardViewType.Divider, Divider()))
                        items.add(Pair(DashboardViewType.Header, Header(context.getString(R.string.dashboard_product_mix))))
                        // Best sellers by amount received; each row shows the quantity sold as its
                        // secondary line.
                        productMix.sortedByDescending { mix -> mix.received ?: BigDecimal.ZERO }.forEach { mix ->
                            items.add(Pair(DashboardViewType.OneRowData, OneRowData(mix.item ?: "", formatAmount(currency, mix.received), false)))
                            // A null quantity shows as 0. stripTrailingZeros with toPlainString
                            // turns 3.000 into "3", 1.50 into "1.5" and 100 into "100", not 1E+2.
                            items.add(Pair(DashboardViewType.OneRowData, OneRowData(context.getString(R.string.dashboard_sold), (mix.sold ?: BigDecimal.ZERO).stripTrailingZeros().toPlainString(), true)))
                        }
                    }
                    // Always added, even when every optional section was left out.
                    items.add(Pair(DashboardViewType.Divider, Divider()))
                    // The payload is the link string, though DashboardAdapter only reacts to the
                    // click.
                    items.add(Pair(DashboardViewType.ExtendedDashboardButton, getExtendedDashboardLink()))
                    // The explicit type argument widens the LinkedList to the declared list type.
                    Single.just<List<Pair<DashboardViewType, Any>>>(items)
                } else {
                    val errors = it.getErrors()
                    // Uses the first error's message when the response carries any errors;
                    // otherwise it uses the fixed text.
                    Single.error(Throwable(if (errors.isNotEmpty()) errors[0].message else "unsuccessful dashboard request"))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Two decimals, rounded half up, after the symbol and a space: 12.345 with "€" gives "€
     * 12.35", and null gives "€ 0.00".
     */
    private fun formatAmount(currency: String, amount: BigDecimal?): String =
        "$currency ${(amount ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP)}"

    /**
     * The token is read from SharedPrefs on every call, never cached here.
     */
    override fun getExtendedDashboardLink(): String =
        ExternalLinksFactory.getHqLink(
            ExternalLinksFactory.HqPage.Dashboard,
            sharedPrefs.getString(SharedPrefs.Keys.KEY_TOKEN.name)
        )
}
