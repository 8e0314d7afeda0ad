/*
 * Holds typed references to the three required views of the home_button layout, whose root is a
 * ConstraintLayout. Either inflate overload builds the view tree and passes it to bind. bind also
 * accepts a tree inflated elsewhere; it looks up each child by id and either returns a binding
 * holding them or throws, naming the first child it could not find.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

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

public final class HomeButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView introDrawable;

  @NonNull
  public final ImageView introImageBackground;

  @NonNull
  public final TextView introText;

  private HomeButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView introDrawable, @NonNull ImageView introImageBackground,
      @NonNull TextView introText) {
    this.rootView = rootView;
    this.introDrawable = introDrawable;
    this.introImageBackground = introImageBackground;
    this.introText = introText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params suited to it, but attaching is
    // always left to the next line. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.home_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeButtonBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // id always holds the last id looked up, so after a break it identifies the missing view for
    // the message built below.
    missingId: {
      // This id and intro_text come from the guideUi R class, not this package's R, so the layout
      // must contain views carrying those ids.
      id = pl.norririo.treespot.guideUi.R.id.intro_drawable;
      ImageView introDrawable = ViewBindings.findChildViewById(rootView, id);
      if (introDrawable == null) {
        break missingId;
      }

      id = R.id.intro_image_background;
      ImageView introImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (introImageBackground == null) {
        break missingId;
      }

      id = pl.norririo.treespot.guideUi.R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new HomeButtonBinding((ConstraintLayout) rootView, introDrawable, introImageBackground,
          introText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
