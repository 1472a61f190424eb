/*
 * The user's balance, set from a USERFUND reply and shown by AccountMenu.openFundPage.
 */
package com.example.mystruct;

public class TUserFund {
    public double UserFunds;
}
