/*
 * Binds the quest description panel layout, whose root is a LinearLayout, to five typed child
 * views: two texts, a hint image, a show control typed as TextView, and a NestedScrollView.
 * inflate creates the tree from the layout resource and delegates to bind. bind checks each id in
 * the order description, hint, scroll panel, show, counter. The binding is built only after all
 * five are found; otherwise bind throws a NullPointerException carrying the resource name of the
 * first absent id.
 */
package pl.norririo.treespot.featureQuest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.featureQuest.R;

public final class FragmentDescriptionPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView hintButton;

  @NonNull
  public final NestedScrollView questScrollPanel;

  /**
   * Typed as TextView, so any view under this id that is a TextView or a subclass of it satisfies
   * bind.
   */
  @NonNull
  public final TextView showButton;

  @NonNull
  public final TextView taskCounter;

  private FragmentDescriptionPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ImageView hintButton,
      @NonNull NestedScrollView questScrollPanel, @NonNull TextView showButton,
      @NonNull TextView taskCounter) {
    this.rootView = rootView;
    this.description = description;
    this.hintButton = hintButton;
    this.questScrollPanel = questScrollPanel;
    this.showButton = showButton;
    this.taskCounter = taskCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDescriptionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDescriptionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when attachToParent is true, so bind always sees the
    // LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_description_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDescriptionPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hint_button;
      ImageView hintButton = ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        // Example: if the hint image and the task counter are both missing, bind stops here and
        // reports only the hint's id; the counter's absence shows up only once the hint is
        // restored.
        break missingId;
      }

      id = R.id.quest_scroll_panel;
      NestedScrollView questScrollPanel = ViewBindings.findChildViewById(rootView, id);
      if (questScrollPanel == null) {
        break missingId;
      }

      id = R.id.show_button;
      TextView showButton = ViewBindings.findChildViewById(rootView, id);
      if (showButton == null) {
        break missingId;
      }

      id = R.id.task_counter;
      TextView taskCounter = ViewBindings.findChildViewById(rootView, id);
      if (taskCounter == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, and only after all
      // five lookups have passed.
      return new FragmentDescriptionPanelBinding((LinearLayout) rootView, description, hintButton,
          questScrollPanel, showButton, taskCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
