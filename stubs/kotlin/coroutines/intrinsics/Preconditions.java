// Stand-in for Kotlin's Intrinsics.checkNotNullParameter: only the members this app calls.
package kotlin.coroutines.intrinsics;

// Plain Java types only: Robolectric loads kotlin.* outside its sandbox.
public class Preconditions {
    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
