/*
 * Holds typed references to the layout_trip_detail_name layout: a ConstraintLayout root with a
 * LocationView, text views, a plain drag View, and an included row wrapped in its own
 * RowTripInfoDetailBinding. inflate creates the tree and calls bind. bind looks up six children by
 * id in order. It converts the included row into a nested binding, then either constructs this
 * binding or throws naming the first id that was absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.commonUi.LocationView;
import pl.norririo.treespot.dabrowagornicza.R;
import pl.norririo.treespot.guideUi.databinding.RowTripInfoDetailBinding;

public final class LayoutTripDetailNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocationView itemLocationInfo;

  @NonNull
  public final TextView itemName;

  /**
   * A nested binding rather than a view, so the row's own children are reached through this
   * object.
   */
  @NonNull
  public final RowTripInfoDetailBinding itemTripInfoLayout;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final ImageView tripDetailCategoryImage;

  /**
   * Typed as plain View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View tripDetailDragView;

  private LayoutTripDetailNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocationView itemLocationInfo, @NonNull TextView itemName,
      @NonNull RowTripInfoDetailBinding itemTripInfoLayout, @NonNull LinearLayout textLayout,
      @NonNull ImageView tripDetailCategoryImage, @NonNull View tripDetailDragView) {
    this.rootView = rootView;
    this.itemLocationInfo = itemLocationInfo;
    this.itemName = itemName;
    this.itemTripInfoLayout = itemTripInfoLayout;
    this.textLayout = textLayout;
    this.tripDetailCategoryImage = tripDetailCategoryImage;
    this.tripDetailDragView = tripDetailDragView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripDetailNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripDetailNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true, the addView below does it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_trip_detail_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripDetailNameBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Each step overwrites id before searching. For example, if item_name is missing, id is left
    // at that id when the block is exited, and the message names it.
    missingId: {
      id = R.id.item_location_info;
      LocationView itemLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationInfo == null) {
        break missingId;
      }

      // This id comes from the commonQr R class, while the others use this package's R, so the
      // layout must contain a view carrying that id.
      id = pl.norririo.treespot.commonQr.R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_trip_info_layout;
      // Only the container is checked here; the check on it happens before it is wrapped below.
      View itemTripInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTripInfoLayout == null) {
        break missingId;
      }
      // Wraps the found container in its own binding, so the row's children are resolved by
      // RowTripInfoDetailBinding.bind, not by this method. Any failure there is raised by that
      // call, not by the block below.
      RowTripInfoDetailBinding binditemTripInfoLayout = RowTripInfoDetailBinding.bind(itemTripInfoLayout);

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.trip_detail_category_image;
      ImageView tripDetailCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailCategoryImage == null) {
        break missingId;
      }

      id = R.id.trip_detail_drag_view;
      View tripDetailDragView = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailDragView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new LayoutTripDetailNameBinding((ConstraintLayout) rootView, itemLocationInfo, itemName,
          binditemTripInfoLayout, textLayout, tripDetailCategoryImage, tripDetailDragView);
    }
    // getResourceName yields the full package:type/entry name, so the message also shows which R
    // class the missing id came from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
