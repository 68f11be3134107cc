// Stand-in for AndroidX data binding's ViewDataBinding (databinding-runtime is not served).
// The layouts bind no data; the class is only a type argument of the base screens.
package androidx.databinding

/**
 * No members here, unlike AndroidX's ViewDataBinding, which offers getRoot and
 * executePendingBindings.
 */
abstract class ViewDataBinding
