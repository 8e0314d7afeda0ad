/*
 * Binds the layout_variant layout, whose FrameLayout root holds a distance label and a nested
 * ConstraintLayout. inflate builds the tree and hands it to bind. bind finds both children by id
 * in alphabetical order, and either builds the binding or throws a NullPointerException naming the
 * first missing id.
 */
package pl.norririo.treespot.framework_public_transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.framework_public_transport.R;

public final class LayoutVariantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemDistanceText;

  /**
   * A child ConstraintLayout found by id inside the FrameLayout root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout locationRootLayout;

  /**
   * Private, so callers get instances only through bind after both lookups succeed.
   */
  private LayoutVariantBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemDistanceText, @NonNull ConstraintLayout locationRootLayout) {
    this.rootView = rootView;
    this.itemDistanceText = itemDistanceText;
    this.locationRootLayout = locationRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself. Attaching happens below only on
    // request, and a null parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVariantBinding bind(@NonNull View rootView) {
    int id;
    // If item_distance_text is missing, the break skips the location_root_layout lookup, so only
    // the first absent view is reported.
    missingId: {
      id = R.id.item_distance_text;
      TextView itemDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (itemDistanceText == null) {
        break missingId;
      }

      id = R.id.location_root_layout;
      ConstraintLayout locationRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationRootLayout == null) {
        break missingId;
      }

      // A root other than a FrameLayout fails this cast with ClassCastException.
      return new LayoutVariantBinding((FrameLayout) rootView, itemDistanceText,
          locationRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
