// Stand-in for AndroidX MenuHostHelper: only the members this app calls.
package androidx.core.view;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class MenuHostHelper {
    private final List<BooleanSupplier> providers = new ArrayList<>();

    /**
     * Unlike AndroidX, adding a provider here does not also run the invalidate-menu callback.
     */
    public void addMenuProvider(BooleanSupplier provider) {
        providers.add(provider);
    }

    // True as soon as one registered provider handles the selection.
    public boolean onMenuItemSelected() {
        for (BooleanSupplier provider : providers) {
            if (provider.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
