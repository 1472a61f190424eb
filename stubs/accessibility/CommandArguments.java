// Stand-in for AndroidX AccessibilityViewCommand.CommandArguments: only the members this app calls.
package accessibility;

public class CommandArguments {
}
