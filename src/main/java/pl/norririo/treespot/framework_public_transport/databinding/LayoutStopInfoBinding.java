/*
 * Binds the layout_stop_info layout: the first and last stop name labels and three dot images
 * inside a ConstraintLayout root. inflate creates the tree and calls bind. bind looks up all five
 * ids in alphabetical order and returns a binding only when every one is present. The first absent
 * id ends the search, and its resource name goes into a NullPointerException.
 */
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

public final class LayoutStopInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomDot;

  @NonNull
  public final TextView firstStopName;

  @NonNull
  public final TextView lastStopName;

  @NonNull
  public final ImageView middleDot;

  @NonNull
  public final ImageView topDot;

  /**
   * Private, so instances only come from bind with all five views found.
   */
  private LayoutStopInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomDot,
      @NonNull TextView firstStopName, @NonNull TextView lastStopName, @NonNull ImageView middleDot,
      @NonNull ImageView topDot) {
    this.rootView = rootView;
    this.bottomDot = bottomDot;
    this.firstStopName = firstStopName;
    this.lastStopName = lastStopName;
    this.middleDot = middleDot;
    this.topDot = topDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the root is added to it with
   * addView.
   */
  @NonNull
  public static LayoutStopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent, while parent
    // still supplies its layout parameters.
    View root = inflater.inflate(R.layout.layout_stop_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStopInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it always names the view that a break refers to.
    int id;
    // A missing view breaks to the throw after this block. For example, if middle_dot is absent,
    // the three earlier views are found, top_dot is never searched, and the message names
    // middle_dot.
    missingId: {
      id = R.id.bottom_dot;
      ImageView bottomDot = ViewBindings.findChildViewById(rootView, id);
      if (bottomDot == null) {
        break missingId;
      }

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

      id = R.id.middle_dot;
      ImageView middleDot = ViewBindings.findChildViewById(rootView, id);
      if (middleDot == null) {
        break missingId;
      }

      id = R.id.top_dot;
      ImageView topDot = ViewBindings.findChildViewById(rootView, id);
      if (topDot == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new LayoutStopInfoBinding((ConstraintLayout) rootView, bottomDot, firstStopName,
          lastStopName, middleDot, topDot);
    }
    // getResourceName gives the full package:type/entry form of the id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
