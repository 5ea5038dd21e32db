/*
 * Transition with no members, used as the shared Transition.DEFAULT value.
 */
package app.ixsavex.dialog.transition;

public final class DefaultTransition implements Transition {
}
