/*
 * Holds the payload of a receipt history response, which may carry a list of payments under
 * "payments", a single payment under "payment", or both; any absent key leaves its field null.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.payment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReceiptUploadHistoryReturnResponseModel {

    @SerializedName("payments")
    private List<Payment> paymentList;
    @SerializedName("payment")
    private Payment paymentDetail;

    /**
     * Reads the paymentList field even though the getter name differs from the field name.
     */
    public List<Payment> getPayments() {
        return paymentList;
    }

    public void setPayments(List<Payment> payments) {
        paymentList = payments;
    }

    public Payment getPaymentDetail() {
        return paymentDetail;
    }

    public void setPaymentDetail(Payment paymentDetail) {
        this.paymentDetail = paymentDetail;
    }
}
