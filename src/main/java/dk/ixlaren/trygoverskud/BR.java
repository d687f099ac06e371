/*
 * Integer ids by which the data bindings name their variables. _all, which is zero, is the
 * data-binding id that reports a change to every variable at once.
 */
package dk.ixlaren.trygoverskud;

/** Binding variable ids of the app module (the bindings use these values mostly as literals). */
public class BR {
  public static final int _all = 0;

  public static final int drawable = 6;

  public static final int textData = 11;

  public static final int value = 12;

  public static final int navigation = 13;

  public static final int selected = 14;

  public static final int title = 15;

  public static final int label = 16;

  public static final int viewModel = 18;
}
