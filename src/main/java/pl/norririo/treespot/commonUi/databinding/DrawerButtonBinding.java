/*
 * A view binding for the drawer_button layout that holds the root ConstraintLayout and its image
 * and text children. The inflate methods build the layout and pass it to bind. bind looks up each
 * required child by id and throws if either is absent, so any binding it returns holds both views.
 */
package pl.norririo.treespot.commonUi.databinding;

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

import pl.norririo.treespot.dabrowagornicza.R;

public final class DrawerButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView introDrawable;

  @NonNull
  public final TextView introText;

  private DrawerButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView introDrawable,
      @NonNull TextView introText) {
    this.rootView = rootView;
    this.introDrawable = introDrawable;
    this.introText = introText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand, so the parent's layout params
    // apply but the root is returned instead of the parent. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerButtonBinding bind(@NonNull View rootView) {
    int id;
    // With this labelled block, a failed lookup can break out while id still holds the id that was
    // not found, so the single throw below names that view.
    missingId: {
      id = R.id.intro_drawable;
      ImageView introDrawable = ViewBindings.findChildViewById(rootView, id);
      if (introDrawable == null) {
        break missingId;
      }

      id = R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DrawerButtonBinding((ConstraintLayout) rootView, introDrawable, introText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
