package pl.norririo.treespot.featureQuest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.norririo.treespot.commonUi.LocationView;
import pl.norririo.treespot.featureQuest.R;
import pl.norririo.treespot.featureQuest.view.QuestStatusView;

/**
 * A view binding class for the R.layout.row_quest layout file.
 * @see R.layout#row_quest
 */
public final class RowQuestBinding implements ViewBinding {
  /**
   * itemQuestInfo is a nested binding built from the included row_quest_info view, not a plain
   * view.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView distanceBg;

  @NonNull
  public final LocationView itemLocationInfo;

  @NonNull
  public final RowQuestInfoBinding itemQuestInfo;

  @NonNull
  public final TextView questName;

  @NonNull
  public final ImageView questPhoto;

  @NonNull
  public final QuestStatusView questState;

  private RowQuestBinding(@NonNull MaterialCardView rootView, @NonNull ImageView distanceBg,
      @NonNull LocationView itemLocationInfo, @NonNull RowQuestInfoBinding itemQuestInfo,
      @NonNull TextView questName, @NonNull ImageView questPhoto,
      @NonNull QuestStatusView questState) {
    this.rootView = rootView;
    this.distanceBg = distanceBg;
    this.itemLocationInfo = itemLocationInfo;
    this.itemQuestInfo = itemQuestInfo;
    this.questName = questName;
    this.questPhoto = questPhoto;
    this.questState = questState;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the R.layout.row_quest layout file.
   * @see R.layout#row_quest
   * @param inflater: the standard LayoutInflater
   * @return: Return a new view for this class
   */
  @NonNull
  public static RowQuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the R.layout.row_quest layout file.
   * @see R.layout#row_quest
   * @param inflater: the standard LayoutInflater
   * @param parent: Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true), or else simply an object that provides a set of LayoutParams values for root of the returned hierarchy (if {@code attachToParent} is false.)
   * @param attachToParent: Whether the inflated hierarchy should be attached to the parent ViewGroup, or not.
   * @return: Return a new view for this class
   */
  @NonNull
  public static RowQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the MaterialCardView; parent only contributes LayoutParams.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowQuestBinding.bind(root);
  }

  /**
   * bind( View ) method, which looks up the required child views of the given root view.
   * @param rootView: the root view e.g manually inflated
   * @return: RowQuestBinding the view binding class
   */
  @NonNull
  public static RowQuestBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the resource last tried, so the first missing view in lookup order is the one
    // named in the exception.
    missingId: {
      id = R.id.distance_bg;
      ImageView distanceBg = ViewBindings.findChildViewById(rootView, id);
      if (distanceBg == null) {
        break missingId;
      }

      id = R.id.item_location_info;
      LocationView itemLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationInfo == null) {
        break missingId;
      }

      id = R.id.item_quest_info;
      // Found as a plain View because it is the top of the included layout; its own children are
      // resolved by RowQuestInfoBinding.
      View itemQuestInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestInfo == null) {
        break missingId;
      }
      // The nested bind runs before quest_name is checked, so a missing duration or length view
      // throws with that child's id first. The included view must also be a ConstraintLayout.
      RowQuestInfoBinding binditemQuestInfo = RowQuestInfoBinding.bind(itemQuestInfo);

      id = R.id.quest_name;
      TextView questName = ViewBindings.findChildViewById(rootView, id);
      if (questName == null) {
        break missingId;
      }

      id = R.id.quest_photo;
      ImageView questPhoto = ViewBindings.findChildViewById(rootView, id);
      if (questPhoto == null) {
        break missingId;
      }

      id = R.id.quest_state;
      QuestStatusView questState = ViewBindings.findChildViewById(rootView, id);
      if (questState == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's top view is not a MaterialCardView.
      return new RowQuestBinding((MaterialCardView) rootView, distanceBg, itemLocationInfo,
          binditemQuestInfo, questName, questPhoto, questState);
    }
    // Produces a "package:id/name" string for the first id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
