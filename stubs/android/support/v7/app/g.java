// Stand-in for the support library's compat delegate; the framework draws vector resources itself.
package android.support.v7.app;

public class g {
    public static void a(boolean enabled) {
    }
}
