// Stand-in for the support library's Fragment: arouter-compiler looks the class up, and
// arouter-api names it when a route is a fragment. No screen of this app uses it.
package android.support.v4.app;

/**
 * Empty here, unlike the support library's Fragment with its lifecycle and view methods.
 */
public class Fragment {
}
