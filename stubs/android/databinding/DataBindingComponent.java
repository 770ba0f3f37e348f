// Stand-in for the data-binding runtime (android.databinding), which no registry serves: the
// component handed to bindings; no caller supplies binding adapters through it.
package android.databinding;

public interface DataBindingComponent {
}
