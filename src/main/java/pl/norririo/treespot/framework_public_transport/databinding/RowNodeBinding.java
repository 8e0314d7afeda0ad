// Typed references to the views of row_node, one leg of a connection: its line or the walk icon.
package pl.norririo.treespot.framework_public_transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.norririo.treespot.framework_public_transport.R;

/**
 * Gives typed access to row_node's line name and node icon under a ConstraintLayout root. The
 * private constructor leaves bind as the only way in.
 */
public final class RowNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busLineName;

  @NonNull
  public final ImageView nodeIcon;

  private RowNodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView busLineName, @NonNull ImageView nodeIcon) {
    this.rootView = rootView;
    this.busLineName = busLineName;
    this.nodeIcon = nodeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind gets the row's root rather than the parent. A
    // non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.row_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNodeBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress, for the error message.
    int id;
    missingId: {
      id = R.id.bus_line_name;
      TextView busLineName = ViewBindings.findChildViewById(rootView, id);
      if (busLineName == null) {
        break missingId;
      }

      id = R.id.node_icon;
      ImageView nodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (nodeIcon == null) {
        break missingId;
      }

      // The given root has to be a ConstraintLayout, or the cast throws.
      return new RowNodeBinding((ConstraintLayout) rootView, busLineName, nodeIcon);
    }
    // The id is turned into its resource name for the exception, e.g. one ending in id/node_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
