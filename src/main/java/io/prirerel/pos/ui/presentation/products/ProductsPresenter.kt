/*
 * Drives the product-picking screen of a point-of-sale order: it loads categories and their
 * products, marks each with how many units the current order already holds, and turns taps,
 * barcode scans and quantity entries into order items sent to the view. Several methods share
 * three pieces of state: currentOrder (set through updateCurrentOrder), pickedCategory (the
 * selected category, reloaded after data changes and whose counter is bumped in place), and a
 * single in-flight products load. Category and product lists are rebuilt on the computation
 * scheduler and delivered on the main thread. Data-change events, scanner input and order-update
 * notifications are subscribed once in onFirstViewAttach, and scanner and order events are
 * debounced so a burst causes one reload. Adding an item first stores it as the editable order
 * item, then either opens a modifier or weight dialog or adds it directly and bumps the counters.
 */
package io.prirerel.pos.ui.presentation.products

import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.UserRole
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.DataState
import io.prirerel.pos.domain.data.ScannerInteractor
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.validateOrderItemQuantity
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.dialog_quantity.interactors.QuantityInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.products.adapters.OnCategoryClicked
import io.prirerel.pos.ui.presentation.products.adapters.OnProductClicked
import io.prirerel.pos.ui.presentation.products.entities.Category
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.presentation.products.interactors.CategoriesInteractor
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import org.koin.core.component.inject

/**
 * Also serves as the click listener for the category and product adapters, so list taps arrive
 * directly in the override methods below.
 */
