package pl.norririo.treespot.featureQuest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.featureQuest.R;

/**
 * A view binding class for the R.layout.row_quest_info layout file.
 * @see R.layout#row_quest_info
 */
public final class RowQuestInfoBinding implements ViewBinding {
  /**
   * Used on its own and as the nested binding for item_quest_info in RowQuestBinding and
   * RowThumbnailQuestBinding, where bind receives the included view instead of an inflated root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView questDuration;

  @NonNull
  public final AppCompatTextView questLength;

  private RowQuestInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView questDuration, @NonNull AppCompatTextView questLength) {
    this.rootView = rootView;
    this.questDuration = questDuration;
    this.questLength = questLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the R.layout.row_quest_info layout file.
   * @see R.layout#row_quest_info
   * @param inflater: the standard LayoutInflater
   * @return: Return a new view for this class
   */
  @NonNull
  public static RowQuestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the R.layout.row_quest_info layout file.
   * @see R.layout#row_quest_info
   * @param inflater: the standard LayoutInflater
   * @param parent: Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true), or else simply an object that provides a set of LayoutParams values for root of the returned hierarchy (if {@code attachToParent} is false.)
   * @param attachToParent: Whether the inflated hierarchy should be attached to the parent ViewGroup, or not.
   * @return: Return a new view for this class
   */
  @NonNull
  public static RowQuestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is this layout's ConstraintLayout; parent only
    // supplies LayoutParams. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.row_quest_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowQuestInfoBinding.bind(root);
  }

  /**
   * bind( View ) method, which looks up the required child views of the given root view.
   * @param rootView: the root view e.g manually inflated
   * @return: RowQuestInfoBinding the view binding class
   */
  @NonNull
  public static RowQuestInfoBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last resource tried, so a missing quest_duration is reported even if
    // quest_length is missing too.
    missingId: {
      id = R.id.quest_duration;
      // Both views must be AppCompatTextView or a subclass, or the assignment throws
      // ClassCastException.
      AppCompatTextView questDuration = ViewBindings.findChildViewById(rootView, id);
      if (questDuration == null) {
        break missingId;
      }

      id = R.id.quest_length;
      AppCompatTextView questLength = ViewBindings.findChildViewById(rootView, id);
      if (questLength == null) {
        break missingId;
      }

      // When reached from an including row, this cast applies to the included view, which
      // therefore must be a ConstraintLayout.
      return new RowQuestInfoBinding((ConstraintLayout) rootView, questDuration, questLength);
    }
    // The resource name tells callers of the including rows which inner view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
