package callback;

import android.view.View;

/** The click listener the data-binding compiler generates: hands a click to its binding with the source id. */
public final class ClickRouter implements View.OnClickListener {
  public interface ClickListener {
    void _internalCallbackOnClick(int sourceId, View view);
  }

  private final ClickListener listener;
  private final int sourceId;

  /**
   * One binding can serve many views; sourceId says which one was clicked.
   */
  public ClickRouter(ClickListener listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    listener._internalCallbackOnClick(sourceId, view);
  }
}
