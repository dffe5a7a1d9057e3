/*
 * Declares two payment-terminal operations, a sale for a total amount and a void of an earlier
 * transaction by its id, each aimed at a terminal description and returned as a deferred Rx
 * result.
 */
package com.briraren.somaprinterssdk;

import com.briraren.somaprinterssdk.entities.payment_terminal.PaymentTerminalDto;
import com.briraren.somaprinterssdk.payment_terminal.entities.verifone.Response;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface PaymentTerminalManager {

    Single<Response> registerSell(PaymentTerminalDto paymentTerminal, String totalAmount);

    Completable registerVoid(PaymentTerminalDto paymentTerminal, String transactionId);
}
