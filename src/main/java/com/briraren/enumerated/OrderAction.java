/*
 * Order actions, from CREATE and UPDATE through payment, kitchen and delivery steps, read and
 * written by Gson.
 */
package com.briraren.enumerated;

import com.google.gson.annotations.SerializedName;

public enum OrderAction {
    /**
     * Each serialized name equals its constant name; the annotation pins the JSON string, so
     * renaming a constant keeps the wire value, and Gson reads an unknown string as null.
     */
    @SerializedName("CREATE")CREATE,
    @SerializedName("UPDATE")UPDATE,
    @SerializedName("KDS_UPDATE")KDS_UPDATE,
    @SerializedName("HOLD")HOLD,
    @SerializedName("DELETE")DELETE,
    @SerializedName("PAY")PAY,
    @SerializedName("PAY_LP")PAY_LP,
    @SerializedName("PAY_HELD")PAY_HELD,
    @SerializedName("PAY_SELF")PAY_SELF,
    @SerializedName("REFUND")REFUND,
    @SerializedName("VOID")VOID,
    @SerializedName("DELETE_BY_SPLIT")DELETE_BY_SPLIT,
    @SerializedName("START_PAYMENT")START_PAYMENT,
    @SerializedName("COMPLETE_PAYMENT")COMPLETE_PAYMENT,
    @SerializedName("CANCEL_PAYMENT")CANCEL_PAYMENT,
    @SerializedName("DECLINE")DECLINE,
    @SerializedName("SEND_TO_KITCHEN")SEND_TO_KITCHEN,
    @SerializedName("SEND_TO_ASSEMBLING")SEND_TO_ASSEMBLING,
    @SerializedName("MAKE_READY_FOR_DELIVER")MAKE_READY_FOR_DELIVER,
    @SerializedName("DELIVER")DELIVER,
    @SerializedName("PRINT_PRE_CHECK")PRINT_PRE_CHECK,
    @SerializedName("ASSIGN_RIDER")ASSIGN_RIDER,
    @SerializedName("X_REPORTED")X_REPORTED,
    /**
     * Appending new constants after NOT_SYNCED leaves the existing ordinal() values unchanged;
     * inserting one mid-list shifts every later ordinal.
     */
    @SerializedName("NOT_SYNCED")NOT_SYNCED;
}
