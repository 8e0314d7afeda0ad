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

/**
 * A view binding class for the R.layout.intro_quests_list layout file.
 * @see R.layout#intro_quests_list
 */
public final class IntroQuestsListBinding implements ViewBinding {
  /**
   * The root ConstraintLayout is also exposed as recommendedListLayout, so both fields always hold
   * the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton allQuests;

  @NonNull
  public final QuestList questsList;

  @NonNull
  public final TextView questsText;

  @NonNull
  public final ConstraintLayout recommendedListLayout;

  private IntroQuestsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton allQuests, @NonNull QuestList questsList,
      @NonNull TextView questsText, @NonNull ConstraintLayout recommendedListLayout) {
    this.rootView = rootView;
    this.allQuests = allQuests;
    this.questsList = questsList;
    this.questsText = questsText;
    this.recommendedListLayout = recommendedListLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the R.layout.intro_quests_list layout file.
   * @see R.layout#intro_quests_list
   * @param inflater: the standard LayoutInflater
   * @return: Return a new view for this class
   */
  @NonNull
  public static IntroQuestsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the R.layout.intro_quests_list layout file.
   * @see R.layout#intro_quests_list
   * @param inflater: the standard LayoutInflater
   * @param parent: Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true), or else simply an object that provides a set of LayoutParams values for root of the returned hierarchy (if {@code attachToParent} is false.)
   * @param attachToParent: Whether the inflated hierarchy should be attached to the parent ViewGroup, or not.
   * @return: Return a new view for this class
   */
  @NonNull
  public static IntroQuestsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root is the layout's own top view; parent, if
    // given, only supplies LayoutParams. attachToParent true needs a non-null parent, or addView
    // fails.
    View root = inflater.inflate(R.layout.intro_quests_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return IntroQuestsListBinding.bind(root);
  }

  /**
   * bind( View ) method, which looks up the required child views of the given root view.
   * @param rootView: the root view
   * @return: IntroQuestsListBinding the view binding class
   */
  @NonNull
  public static IntroQuestsListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the resource last looked up, so a break out of this block reports the first
    // missing view. The lookup order decides which view is named.
    missingId: {
      id = R.id.all_quests;
      MaterialButton allQuests = ViewBindings.findChildViewById(rootView, id);
      if (allQuests == null) {
        break missingId;
      }

      id = R.id.quests_list;
      QuestList questsList = ViewBindings.findChildViewById(rootView, id);
      if (questsList == null) {
        break missingId;
      }

      id = R.id.quests_text;
      TextView questsText = ViewBindings.findChildViewById(rootView, id);
      if (questsText == null) {
        break missingId;
      }

      // The root doubles as the recommended list layout; the cast throws ClassCastException unless
      // the top view is a ConstraintLayout.
      ConstraintLayout recommendedListLayout = (ConstraintLayout) rootView;

      return new IntroQuestsListBinding((ConstraintLayout) rootView, allQuests, questsList,
          questsText, recommendedListLayout);
    }
    // getResourceName returns a "package:type/entry" string, e.g. one ending in "id/quests_text"
    // when the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
