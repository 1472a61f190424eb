package androidx.activity;

public final class StringHelper {
    // Builds a format such as "%.2f" from ("%.", 2, "f").
    public static String wrap(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
