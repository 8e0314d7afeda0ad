/*
 * Holds the views of the level list layout as typed fields, so callers need no lookups by id. Both
 * inflate overloads build the layout and hand its root to bind. bind looks up each of the four
 * required children in turn and builds the binding only when all are found. Otherwise it throws
 * with the name of the first missing view. getRoot returns the top view, which bind casts to
 * ConstraintLayout, so the layout's root must be of that type.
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
import pl.norririo.treespot.featureQuest.level.view.LevelList;

/**
 * Views of the fragment_level_list layout that the code uses.
 */
public final class FragmentLevelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final LevelList levelList;

  @NonNull
  public final TextView levelListInfoText;

  @NonNull
  public final ProgressBar levelListProgress;

  private FragmentLevelListBinding(@NonNull ConstraintLayout rootView, @NonNull BottomAppBar bottomAppBar, @NonNull LevelList levelList, @NonNull TextView levelListInfoText, @NonNull ProgressBar levelListProgress) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.levelList = levelList;
    this.levelListInfoText = levelListInfoText;
    this.levelListProgress = levelListProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand afterwards. The parent is still
    // passed so the root's layout parameters are resolved against it. When attachToParent is true
    // the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_level_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLevelListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the error below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.level_list;
      LevelList levelList = ViewBindings.findChildViewById(rootView, id);
      if (levelList == null) {
        break missingId;
      }

      id = R.id.level_list_info_text;
      TextView levelListInfoText = ViewBindings.findChildViewById(rootView, id);
      if (levelListInfoText == null) {
        break missingId;
      }

      id = R.id.level_list_progress;
      ProgressBar levelListProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelListProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout.
      return new FragmentLevelListBinding((ConstraintLayout) rootView, bottomAppBar, levelList, levelListInfoText, levelListProgress);
    }
    // The numeric id becomes its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
