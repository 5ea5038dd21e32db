/*
 * Empty abstract class with no fields, constructors or abstract methods.
 */
package app.ixsavex.dialog.transition;

public abstract class SlideInOptions {
}
