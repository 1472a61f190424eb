// Stand-in for the photo permission callback library interface: only the members this app calls.
package accessibility;

public interface AccessibilityCallback {
    void onPhotoAction(boolean granted);

    void onPermissionDenied();
}
