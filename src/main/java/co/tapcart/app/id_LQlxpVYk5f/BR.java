package co.tapcart.app.id_LQlxpVYk5f;

/** The data-binding variable ids, as the binding classes use them. */
public class BR {
  public static final int _all = 0;

  public static final int product = 4;

  public static final int fragment = 5;

  public static final int viewState = 6;
}
