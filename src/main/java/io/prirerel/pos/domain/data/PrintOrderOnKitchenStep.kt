package io.prirerel.pos.domain.data

// State of one kitchen-printing run shared with its mappers.
class PrintOrderOnKitchenStep(
    val helper: PrinterHelperImpl,
    val orderDtoSnapshot: String
)
