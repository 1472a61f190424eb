// Stand-in for AndroidX ObjectsCompat.equals: only the members this app calls.
package util;

public class WindowInsetsEquality {
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
