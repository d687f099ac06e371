/*
 * Declares an abstract type whose only member is a public, mutable static field of its own type.
 */
package app.holder;

public abstract class InstanceHolder {
    public static InstanceHolder instance;
}
