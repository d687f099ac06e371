/*
 * Declares a single yes-or-no check that implementations answer through isEnabled.
 */
package dk.ixlaren.trygoverskud.utils;

public interface Gate {
   boolean isEnabled();
}
