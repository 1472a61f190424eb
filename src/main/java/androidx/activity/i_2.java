package androidx.activity;

/**
 * String helpers shared by AppGlobals and the registration screen.
 */
public final class i_2 {
    // Joins a text and a number, e.g. ("zxList", 2) gives "zxList2".
    public static String c(String text, int number) {
        return text + number;
    }

    // Appends both texts and returns the builder's whole text.
    public static String i(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder j(String text) {
        return new StringBuilder(text);
    }
}
