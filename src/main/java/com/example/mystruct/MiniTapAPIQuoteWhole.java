/*
 * One parsed QUOTE_SNAPSHOTS item; QuoteSortComparator's order 0 sorts on index to restore the
 * server's order.
 */
package com.example.mystruct;

/**
 * One quote snapshot; index is its position in the server's list (the original order).
 */
public class MiniTapAPIQuoteWhole {
    public int index;
    public int market;
    public String ContractNoId;
    public int digit;
    public double QLastPrice;
    public double QPreSettlePrice;
    public long QTotalQty;
}
