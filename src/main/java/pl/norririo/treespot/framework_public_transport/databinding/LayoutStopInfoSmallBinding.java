// Typed references to the views of layout_stop_info_small, the compact first and last stop of a direction.
package pl.norririo.treespot.framework_public_transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.norririo.treespot.framework_public_transport.R;

/**
 * Binds the two stop names of layout_stop_info_small under its ConstraintLayout root. It is built
 * only through bind.
 */
public final class LayoutStopInfoSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstStopName;

  @NonNull
  public final TextView lastStopName;

  private LayoutStopInfoSmallBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstStopName, @NonNull TextView lastStopName) {
    this.rootView = rootView;
    this.firstStopName = firstStopName;
    this.lastStopName = lastStopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStopInfoSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStopInfoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params. Attaching is done separately below, so
    // bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.layout_stop_info_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStopInfoSmallBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so a failed lookup can report which view is missing.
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

      // Both children were found; the root must really be a ConstraintLayout or this cast throws.
      return new LayoutStopInfoSmallBinding((ConstraintLayout) rootView, firstStopName, lastStopName);
    }
    // Reached only through a break, with id still naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
