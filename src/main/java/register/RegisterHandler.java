/*
 * Carries two values fixed at construction, a host object and a pending path string, neither of
 * which is checked for null.
 */
package register;

/**
 * Holds the registration screen and the photo path that a granted permission hands on.
 */
public class RegisterHandler {
    public final Object host;
    public final String pendingPath;

    public RegisterHandler(Object host, String pendingPath) {
        this.host = host;
        this.pendingPath = pendingPath;
    }
}
