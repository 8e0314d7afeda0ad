/*
 * Wraps the row_bus_direction layout, whose root is a CardView with no child views bound by id.
 * inflate creates the view and passes it to bind, which only checks for null and casts the root.
 */
package pl.norririo.treespot.framework_public_transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import pl.norririo.treespot.framework_public_transport.R;

public final class RowBusDirectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private RowBusDirectionBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBusDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static RowBusDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_bus_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBusDirectionBinding bind(@NonNull View rootView) {
    // There are no child ids to check, so null is the only failure detected here. It is reported
    // as a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a CardView fails this cast with ClassCastException.
    return new RowBusDirectionBinding((CardView) rootView);
  }
}
