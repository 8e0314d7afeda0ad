// Typed references to the views of layout_find_connection: the chosen stops and the swap button.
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
 * Holds the root ConstraintLayout and its three required children. The constructor is private, so
 * instances come only from bind, either directly or through inflate.
 */
public final class LayoutFindConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstStopName;

  @NonNull
  public final TextView lastStopName;

  @NonNull
  public final ImageView revert;

  private LayoutFindConnectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstStopName, @NonNull TextView lastStopName, @NonNull ImageView revert) {
    this.rootView = rootView;
    this.firstStopName = firstStopName;
    this.lastStopName = lastStopName;
    this.revert = revert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand, so the View returned is the
    // layout's own root and not the parent, which is what bind casts.
    View root = inflater.inflate(R.layout.layout_find_connection, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindConnectionBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break out of missingId the exception
    // names the absent child.
    int id;
    missingId: {
      id = R.id.first_stop_name;
      TextView firstStopName = ViewBindings.findChildViewById(rootView, id);
      if (firstStopName == null) {
        break missingId;
      }

      id = R.id.last_stop_name;
      TextView lastStopName = ViewBindings.findChildViewById(rootView, id);
      if (lastStopName == null) {
        break missingId;
      }

      id = R.id.revert;
      ImageView revert = ViewBindings.findChildViewById(rootView, id);
      if (revert == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new LayoutFindConnectionBinding((ConstraintLayout) rootView, firstStopName, lastStopName, revert);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message, e.g.
    // ending in id/revert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
