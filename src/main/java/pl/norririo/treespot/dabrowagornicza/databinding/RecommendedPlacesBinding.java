/*
 * Binds the recommended_places layout: a label, a see-more Material button and a PlaceList from
 * the shared guide module, plus the root layout itself under a second name. inflate creates the
 * root and hands it to bind. bind finds the three children by id and reuses the cast root for
 * recommendedListLayout. The first missing id aborts with a NullPointerException that names it.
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
import pl.norririo.treespot.guideCommon.place.list.PlaceList;

public final class RecommendedPlacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recommendedListLabel;

  /**
   * The same object as the private rootView, because the root itself carries this id and the child
   * lookup never examines the root.
   */
  @NonNull
  public final ConstraintLayout recommendedListLayout;

  @NonNull
  public final MaterialButton recommendedListSeeMoreButton;

  @NonNull
  public final PlaceList recommendedPlacesList;

  private RecommendedPlacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recommendedListLabel, @NonNull ConstraintLayout recommendedListLayout,
      @NonNull MaterialButton recommendedListSeeMoreButton,
      @NonNull PlaceList recommendedPlacesList) {
    this.rootView = rootView;
    this.recommendedListLabel = recommendedListLabel;
    this.recommendedListLayout = recommendedListLayout;
    this.recommendedListSeeMoreButton = recommendedListSeeMoreButton;
    this.recommendedPlacesList = recommendedPlacesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching waits for the addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recommended_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedPlacesBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the error path can report exactly which id was absent.
    int id;
    missingId: {
      id = R.id.recommended_list_label;
      TextView recommendedListLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendedListLabel == null) {
        break missingId;
      }

      // Cast here, after the label lookup succeeds. So a non-ConstraintLayout root without a label
      // reports the missing label, and a root with a label fails with ClassCastException.
      ConstraintLayout recommendedListLayout = (ConstraintLayout) rootView;

      id = R.id.recommended_list_seeMoreButton;
      MaterialButton recommendedListSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendedListSeeMoreButton == null) {
        break missingId;
      }

      id = R.id.recommended_places_list;
      // The view at this id must be a PlaceList; any other type makes the generic lookup throw
      // ClassCastException.
      PlaceList recommendedPlacesList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedPlacesList == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as recommendedListLayout, so getRoot()
      // and that field always agree.
      return new RecommendedPlacesBinding((ConstraintLayout) rootView, recommendedListLabel,
          recommendedListLayout, recommendedListSeeMoreButton, recommendedPlacesList);
    }
    // For example, if the button is missing, the message ends with
    // :id/recommended_list_seeMoreButton after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
