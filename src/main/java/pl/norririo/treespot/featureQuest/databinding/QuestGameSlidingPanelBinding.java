package pl.norririo.treespot.featureQuest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.norririo.framework.treespot_quest_framework.view.FullScreenAwareSlidingPanel;
import pl.norririo.treespot.featureQuest.R;

/**
 * A view binding class for the R.layout.quest_game_sliding_panel layout file.
 * @see R.layout#quest_game_sliding_panel
 */
public final class QuestGameSlidingPanelBinding implements ViewBinding {
  /**
   * No child views are looked up, so the binding holds only the root panel.
   */
  @NonNull
  private final FullScreenAwareSlidingPanel rootView;

  private QuestGameSlidingPanelBinding(@NonNull FullScreenAwareSlidingPanel rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FullScreenAwareSlidingPanel getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the R.layout.quest_game_sliding_panel layout file.
   * @see R.layout#quest_game_sliding_panel
   * @param inflater: the standard LayoutInflater
   * @return: Return a new view for this class
   */
  @NonNull
  public static QuestGameSlidingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the R.layout.quest_game_sliding_panel layout file.
   * @see R.layout#quest_game_sliding_panel
   * @param inflater: the standard LayoutInflater
   * @param parent: Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true), or else simply an object that provides a set of LayoutParams values for root of the returned hierarchy (if {@code attachToParent} is false.)
   * @param attachToParent: Whether the inflated hierarchy should be attached to the parent ViewGroup, or not.
   * @return: Return a new view for this class
   */
  @NonNull
  public static QuestGameSlidingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the panel itself; parent only supplies LayoutParams. A
    // null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.quest_game_sliding_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return QuestGameSlidingPanelBinding.bind(root);
  }

  /**
   * bind( View ) method, which binds the given root view.
   * @param rootView: the root view e.g manually inflated
   * @return: QuestGameSlidingPanelBinding the view binding class
   */
  @NonNull
  public static QuestGameSlidingPanelBinding bind(@NonNull View rootView) {
    // A null root is rejected here, since the cast below would otherwise pass null into the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the top view is a FullScreenAwareSlidingPanel.
    return new QuestGameSlidingPanelBinding((FullScreenAwareSlidingPanel) rootView);
  }
}
