/*
 * Holds the ten fields of one parsed TRADES item, in order; StockMain adds each one to the trades
 * page's list.
 */
package com.example.mystruct;

/**
 * One trade record (fill) of the logged-in user.
 */
public class QHClich {
    public int id;
    public String contract_no;
    public String time;
    public int num;
    public int path;
    public int open_close;
    public double price;
    public double openprice;
    public double yk;
    public double fees;
}
