/*
 * Holds typed references to the layout_place_detail_name layout: a ConstraintLayout root holding
 * an ImageView, a TextView, an AppCompatTextView and a LinearLayout. Both inflate overloads create
 * the tree and pass it to bind. bind can also wrap a tree inflated elsewhere; it checks each child
 * by id in field order and throws, naming the first missing one, before any binding is built.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.dabrowagornicza.R;

public final class LayoutPlaceDetailNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView itemAddress;

  /**
   * Typed as AppCompatTextView rather than TextView, so the view with id name in the layout must
   * be of that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final LinearLayout textLayout;

  private LayoutPlaceDetailNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryImage, @NonNull TextView itemAddress,
      @NonNull AppCompatTextView name, @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.itemAddress = itemAddress;
    this.name = name;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceDetailNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceDetailNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params during inflation; attaching is done, if requested,
    // by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_place_detail_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceDetailNameBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // id always holds the id currently being searched, so a break leaves it naming the missing
    // view.
    missingId: {
      id = R.id.category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.item_address;
      TextView itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.name;
      // findChildViewById is generic and takes its type from this variable. A view with this id
      // that is not an AppCompatTextView therefore fails with ClassCastException here rather than
      // yielding null.
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutPlaceDetailNameBinding((ConstraintLayout) rootView, categoryImage,
          itemAddress, name, textLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
