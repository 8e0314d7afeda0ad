/*
 * Holds references into the fragment_quest_home layout: one scroll view and two included sections.
 * Each section is wrapped in its own binding, ContinueQuestsBinding and IntroQuestsListBinding, so
 * its children are reached through that object. inflate inflates the layout and hands the root to
 * bind. bind looks up the three ids in order, throws a NullPointerException naming the first
 * missing one, and otherwise builds the instance.
 */
package pl.norririo.treespot.featureQuest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.featureQuest.R;

public final class FragmentQuestHomeBinding implements ViewBinding {
  /**
   * This root is typed as CoordinatorLayout rather than ConstraintLayout, and bind casts the root
   * view to this class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContinueQuestsBinding continueQuests;

  @NonNull
  public final IntroQuestsListBinding introQuestsList;

  @NonNull
  public final NestedScrollView questHomeScrollView;

  private FragmentQuestHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContinueQuestsBinding continueQuests, @NonNull IntroQuestsListBinding introQuestsList,
      @NonNull NestedScrollView questHomeScrollView) {
    this.rootView = rootView;
    this.continueQuests = continueQuests;
    this.introQuestsList = introQuestsList;
    this.questHomeScrollView = questHomeScrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to resolve the root's layout params. The root is added with addView
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quest_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each nested binding is created as soon as its container view is found. A missing
   * continue_quests therefore stops the method before intro_quests_list is examined.
   */
  @NonNull
  public static FragmentQuestHomeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so that its resource name can be reported.
    int id;
    missingId: {
      id = R.id.continue_quests;
      View continueQuests = ViewBindings.findChildViewById(rootView, id);
      if (continueQuests == null) {
        break missingId;
      }
      ContinueQuestsBinding bindcontinueQuests = ContinueQuestsBinding.bind(continueQuests);

      id = R.id.intro_quests_list;
      View introQuestsList = ViewBindings.findChildViewById(rootView, id);
      if (introQuestsList == null) {
        break missingId;
      }
      IntroQuestsListBinding bindintroQuestsList = IntroQuestsListBinding.bind(introQuestsList);

      id = R.id.quest_home_scroll_view;
      NestedScrollView questHomeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (questHomeScrollView == null) {
        break missingId;
      }

      return new FragmentQuestHomeBinding((CoordinatorLayout) rootView, bindcontinueQuests,
          bindintroQuestsList, questHomeScrollView);
    }
    // id still holds the lookup that failed, so its resource name goes into the message. For
    // example, when only the scroll view is absent, the name is the one for
    // quest_home_scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
