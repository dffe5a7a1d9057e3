/*
 * Turns keys used in order-history report summaries into display labels, picking an English,
 * Ukrainian or Russian table from the default locale's language on every call. getKeyTranslation
 * is the only public entry point. It can first reshape a free-text name into key form. It then
 * either translates just an "outlet" prefix or passes the whole key to one of three private lookup
 * tables. Each table matches strings exactly and hands back the caller's original key when nothing
 * matches, so unknown keys appear unchanged instead of failing. No state is kept, so a change of
 * default locale takes effect on the next call.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import java.util.Locale

/**
 * Has no fields, so the result depends only on the arguments and the default locale at the moment
 * of the call.
 */
class ReportsSummaryUtils {
    /**
     * With simpleItemName set, a name such as "Sales Tax" becomes the lookup key "sales-tax",
     * which gives "Sales Tax" in English or "Налог" in Russian. The fallback given to the tables
     * is the untouched key. So "Main Course" becomes "main-course", misses every table and comes
     * back as "Main Course". Table keys that contain capitals or spaces, such as "Starting
     * balance" or "Cashier", can match only when simpleItemName is false.
     */
    fun getKeyTranslation(key: String, simpleItemName: Boolean = false): String {
        // Only the language code is used, so every regional variant of Ukrainian or Russian
        // selects the same table.
        val locale = Locale.getDefault()
        val language = locale.language

        // Lowercasing follows the default locale's case rules, and only plain spaces become
        // hyphens; tabs and other whitespace stay in the key.
        val currentKey = if (simpleItemName) {
            key.lowercase(Locale.getDefault()).replace(' ', '-')
        } else {
            key
        }

        // Keys starting with "outlet" get the translated prefix followed by the rest of the original key
        if (currentKey.startsWith("outlet")) {
            // The prefix is looked up under the literal key "outlet", so it resolves to "Outlet"
            // in English and "Ресторан" in both Ukrainian and Russian.
            val translatedPrefix = when(language) {
                "uk" -> getTranslationUk("outlet", "outlet")
                "ru" -> getTranslationRu("outlet", "outlet")
                else -> getTranslationDefault("outlet", "outlet")
            }
            // The length is tested on currentKey but the suffix is cut from the original key, so
            // its case and spaces survive. With simpleItemName, "Outlet 5" matches as "outlet-5"
            // and gives "Outlet" + " 5", or "Ресторан 5" in Ukrainian. Without simpleItemName,
            // "Outlet 5" fails the lowercase prefix test and goes to the tables instead. Any key
            // that merely begins with those letters, such as "outlets", gives "Outlet" + "s".
            val additionalText = if(currentKey.length > 6) {
                key.substring(6)
            } else {
                ""
            }
            // Returning here means the full key is never looked up in a table; a bare "outlet"
            // yields only the translated prefix, because the suffix is empty.
            return translatedPrefix + additionalText
        }

        return when (language) {
            "uk" -> getTranslationUk(currentKey, key)
            "ru" -> getTranslationRu(currentKey, key)
            else -> getTranslationDefault(currentKey, key)
        }
    }

