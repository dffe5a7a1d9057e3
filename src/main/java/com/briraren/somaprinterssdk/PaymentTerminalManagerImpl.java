/*
 * Turns a terminal description into a concrete terminal driver and forwards sale and void requests
 * to it. Each call builds a fresh driver from the stored Android Context and the description, so
 * nothing is kept between calls. When the description names no supported model, the lookup yields
 * null and the call returns an Rx error instead of throwing, so the failure reaches the
 * subscriber.
 */
package com.briraren.somaprinterssdk;

import android.content.Context;

import com.briraren.somaprinterssdk.entities.payment_terminal.PaymentTerminalDto;
import com.briraren.somaprinterssdk.entities.payment_terminal.PaymentTerminalName;
import com.briraren.somaprinterssdk.payment_terminal.PaymentTerminal;
import com.briraren.somaprinterssdk.payment_terminal.VerifoneVx520;
import com.briraren.somaprinterssdk.payment_terminal.entities.verifone.Response;

import io.reactivex.Completable;
import io.reactivex.Single;

public class PaymentTerminalManagerImpl implements PaymentTerminalManager {

    private Context context;

    public PaymentTerminalManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public Single<Response> registerSell(PaymentTerminalDto paymentTerminalDto, String totalAmount) {
        PaymentTerminal terminal = getTerminal(paymentTerminalDto);
        if (terminal == null) {
            return Single.error(new Throwable("no terminal found for provided name"));
        }
        return terminal.registerSell(totalAmount);
    }

    @Override
    public Completable registerVoid(PaymentTerminalDto paymentTerminalDto, String transactionId) {
        PaymentTerminal terminal = getTerminal(paymentTerminalDto);
        if (terminal == null) {
            return Completable.error(new Throwable("no terminal found for provided name"));
        }
        return terminal.registerVoid(transactionId);
    }

    /**
     * Compares the description's name, case-sensitively, with the enum constant's name.
     * Verifone_VX520 is the only recognised value, and a null or any other name gives null.
     */
    private PaymentTerminal getTerminal(PaymentTerminalDto terminal) {
        if (PaymentTerminalName.Verifone_VX520.name().equals(terminal.getName())) {
            return new VerifoneVx520(context, terminal);
        }

        return null;
    }
}
