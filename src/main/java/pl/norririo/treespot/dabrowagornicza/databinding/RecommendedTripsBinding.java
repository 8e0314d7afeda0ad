/*
 * Binds the recommended_trips layout: a label, a see-more Material button and a TripList from the
 * shared guide module, with the root layout exposed again as recommendedListLayout. inflate
 * creates the root and hands it to bind. bind resolves the three children by id and casts the root
 * for the remaining field. The first id that is not found aborts with a NullPointerException
 * naming it.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.dabrowagornicza.R;
import pl.norririo.treespot.guideCommon.trip.list.TripList;

public final class RecommendedTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recommendedListLabel;

  /**
   * Refers to the root itself, the same instance getRoot() returns, since the root's own view is
   * never returned by the child lookup.
   */
  @NonNull
  public final ConstraintLayout recommendedListLayout;

  @NonNull
  public final MaterialButton recommendedListSeeMoreButton;

  @NonNull
  public final TripList recommendedTripsList;

  private RecommendedTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recommendedListLabel, @NonNull ConstraintLayout recommendedListLayout,
      @NonNull MaterialButton recommendedListSeeMoreButton,
      @NonNull TripList recommendedTripsList) {
    this.rootView = rootView;
    this.recommendedListLabel = recommendedListLabel;
    this.recommendedListLayout = recommendedListLayout;
    this.recommendedListSeeMoreButton = recommendedListSeeMoreButton;
    this.recommendedTripsList = recommendedTripsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives matching LayoutParams; when attachToParent
    // is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.recommended_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedTripsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The label and button ids are also looked up by RecommendedPlacesBinding. Each binding
      // searches only under its own root, so the two layouts do not interfere.
      id = R.id.recommended_list_label;
      TextView recommendedListLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendedListLabel == null) {
        break missingId;
      }

      // Cast after the label is found, so a missing label is reported before a wrong root type
      // would raise ClassCastException.
      ConstraintLayout recommendedListLayout = (ConstraintLayout) rootView;

      id = R.id.recommended_list_seeMoreButton;
      MaterialButton recommendedListSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendedListSeeMoreButton == null) {
        break missingId;
      }

      id = R.id.recommended_trips_list;
      // Must resolve to a TripList or a subclass; any other view type at this id makes the
      // assignment throw ClassCastException.
      TripList recommendedTripsList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTripsList == null) {
        break missingId;
      }

      // The root is passed as both rootView and recommendedListLayout, so the two always refer to
      // one view.
      return new RecommendedTripsBinding((ConstraintLayout) rootView, recommendedListLabel,
          recommendedListLayout, recommendedListSeeMoreButton, recommendedTripsList);
    }
    // The message carries the package:id/entry form; a missing list reports
    // recommended_trips_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
