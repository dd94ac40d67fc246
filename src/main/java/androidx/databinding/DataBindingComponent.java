package androidx.databinding;

// The app declares no binding adapters: the component has no members
public interface DataBindingComponent {
}