    /**
     * English table, also used for every language other than "uk" and "ru". It has entries the
     * Ukrainian table lacks, such as "appetizers", "drinks" and "touchngo". It has no
     * "cash-in-drawer" entry, so English users see that key as it is.
     */
    private fun getTranslationDefault(key: String, defaultValue: String): String {
        // Matching is case-sensitive, so "Total" misses the "total" entry and is returned
        // unchanged unless simpleItemName lowered it first.
        return when (key) {
            "outlet" -> "Outlet"
            "cash" -> "Cash"
            "test_payment_system" -> "Test Payment"
            "opc" -> "OPC"
            "true" -> "Yes"
            "false" -> "No"
            "status" -> "Status"
            "opened" -> "Clock in"
            "status.open" -> "Open"
            "closed" -> "Clock out"
            "status.closed" -> "Closed"
            "paymentMethods" -> "Payment Methods"
            "terminalNumber" -> "Terminal Number"
            "itemSales" -> "Items sales"
            "summary" -> "Summary"
            "total" -> "Total"
            "discounts" -> "Discounts"
            "sales-tax" -> "Sales Tax"
            "include.z.report" -> "Included to zReport"
            "departmentSales" -> "Department Sales"
            "voucherSales" -> "Voucher Sales"
            "orderTipsSummary" -> "Tips"
            "creditCardTips" -> "Credit card tips"
            "delivery" -> "Delivery"
            "salesPerCashier" -> "Sales per cashier"
            "detailsPerTax" -> "Taxes and charges"
            "cashSales" -> "Cash sales"
            "totalTips" -> "Total tips"
            "totalGuestsCount" -> "Total guests count"
            "cashTips" -> "Cash tips"
            "totalSalesCount" -> "Total sales"
            "Replenishment" -> "Replenishment"
            "orderNumber" -> "Orders number"
            "Cashier" -> "Cashier"
            "Starting balance" -> "Starting balance"
            "Credit to a peer" -> "Credit to a peer"
            "Credit from a peer" -> "Credit from a peer"
            "Payment to third-party" -> "Payment to third-party"
            "Management withdrawal" -> "Management withdrawal"
            "loyaltypoints" -> "Cashback"
            "void" -> "Void"
            "refunded" -> "Refunded"
            "declined" -> "Declined"
            "cashInTransactions" -> "Cash in transactions"
            "cashInTransactionsAmount" -> "Cash in transactions amount"
            "cashInTransactionsCount" -> "Cash in transactions count"
            "cashOutTransactions" -> "Cash out transactions"
            "cashOutTransactionsAmount" -> "Cash out transactions amount"
            "cashOutTransactionsCount" -> "Cash out transactions count"
            "totalHoursWorked" -> "Total hours worked"
            "cashMovements" -> "Cash Movements"
            "shiftfor" -> "Handover for"
            "cash-out-total" -> "Cash-out Total"
            "cash-in-total" -> "Cash-in Total"
            "cash-income" -> "Cash Income"
            "open-cash-drawer" -> "Open cash drawer"
            "Rounding" -> "Rounding"
            "service-charge" -> "Service Charge"
            "sensitiveOperations" -> "Sensitive Operations"
            "cashInMovementSummary" -> "Cash-in movements"
            "cashOutMovementSummary" -> "Cash-out movements"
            "currency" -> "Currency"
            "cashOwedToHouse" -> "Cash owed to house"
            "cashOwedToHouseReconciliation" -> "Cash owed to house reconciliation"
            "actualCashInDrawer" -> "Actual cash in drawer"
            "item-cancellation-in-saved-order" -> "Item cancellation in saved order"
            "appetizers" -> "Appetizers"
            "drinks" -> "Drinks"
            "touchngo" -> "Touchngo"
            "voucher" -> "Voucher"
            else -> defaultValue
        }
    }

    /**
     * Ukrainian table. It has no entries for "true", "false", "status.open", "status.closed",
     * "appetizers", "drinks" or "touchngo". With a Ukrainian locale those keys therefore come back
     * raw, for example "true" rather than a yes/no word. The tables never fall back to one
     * another, so a new key must be added to each table that should show it.
     */
    private fun getTranslationUk(key: String, defaultValue: String): String {
        return when (key) {
            "outlet" -> "Ресторан"
            "cash" -> "Готівка"
            "test_payment_system" -> "Тестові платежі"
            "opc" -> "Самообслуговування"
            "status" -> "Статус"
            "opened" -> "Час відкриття"
            "closed" -> "Час закриття"
            "paymentMethods" -> "Методи оплати"
            "terminalNumber" -> "Номер терміналу"
            "itemSales" -> "Продажі по стравам"
            "summary" -> "Оборот"
            "total" -> "Всього"
            "discounts" -> "Знижки"
            "sales-tax" -> "Податок"
            "include.z.report" -> "Включений до Z-звіту"
            "departmentSales" -> "Продажі по категорії"
            "voucherSales" -> "Продажі ваучерів"
            "orderTipsSummary" -> "Чайові"
            "creditCardTips" -> "Чайові карткою"
            "delivery" -> "Доставка"
            "salesPerCashier" -> "Продажі по касирам"
            "detailsPerTax" -> "Податки й збори"
            "cashSales" -> "Продажі готівкою"
            "totalTips" -> "Всього чайових"
            "totalGuestsCount" -> "Кількість гостей"
            "cashTips" -> "Чайові готікою"
            "totalSalesCount" -> "Всього продаж"
            "Replenishment" -> "Поповнення"
            "orderNumber" -> "Кількість замовлень"
            "Cashier" -> "Касир"
            "Starting balance" -> "Стартовий баланс"
            "Credit to a peer" -> "Гроші в іншу касу"
            "Credit from a peer" -> "Гроші з іншої каси"
            "Payment to third-party" -> "Платіж третій особі"
            "Management withdrawal" -> "Вилучення менеджером"
            "loyaltypoints" -> "Кешбек"
            "void" -> "Видалено"
            "refunded" -> "Відшкодовано"
            "declined" -> "Отмненено"
            "cashInTransactions" -> "Операції по внесенню готівки"
            "cashInTransactionsAmount" -> "Операції по внесенню готівки"
            "cashInTransactionsCount" -> "Операцій по внесенню готівки"
            "cashOutTransactions" -> "Операції по вилученню готівки"
            "cashOutTransactionsAmount" -> "Операції по вилученню готівки"
            "cashOutTransactionsCount" -> "Операцій по вилученню готівки"
            "totalHoursWorked" -> "Час роботи"
            "cashMovements" -> "Рух готівки"
            "shiftfor" -> "Змiна для"
            "cash-out-total" -> "Сдано"
            "cash-in-total" -> "Внесено"
            "cash-income" -> "Дохід"
            "cash-in-drawer" -> "Всього готівки"
            "open-cash-drawer" -> "Відкрито грошову скриню"
            "Rounding" -> "Округлення"
            "service-charge" -> "Обслуговування"
            "sensitiveOperations" -> "Операції"
            "cashInMovementSummary" -> "Внесення готівки"
            "cashOutMovementSummary" -> "Сдача готівки"
            "currency" -> "Валюта"
            "cashOwedToHouse" -> "Готівка в касі"
            "cashOwedToHouseReconciliation" -> "Звірка за готівкою в касі"
            "actualCashInDrawer" -> "Всього у грошовій скрині"
            "item-cancellation-in-saved-order" -> "Видалено страв із замовлення"
            "voucher" -> "Ваучери"
            else -> defaultValue
        }
    }

