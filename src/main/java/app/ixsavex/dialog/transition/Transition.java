/*
 * Interface with no methods; DEFAULT holds one shared DefaultTransition instance.
 */
package app.ixsavex.dialog.transition;

public interface Transition {

    Transition DEFAULT = new DefaultTransition();
}
