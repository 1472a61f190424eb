/*
 * A plain holder for one market's id and name, filled from a MARKETS reply.
 */
package app.common;

/**
 * One market of the quotes page's market menu.
 */
public class MarketItem {
    public int marketId;
    public String name;
}