@InjectViewState
class ProductsPresenter : BasePresenter<ProductsView>(),
    OnCategoryClicked,
    OnProductClicked {

    private val categoriesInteractor: CategoriesInteractor by inject()
    private val productsInteractor: ProductsInteractor by inject()
    private val dataInteractor: DataInteractor by inject()
    private val ordersInteractor: OrdersInteractor by inject()
    private val userInteractor: UserInteractor by inject()
    private val scannerInteractor: ScannerInteractor by inject()
    private val quantityInteractor: QuantityInteractor by inject()

    /**
     * Emissions only trigger a debounced recount; the emitted value is never read.
     */
    private val currentOrderUpdatedSubject: PublishSubject<Any> = PublishSubject.create()
    /**
     * Carries each non-blank scan; the debounced subscriber reads lastSku rather than the emitted
     * value.
     */
    private val skuReadSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * Kept so that starting a new products load can dispose the previous one first.
     */
    private var productsLoadingDisposable: Disposable? = null
    /**
     * Null until the first category load picks one; its productsPickedInside counter is mutated in
     * place and pushed to the view with updateCategory.
     */
    private var pickedCategory: Category? = null
    private var currentOrder: Order? = null
    private var lastSku: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCategories()
        subscribeOnDeltas()

        // The scanner input field is shown only when the device is both a tablet and has a
        // scanner.
        viewState.setSkuReaderVisibility(scannerInteractor.isTablet() && scannerInteractor.hasScanner())
    }

    /**
     * Blank input is dropped; otherwise the SKU is remembered and pushed into skuReadSubject, and
     * the lookup runs only after 500 ms pass with no newer scan.
     */
    fun onSkuScanned(sku: String) {
        if (sku.isBlank()) {
            return
        }
        lastSku = sku
        skuReadSubject.onNext(sku)
    }

    private fun handleSku(sku: String) {
        // A scanned product has no list row, so the position is -1; forceExtras is false, so the
        // modifier dialog opens only for compulsory products.
        val disposable = productsInteractor.getProductBySku(sku)
                .subscribe(
                        { product ->
                            addOrderItem(Product(product), -1, false)
                            // The reader text is cleared on success and on failure, so the next
                            // scan starts from an empty field.
                            viewState.clearSkuReaderText()
                        },
                        {
                            viewState.showErrorToast(it.message)
                            viewState.clearSkuReaderText()
                        }
                )
        addDisposable(disposable)
    }

    /**
     * Reloading categories recounts the picked units from the new order and, through
     * loadCategories, reloads the picked category's products too.
     */
    fun updateCurrentOrder(order: Order?) {
        currentOrder = order
        handleBlockingNeed()
        loadCategories()
    }

    fun onOrderUpdated() {
        currentOrderUpdatedSubject.onNext(0)
    }

    fun handleBlockingNeed() {
        // A null order counts as not blocked; the overlay appears only once the order contains a
        // confirmed payment, and taps on it reach onBlockViewClicked.
        viewState.setBlockingViewVisibility(currentOrder?.containsConfirmedPayment() ?: false)
    }

    fun onBlockViewClicked() {
        viewState.showErrorToast(ordersInteractor.getMessageForOrderInfoCantBeEdited())
    }

    fun onSearchClicked() {
        viewState.showProductsSearchView()
    }

    fun onOptionsClicked() {
        // Roles are compared as name strings; only POS_ADMIN gets the options dialog, while the
        // edit path in handleMenuEditOpening accepts five roles.
        if (UserRole.POS_ADMIN.name == userInteractor.getUserRole()) {
            viewState.showOptionsDialog()
        } else {
            viewState.showErrorToast("only admin can access editing menu")
        }
    }

    fun onEditProductsOptionClicked() {
        handleMenuEditOpening()
    }

    fun onProductSearchPickedOrderItem() {
        // Runs only when the search screen left a picked item; a null result changes nothing.
        productsInteractor.getPickedBySearchProduct()?.let {
            viewState.addOrderItem(it)
            handleBlockingNeed()
            loadCategories()
        }
    }

    private fun subscribeOnDeltas() {
        // throttleWithTimeout emits an item only after 500 ms with no newer one, so two scans 200
        // ms apart lead to a single lookup of the second.
        val skuScannerSubscriptionDisposable = skuReadSubject
            .observeOn(Schedulers.computation())
            .throttleWithTimeout(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Newline characters are stripped, so "123\n" is looked up as "123".
                    val properSku = lastSku.replace("\n", "")
                    handleSku(properSku)
                },
                { }
            )
        addDisposable(skuScannerSubscriptionDisposable)
        val productChangedDisposable = dataInteractor.onProductChanged().subscribe {
            // Only the end of an update matters; with a category picked just its products reload,
            // otherwise the whole category list reloads, which also loads products.
            if (it == DataState.FINISH_UPDATING) {
                val categoryID: Long? = pickedCategory?.id
                if (categoryID != null) {
                    loadProducts(categoryID)
                } else {
                    loadCategories()
                }
            }
        }
        addDisposable(productChangedDisposable)
        val categoryChangedDisposable = dataInteractor.onCategoryChanged().subscribe {
            if (it == DataState.FINISH_UPDATING) {
                loadCategories()
            }
        }
        addDisposable(categoryChangedDisposable)
        // Several onOrderUpdated calls within 600 ms of each other collapse into one recount.
        val disposable = currentOrderUpdatedSubject
                .observeOn(Schedulers.computation())
                .throttleWithTimeout(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                {
                    handleBlockingNeed()
                    loadCategories()
                },
                        { }
                )
        addDisposable(disposable)
    }

    private fun loadCategories() {
        // only the second argument is passed, the first one keeps its default
        val categoriesDisposable = categoriesInteractor.getCategories(filterByWorkingHours = true)
                .observeOn(Schedulers.computation())
                .map {
                    // Builds fresh Category objects and sets each counter to the sum of the
                    // integer part of the quantity of every order item in that category; for
                    // example items of 2.5 and 1 in category 7 give 3.
                    val alternativeCategories = arrayListOf<Category>()
                    it.forEach {
                        val category = Category(it)
                        category.productsPickedInside = 0
                        currentOrder?.orderItems?.forEach {
                            if (category.id == it.categoryId ?: 0) {
                                category.productsPickedInside += it.getQuantityIntPart()
                            }
                        }
                        alternativeCategories.add(category)
                    }
                    alternativeCategories
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                { categories ->
                    if (categories != null && categories.isNotEmpty()) {
                        viewState.setEmptyCategoriesViewVisibility(false)
                        val index = getPickedCategoryPosition(categories, pickedCategory)
                        pickedCategory = categories[index]
                        viewState.showCategories(categories, index)
                        loadProducts(categories[index].id!!)
                    } else {
                        viewState.setEmptyCategoriesViewVisibility(true, productsInteractor.merchantBusinessType)
                    }
                },
                        {
                            // On failure only the full-screen progress bar is hidden; the shown
                            // categories stay as they were.
                            viewState.setFullScreenProgressbarVisibility(false)
                        }
                )
        addDisposable(categoriesDisposable)
    }

    /**
     * Returns the index of the category whose id matches the current one, or 0 when none is picked
     * or it is no longer in the list, so a removed category falls back to the first.
     */
    private fun getPickedCategoryPosition(categories: List<Category>, currentCategory: Category?): Int {
        if (pickedCategory == null) {
            return 0
        }
        for (i in categories.indices) {
            val id = categories[i].id
            if (id != null && id == currentCategory?.id!!) {
                return i
            }
        }
        return 0
    }

    private fun loadProducts(categoryID: Long) {
        // Disposing the older request keeps a slower reply for a previous category from
        // overwriting the newer list.
        productsLoadingDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        productsLoadingDisposable = productsInteractor.getProducts(categoryID, true)
                .observeOn(Schedulers.computation())
                .map {
                    // Same counting as for categories, but matched by productId: each product's
                    // counter is the summed integer part of the quantities of the order items for
                    // it.
                    val alternativeProductsList = arrayListOf<Product>()
                    it.forEach {
                        val product = Product(it)
                        product.pickedItemsAmount = 0
                        currentOrder?.orderItems?.forEach { orderItem ->
                            if (orderItem.productId != null
                                    && orderItem.productId == product.id) {
                                product.pickedItemsAmount = product.pickedItemsAmount + orderItem.getQuantityIntPart()
                            }
                        }
                        alternativeProductsList.add(product)
                    }
                    alternativeProductsList
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
        {
            // The second argument is true unless the user belongs to a distribution-center
            // restaurant.
            viewState.showProducts(it, !userInteractor.distributionCenterRestaurant())
            viewState.setFullScreenProgressbarVisibility(false)
            viewState.setProductsProgressbarVisibility(false)
        },
                {
                    viewState.setFullScreenProgressbarVisibility(false)
                    viewState.setProductsProgressbarVisibility(false)
                }
        )
        if (productsLoadingDisposable != null) {
            // Also registered with the base presenter's disposables, so it is cleared along with
            // the others.
            addDisposable(productsLoadingDisposable!!)
        }
    }

    override fun onCategoryClicked(category: Category) {
        // Taps are ignored until the first category load has set pickedCategory.
        if (pickedCategory == null) {
            return
        }
        // The tapped category becomes picked even when its id is null or not positive, but only a
        // positive id highlights it and loads its products.
        pickedCategory = category
        val categoryId = category.id
        if (categoryId != null && categoryId > 0) {
            viewState.setPickedCategory(categoryId)
            viewState.setProductsProgressbarVisibility(true)
            loadProducts(categoryId)
        }
    }

    fun onDismissOrderItemDialog(startpointProduct: Product) {
        // Called after the modifier dialog closes: weighted products go on to the quantity picker,
        // where the counters are updated later, and any other product is added and counted as one
        // unit.
        val disposable = ordersInteractor.getEditableOrderItem()
                .subscribe(
        {
            if (startpointProduct.weightedProduct) {
                viewState.showOrderItemQuantityPickerDialog(it, startpointProduct)
            } else {
                viewState.addOrderItem(it)
                startpointProduct.pickedItemsAmount = startpointProduct.pickedItemsAmount + 1
                viewState.updateProduct(startpointProduct)
                pickedCategory?.let {
                    it.productsPickedInside = it.productsPickedInside + 1
                    viewState.updateCategory(it)
                }
            }
        },
                { viewState.showErrorToast(it.message) }
        )
        addDisposable(disposable)
    }

    /**
     * A photo tap adds the product without forcing the modifier dialog; sold-out products only
     * show an error.
     */
    override fun onPhotoClicked(product: Product, position: Int) {
        if (product.availableInStock) {
            addOrderItem(product, position, false)
        } else {
            viewState.showErrorToast(productsInteractor.productIsSoldOutErrorRes)
        }
    }

    /**
     * A title tap forces the modifier dialog when the product has modifiers.
     */
    override fun onTitleClicked(product: Product, position: Int) {
        if (product.availableInStock) {
            addOrderItem(product, position, true)
        } else {
            viewState.showErrorToast(productsInteractor.productIsSoldOutErrorRes)
        }
    }

    private fun addOrderItem(product: Product, positionInTheView: Int, forceExtras: Boolean) {
        // Products without an id are ignored.
        if (product.id == null) {
            return
        }
        val orderItem = OrderItemDB(product.buildProductDB())
        // The new item is stored as the editable order item first, so the dialogs and
        // onDismissOrderItemDialog read it back through getEditableOrderItem.
        val observeEditableOrderItemDisposable = ordersInteractor.setEditableOrderItem(orderItem)
                .toSingle {
                    return@toSingle product.buildProductDB()
                }
                .subscribe(
        { productDB ->
            if ((forceExtras && product.hasModifiers())
                    || product.compulsory == true) {
                viewState.showOrderItemDialog(product)
            } else {
                    // Weighted products open the quantity picker with the item that was just
                    // stored, and nothing is added or counted until a quantity is entered.
                    if (product.weightedProduct) {
                        viewState.showOrderItemQuantityPickerDialog(orderItem, product)
                        return@subscribe
                    }
                product.pickedItemsAmount = product.pickedItemsAmount+ 1
                viewState.updateProductOnPosition(positionInTheView)
                pickedCategory?.let {
                    it.productsPickedInside = it.productsPickedInside + 1
                    viewState.updateCategory(it)
                }
                // The added item is built from a second ProductDB, separate from the one inside
                // the stored editable item.
                val newOrderItemDB = OrderItemDB(productDB)
                viewState.addOrderItem(newOrderItemDB)
            }
        },
                {}
        )
        addDisposable(observeEditableOrderItemDisposable)
    }

    override fun onCustomOrderItemClicked() {
        viewState.showCustomOrderItemView()
    }

    fun onCustomOrderItemCreated(orderItemDB: OrderItemDB) {
        // The custom item is tagged with the picked category so that later recounts include it in
        // that category.
        orderItemDB.categoryId = pickedCategory?.id
        orderItemDB.categoryName = pickedCategory?.name
        viewState.addOrderItem(orderItemDB)
    }

    fun onOrderItemQuantityEntered(orderItemDB: OrderItemDB, baseProduct: Product, quantity: String) {
        if (quantity.isBlank()) {
            return
        }
        // The weight of the chosen property options is removed before the quantity is validated.
        val validQuantity = removeWeightedProductPropertyOptionsFromReceivedItemQuantity(quantity, orderItemDB, baseProduct)
        orderItemDB.decimalQuantity = validateOrderItemQuantity(validQuantity,
                orderItemDB.divisible, baseProduct.weightedProduct)
        // Counters grow by the integer part of the validated quantity, so 1.75 adds 1 to both the
        // product and the picked category.
        baseProduct.pickedItemsAmount = baseProduct.pickedItemsAmount + BigDecimal(orderItemDB.decimalQuantity).toInt()
        viewState.updateProduct(baseProduct)
        pickedCategory?.let {
            it.productsPickedInside = it.productsPickedInside + BigDecimal(orderItemDB.decimalQuantity).toInt()
            viewState.updateCategory(it)
        }
        viewState.addOrderItem(orderItemDB)
    }

    private fun removeWeightedProductPropertyOptionsFromReceivedItemQuantity(
        quantity: String, orderItemDB: OrderItemDB, baseProduct: Product): String {
        // Sums amount times weightGram over the options that have a positive amount and a positive
        // weight, with null values read as 0; for example two options of 50 g give 100.
        var propertyOptionsTotalWeight = 0
        orderItemDB.orderItemProperties?.forEach {
            it.orderItemPropertyOptions?.forEach {
                val amount = it.quantity ?: 0
                if (amount > 0) {
                    val productPropertyOption = baseProduct.getProductPropertyOptionById(it.productPropertyOptionId ?: 0)
                    val eachWidth = productPropertyOption?.weightGram ?: 0
                    if (eachWidth > 0) {
                        propertyOptionsTotalWeight += amount * eachWidth
                    }
                }
            }
        }
        if (propertyOptionsTotalWeight > 0) {
            // The gram total is turned into a quantity and subtracted from the entry; if 100 g
            // converts to 0.1, an entry of "1.5" becomes "1.4".
            val validatedQuantity = quantityInteractor.validateProductPropertyOptionsGramToQuantity(propertyOptionsTotalWeight)
            return BigDecimal(quantity).subtract(BigDecimal(validatedQuantity)).toString()
        }
        return quantity
    }

    override fun onProductRemoveClicked(product: Product, position: Int) {
        // Lowers the local counters by one without a recount and asks the view to drop the most
        // recent item with this product id, passing 0 when the id is null.
        product.pickedItemsAmount = product.pickedItemsAmount - 1
        viewState.updateProductOnPosition(position)
        pickedCategory?.let {
            it.productsPickedInside = it.productsPickedInside - 1
            viewState.updateCategory(it)
        }
        viewState.removeLastOrderItemWithProductId(product.id ?: 0)
    }

    fun onOrderItemModified(orderItemDB: OrderItemDB) {
    }

    fun onCreateNewItemClicked() {
        handleMenuEditOpening()
    }

    private fun handleMenuEditOpening() {
        // POS_ADMIN, BRIRAREN_ADMIN, POS_MANAGER, POS_EXECUTIVE and POS_MARKETING_MANAGER may open
        // menu editing; every other role gets the no-access message.
        if (userInteractor.getUserRole() in listOf(
                        UserRole.POS_ADMIN.name,
                        UserRole.BRIRAREN_ADMIN.name,
                        UserRole.POS_MANAGER.name,
                        UserRole.POS_EXECUTIVE.name,
                        UserRole.POS_MARKETING_MANAGER.name
                )) {
            viewState.openMenuEditView()
        } else {
            viewState.showErrorToast(userInteractor.getYourUserRoleDoesNotHaveAccessRes())
        }
    }
}
