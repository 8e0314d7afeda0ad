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

import pl.norririo.treespot.featureQuest.R;
import pl.norririo.treespot.featureQuest.view.QuestStatusView;

/**
 * A view binding class for the R.layout.row_thumbnail_quest layout file.
 * @see R.layout#row_thumbnail_quest
 */
public final class RowThumbnailQuestBinding implements ViewBinding {
  /**
   * Like RowQuestBinding but without the distance background and location view. Duration and
   * length come from the shared RowQuestInfoBinding.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RowQuestInfoBinding itemQuestInfo;

  @NonNull
  public final TextView questName;

  @NonNull
  public final ImageView questPhoto;

  @NonNull
  public final QuestStatusView questState;

  private RowThumbnailQuestBinding(@NonNull MaterialCardView rootView,
      @NonNull RowQuestInfoBinding itemQuestInfo, @NonNull TextView questName,
      @NonNull ImageView questPhoto, @NonNull QuestStatusView questState) {
    this.rootView = rootView;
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
   * Inflates and binds the R.layout.row_thumbnail_quest layout file.
   * @see R.layout#row_thumbnail_quest
   * @param inflater: the standard LayoutInflater
   * @return: Return a new view for this class
   */
  @NonNull
  public static RowThumbnailQuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the R.layout.row_thumbnail_quest layout file.
   * @see R.layout#row_thumbnail_quest
   * @param inflater: the standard LayoutInflater
   * @param parent: Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true), or else simply an object that provides a set of LayoutParams values for root of the returned hierarchy (if {@code attachToParent} is false.)
   * @param attachToParent: Whether the inflated hierarchy should be attached to the parent ViewGroup, or not.
   * @return: Return a new view for this class
   */
  @NonNull
  public static RowThumbnailQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the card view; parent only supplies LayoutParams. addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_thumbnail_quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowThumbnailQuestBinding.bind(root);
  }

  /**
   * bind( View ) method, which looks up the required child views of the given root view.
   * @param rootView: the root view e.g manually inflated
   * @return: RowThumbnailQuestBinding the view binding class
   */
  @NonNull
  public static RowThumbnailQuestBinding bind(@NonNull View rootView) {
    int id;
    // id records each resource as it is tried, so the exception names the first missing view in
    // lookup order.
    missingId: {
      id = R.id.item_quest_info;
      // Taken as a plain View since it is the top of the included layout and is bound separately
      // below.
      View itemQuestInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestInfo == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a missing child of the included layout throws with
      // its own id before quest_name, quest_photo or quest_state is checked.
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

      // The card cast follows the child lookups, so missing children are reported before a wrong
      // root type.
      return new RowThumbnailQuestBinding((MaterialCardView) rootView, binditemQuestInfo, questName,
          questPhoto, questState);
    }
    // getResourceName turns the failing id into a readable "package:id/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
