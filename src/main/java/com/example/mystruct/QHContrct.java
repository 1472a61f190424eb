/*
 * Holds only an int digit field and has no behaviour.
 */
package com.example.mystruct;

/**
 * An order's contract, kept in AppGlobals.orderMap by contract number.
 */
public class QHContrct {
    public int digit;
}
