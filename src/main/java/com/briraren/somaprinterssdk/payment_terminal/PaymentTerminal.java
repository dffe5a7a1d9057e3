/*
 * The contract for card terminals: registerSell emits the terminal's answer with the transaction
 * details, and registerVoid only completes or fails for an earlier transaction's id.
 */
package com.briraren.somaprinterssdk.payment_terminal;

import com.briraren.somaprinterssdk.payment_terminal.entities.verifone.Response;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * A card payment terminal: sells an amount and voids an earlier transaction.
 */
public interface PaymentTerminal {

    Single<Response> registerSell(String amount);

    Completable registerVoid(String transactionId);
}
