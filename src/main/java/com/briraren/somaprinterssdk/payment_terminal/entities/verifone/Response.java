/*
 * Gson fills these public fields by JSON key name. Keys missing from the answer leave fields null
 * and error false, so params may be null. VerifoneVx520 checks error and throws with
 * errorDescription before a caller ever sees the Response.
 */
package com.briraren.somaprinterssdk.payment_terminal.entities.verifone;

/**
 * The terminal's answer to a request, as the JSON it sends; params holds the card transaction
 * details printed on the customer receipt.
 */
public class Response {

    public String method;
    public boolean error;
    public String errorDescription;
    public Params params;

    public static class Params {
        public String amount;
        public String approvalCode;
        public String bankaquirer;
        public String cardExpiryDate;
        public String cardHolderName;
        public String date;
        public String time;
        public String invoiceNumber;
        public String issuerName;
        public String pan;
        public String rrn;
        public String signVerif;
        public String terminalId;
        public String txnType;
    }
}
