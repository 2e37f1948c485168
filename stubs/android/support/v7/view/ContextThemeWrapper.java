// Placeholder for the support library's ContextThemeWrapper, which the served JiaoZi player 7.0.5 tests
// with instanceof while looking for the activity behind a context. Nothing creates one.
package android.support.v7.view;

/**
 * Only the implicit no-argument constructor exists here, unlike the support library's class, which
 * also has constructors taking a context and a theme resource id.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
}
