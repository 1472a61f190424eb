/*
 * Filled from the five fields of a USERINFO reply; the strings start empty rather than null.
 */
package com.example.mystruct;

/**
 * The logged-in user; Id 0 is a new account that registration creates.
 */
public class TUserInfo {
    public int Id;
    public String UserName = "";
    public String UserNick = "";
    public String safe_pass = "";
    public String FundPss = "";
}
