package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler generates in a Gradle build and
 * the runtime's ViewDataBinding and DataBinderMapper name. The app's layouts use no binding adapters
 * that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
