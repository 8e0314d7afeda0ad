/*
 * Binds the continue-quests layout, giving typed access to a MaterialButton, a text view and a
 * QuestList, plus the root under two names. inflate builds the view tree and passes its root to
 * bind. bind looks up the three children in turn and constructs the binding when all exist;
 * otherwise it throws, naming the first missing id. recommendedListLayout is never looked up by
 * id: bind takes it from the root, so it and getRoot refer to one object.
 */
package pl.norririo.treespot.featureQuest.databinding;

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

import pl.norririo.treespot.featureQuest.R;
import pl.norririo.treespot.questCommon.quest.list.QuestList;

public final class ContinueQuestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton allStartedQuests;

  @NonNull
  public final TextView continueGameText;

  /**
   * Not a child view: it is the layout root, the same instance getRoot returns, so changes made
   * through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout recommendedListLayout;

  @NonNull
  public final QuestList startedQuestsList;

  private ContinueQuestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton allStartedQuests, @NonNull TextView continueGameText,
      @NonNull ConstraintLayout recommendedListLayout, @NonNull QuestList startedQuestsList) {
    this.rootView = rootView;
    this.allStartedQuests = allStartedQuests;
    this.continueGameText = continueGameText;
    this.recommendedListLayout = recommendedListLayout;
    this.startedQuestsList = startedQuestsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContinueQuestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContinueQuestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.continue_quests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContinueQuestsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.all_started_quests;
      MaterialButton allStartedQuests = ViewBindings.findChildViewById(rootView, id);
      if (allStartedQuests == null) {
        break missingId;
      }

      id = R.id.continue_game_text;
      TextView continueGameText = ViewBindings.findChildViewById(rootView, id);
      if (continueGameText == null) {
        break missingId;
      }

      // There is no lookup and no null check here, so this step can never be the reported missing
      // view; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout recommendedListLayout = (ConstraintLayout) rootView;

      id = R.id.started_quests_list;
      QuestList startedQuestsList = ViewBindings.findChildViewById(rootView, id);
      // Example: if only the quest list is absent, the button and text lookups succeed, id holds
      // the list's id, and that name appears in the exception.
      if (startedQuestsList == null) {
        break missingId;
      }

      return new ContinueQuestsBinding((ConstraintLayout) rootView, allStartedQuests,
          continueGameText, recommendedListLayout, startedQuestsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
