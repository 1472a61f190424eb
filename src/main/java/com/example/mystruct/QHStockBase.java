/*
 * StockMain fills one of these for each CONTRACTS item, from its second and third fields.
 */
package com.example.mystruct;

/**
 * A contract's display name and decimal count, kept in AppGlobals.symbolNameMap by ContractNoId.
 */
public class QHStockBase {
    public int Digit;
    public String symbol_name;
}
