/*
 * Gives typed access to the four views of the fragment_quest_list layout: the bottom app bar, an
 * info text, a progress bar and the QuestList view. As in the other quest bindings, inflate
 * inflates the layout without attaching it and then calls bind. bind resolves each id in turn and
 * either returns a fully populated instance or throws a NullPointerException naming the first id
 * it could not find.
 */
package pl.norririo.treespot.featureQuest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.featureQuest.R;
import pl.norririo.treespot.questCommon.quest.list.QuestList;

public final class FragmentQuestListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ProgressBar progress;

  /**
   * QuestList comes from the questCommon module. It is looked up and cast like any platform
   * widget, so the view under quest_list must be of that class.
   */
  @NonNull
  public final QuestList questList;

  private FragmentQuestListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull TextView infoText, @NonNull ProgressBar progress,
      @NonNull QuestList questList) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.infoText = infoText;
    this.progress = progress;
    this.questList = questList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quest_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order bottom_app_bar, info_text, progress, quest_list. For example, if both
   * progress and quest_list are missing, only progress is named in the exception.
   */
  @NonNull
  public static FragmentQuestListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so that its resource name can be reported.
    int id;
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.quest_list;
      QuestList questList = ViewBindings.findChildViewById(rootView, id);
      if (questList == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentQuestListBinding((ConstraintLayout) rootView, bottomAppBar, infoText,
          progress, questList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
