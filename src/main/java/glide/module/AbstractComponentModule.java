/*
 * Adds nothing to ComponentModule; subclasses inherit its no-op registerComponents.
 */
package glide.module;

public abstract class AbstractComponentModule extends ComponentModule {
}
