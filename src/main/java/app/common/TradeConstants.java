/*
 * Integer codes passed as the first part of each line to TradeClient's send and sendQuery calls,
 * and switched on as Message.what by StockMain.handleMessage.
 */
package app.common;

/**
 * Message codes of the trade server's protocol: one line "code|data" per message.
 */
public final class TradeConstants {
    // Reported by TradeClient itself, not sent by the server.
    public static final int CONNECTED = 1;
    public static final int DISCONNECTED = 2;

    // Requests; PayUrl, BANKINFO and TRADES are answered under the same code.
    public static final int QUOTES = 100;
    public static final int LOGIN = 101;
    public static final int PayUrl = 102;
    public static final int BANKINFO = 103;
    public static final int PAYOUT = 104;
    public static final int TRADES = 105;
    public static final int REGISTER = 307;

    // Replies
    public static final int MARKETS = 110;
    public static final int CONTRACTS = 111;
    public static final int QUOTE_SNAPSHOTS = 112;
    public static final int USERINFO = 201;
    public static final int USERFUND = 202;
    public static final int ERROR = 900;
}
