/*
 * Holds shared presenter logic that splits payment methods into ordinary methods and a write-down
 * group, and handles adapter clicks. Clicking a group replaces the list with that group's methods,
 * and clicking a method sends its name to the view for the parent. Subclasses build groups from
 * the full list and filter the plain list separately, and they can carry both results in
 * MethodsAndGroups.
 */
package io.prirerel.pos.ui.presentation.payment_method

import io.prirerel.pos.data.db.entities.PaymentMethodDB
import io.prirerel.pos.ui.entities.GroupName
import io.prirerel.pos.ui.entities.PaymentMethod
import io.prirerel.pos.ui.entities.writeDownPaymentMethods
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.payment_method.adapters.PaymentMethodClickListener
import io.prirerel.pos.ui.presentation.payment_method.entities.Group
import java.util.LinkedList

abstract class BasePaymentMethodPresenter : BasePresenter<PaymentMethodView>(), PaymentMethodClickListener {

    override fun onGroupClicked(group: Group) {
        // An empty group list makes the view show only this group's methods, with no groups above
        // them.
        viewState.showPaymentMethods(group.paymentMethods, emptyList())
    }

    override fun onPaymentMethodClicked(paymentMethodDB: PaymentMethodDB) {
        viewState.sendPickedPaymentMethodToParent(paymentMethodDB.name)
    }

    /**
     * Returns at most one group, the WriteDown group, and only when getWriteDowns finds at least
     * one match; otherwise it returns an empty list.
     */
    protected fun getGroups(paymentMethods: List<PaymentMethodDB>): List<Group> {

        val groups: MutableList<Group> = LinkedList()

        val writeDowns = getWriteDowns(paymentMethods)

        if (writeDowns.isNotEmpty()) {
            Group(
                name = GroupName.WriteDown.name,
                paymentMethods = writeDowns
            ).also {
                groups.add(it)
            }
        }

        return groups
    }

    /**
     * Matches names against four displayName values in a fixed order: WriteDown,
     * WriteDownCustomerLeft, WriteDownManagerDiscretion, WriteDownStaffError. Only the first match
     * for each name is kept, so duplicates collapse. For example, input holding the StaffError
     * name and then the plain WriteDown name gives WriteDown first, then StaffError.
     */
    protected fun getWriteDowns(paymentMethods: List<PaymentMethodDB>): List<PaymentMethodDB> {

        val paymentMethodsToShow: MutableList<PaymentMethodDB> = LinkedList()

        paymentMethods.firstOrNull { PaymentMethod.WriteDown.displayName == it.name }
            ?.also {
                paymentMethodsToShow.add(it)
            }

        paymentMethods.firstOrNull { PaymentMethod.WriteDownCustomerLeft.displayName == it.name }
            ?.also {
                paymentMethodsToShow.add(it)
            }

        paymentMethods.firstOrNull { PaymentMethod.WriteDownManagerDiscretion.displayName == it.name }
            ?.also {
                paymentMethodsToShow.add(it)
            }

        paymentMethods.firstOrNull { PaymentMethod.WriteDownStaffError.displayName == it.name }
            ?.also {
                paymentMethodsToShow.add(it)
            }

        return paymentMethodsToShow
    }

    /**
     * Keeps every method whose name is not in writeDownPaymentMethods, in the same order as the
     * input.
     */
    protected fun filterOutPaymentMethods(paymentMethods: List<PaymentMethodDB>): List<PaymentMethodDB> {

        return paymentMethods.filter { paymentMethod ->
            paymentMethod.name !in writeDownPaymentMethods
        }
    }

    protected data class MethodsAndGroups(
        val methods: List<PaymentMethodDB>,
        val groups: List<Group>
    )

}
