package net.elrotia.shop.third.bracode.task;

/**
 * Hands out the implementation of an interface that this platform supports. The managers here add
 * no platform-specific implementations, so build() gives the default one.
 */
public abstract class PlatformSupportManager<T> {

  private final T defaultImplementation;

  protected PlatformSupportManager(Class<T> managedInterface, T defaultImplementation) {
    if (!managedInterface.isInstance(defaultImplementation)) {
      throw new IllegalArgumentException(defaultImplementation + " is not a " + managedInterface.getName());
    }
    this.defaultImplementation = defaultImplementation;
  }

  public final T build() {
    return defaultImplementation;
  }

}
