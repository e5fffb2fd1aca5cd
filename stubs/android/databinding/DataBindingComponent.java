/*
 * Stand-in for the data-binding runtime's DataBindingComponent: the (empty) component type
 * handed to generated bindings.
 */
package android.databinding;

public interface DataBindingComponent {
}