    /**
     * Russian table. It lacks "appetizers", "drinks" and "touchngo", which come back unchanged,
     * and it is the only table with a "label" entry. Like the Ukrainian table, it gives
     * "cashInTransactions" and "cashInTransactionsAmount" the same text, so a shown label cannot
     * be traced back to one key.
     */
    private fun getTranslationRu(key: String, defaultValue: String): String {
        return when (key) {
            "outlet" -> "Ресторан"
            "cash" -> "Наличные"
            "test_payment_system" -> "Тестовые платежи"
            "opc" -> "Самообслуживание"
            "true" -> "Да"
            "false" -> "Нет"
            "status" -> "Статус"
            "opened" -> "Время открытия"
            "status.open" -> "Открытый"
            "closed" -> "Время закрытия"
            "status.closed" -> "Закрытый"
            "paymentMethods" -> "Способы оплаты"
            "terminalNumber" -> "Номер терминала"
            "itemSales" -> "Продажи по блюдам"
            "summary" -> "Оборот"
            "total" -> "Общее количество"
            "discounts" -> "Скидки"
            "sales-tax" -> "Налог"
            "include.z.report" -> "Включен в Z-отчет"
            "departmentSales" -> "Продажи по категории"
            "voucherSales" -> "Продажи ваучеров"
            "orderTipsSummary" -> "Чаевые"
            "creditCardTips" -> "Чаевые картой"
            "delivery" -> "Выдано"
            "salesPerCashier" -> "Продажи по кассирам"
            "detailsPerTax" -> "Налоги и сборы"
            "cashSales" -> "Продажи наличными"
            "totalTips" -> "Всего чаевых"
            "totalGuestsCount" -> "Количество гостей"
            "cashTips" -> "Чаевые наличными"
            "totalSalesCount" -> "Всего продаж"
            "Replenishment" -> "Пополнение"
            "orderNumber" -> "Количество заказов"
            "Cashier" -> "Кассир"
            "Starting balance" -> "Стартовый баланс"
            "Credit to a peer" -> "Деньги в другую кассу"
            "Credit from a peer" -> "Деньги из другой кассы"
            "Payment to third-party" -> "Платеж третьему лицу"
            "Management withdrawal" -> "Изъятие менеджером"
            "loyaltypoints" -> "Кэшбэк"
            "void" -> "Удалено"
            "refunded" -> "Возмещено"
            "declined" -> "Отменено"
            "cashInTransactions" -> "Операции по внесению наличных"
            "cashInTransactionsAmount" -> "Операции по внесению наличных"
            "cashInTransactionsCount" -> "Операций по внесению наличных"
            "cashOutTransactions" -> "Операций по изъятию наличных"
            "cashOutTransactionsAmount" -> "Операции по изъятию наличных"
            "cashOutTransactionsCount" -> "Операций по изъятию наличных"
            "totalHoursWorked" -> "Время работи"
            "cashMovements" -> "Денежные переводы"
            "shiftfor" -> "Смена для"
            "cash-out-total" -> "Сдано"
            "cash-in-total" -> "Внесено"
            "cash-income" -> "Доход"
            "cash-in-drawer" -> "Всего наличных"
            "open-cash-drawer" -> "Открыто денежный ящик"
            "Rounding" -> "Округление"
            "service-charge" -> "Обслуживание"
            "sensitiveOperations" -> "Операции"
            "cashInMovementSummary" -> "Внесение наличных"
            "cashOutMovementSummary" -> "Сдача наличных"
            "currency" -> "Валюта"
            "cashOwedToHouse" -> "Наличка в кассе"
            "cashOwedToHouseReconciliation" -> "Сверка по наличным в кассе"
            "actualCashInDrawer" -> "Всего в денежном ящике"
            "item-cancellation-in-saved-order" -> "Удалено блюд из заказа"
            "label" -> "Отчет"
            "voucher" -> "Ваучер"
            else -> defaultValue
        }
    }
}
