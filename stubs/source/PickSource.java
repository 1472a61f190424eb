// Stand-in for the image picker library's source choice: only the members this app calls.
package source;

public enum PickSource {
    GALLERY,
    CAMERA
}
