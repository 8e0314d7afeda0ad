package pl.norririo.treespot.featureQuest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.featureQuest.R;

/**
 * A view binding class for the R.layout.view_quest_profile_progress layout file.
 * @see R.layout#view_quest_profile_progress
 */
public final class ViewQuestProfileProgressBinding implements ViewBinding {
  /**
   * Root is typed as plain View because it is the parent passed to inflate, not a view created
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageLevel;

  @NonNull
  public final TextView levelName;

  @NonNull
  public final TextView nextLevelText;

  private ViewQuestProfileProgressBinding(@NonNull View rootView, @NonNull ImageView imageLevel,
      @NonNull TextView levelName, @NonNull TextView nextLevelText) {
    this.rootView = rootView;
    this.imageLevel = imageLevel;
    this.levelName = levelName;
    this.nextLevelText = nextLevelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the R.layout.view_quest_profile_progress layout file into the parent and binds it.
   * @see R.layout#view_quest_profile_progress
   * @param inflater: the standard LayoutInflater
   * @param parent: the view the layout is inflated into and bound from
   * @return: Return a new view for this class
   */
  @NonNull
  public static ViewQuestProfileProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory: the layout's views are added straight into it and then bound from it,
    // so there is no overload without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; its return value is unused because binding
    // searches parent directly.
    inflater.inflate(R.layout.view_quest_profile_progress, parent);
    // Bound against parent, so getRoot returns the caller's container.
    return ViewQuestProfileProgressBinding.bind(parent);
  }

  /**
   * bind( View ) method, which looks up the required child views of the given root view.
   * @param rootView: the root view e.g manually inflated
   * @return: ViewQuestProfileProgressBinding the view binding class
   */
  @NonNull
  public static ViewQuestProfileProgressBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last resource tried, so the first missing view in the order image_level,
    // level_name, next_level_text is reported.
    missingId: {
      id = R.id.image_level;
      ImageView imageLevel = ViewBindings.findChildViewById(rootView, id);
      if (imageLevel == null) {
        break missingId;
      }

      id = R.id.level_name;
      TextView levelName = ViewBindings.findChildViewById(rootView, id);
      if (levelName == null) {
        break missingId;
      }

      id = R.id.next_level_text;
      TextView nextLevelText = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelText == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View is accepted as root.
      return new ViewQuestProfileProgressBinding(rootView, imageLevel, levelName, nextLevelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
