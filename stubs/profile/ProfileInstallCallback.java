// Stand-in for AndroidX ProfileInstaller.DiagnosticsCallback: only the members this app calls.
package profile;

public interface ProfileInstallCallback {
    void onResult(int code, Object data);

    void onDiagnostic();
}
