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

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import pl.norririo.treespot.featureQuest.R;

/**
 * A view binding class for the R.layout.view_quest_home_progress layout file.
 * @see R.layout#view_quest_home_progress
 */
public final class ViewQuestHomeProgressBinding implements ViewBinding {
  /**
   * circleBg is typed as plain View, so a view of any class with id circle_bg satisfies the
   * binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View circleBg;

  @NonNull
  public final TextView circleLetter;

  @NonNull
  public final CircularProgressBar userScoreProgress;

  private ViewQuestHomeProgressBinding(@NonNull ConstraintLayout rootView, @NonNull View circleBg,
      @NonNull TextView circleLetter, @NonNull CircularProgressBar userScoreProgress) {
    this.rootView = rootView;
    this.circleBg = circleBg;
    this.circleLetter = circleLetter;
    this.userScoreProgress = userScoreProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the R.layout.view_quest_home_progress layout file.
   * @see R.layout#view_quest_home_progress
   * @param inflater: the standard LayoutInflater
   * @return: Return a new view for this class
   */
  @NonNull
  public static ViewQuestHomeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the R.layout.view_quest_home_progress layout file.
   * @see R.layout#view_quest_home_progress
   * @param inflater: the standard LayoutInflater
   * @param parent: Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true), or else simply an object that provides a set of LayoutParams values for root of the returned hierarchy (if {@code attachToParent} is false.)
   * @param attachToParent: Whether the inflated hierarchy should be attached to the parent ViewGroup, or not.
   * @return: Return a new view for this class
   */
  @NonNull
  public static ViewQuestHomeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is this layout's ConstraintLayout; parent only supplies
    // LayoutParams. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_quest_home_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ViewQuestHomeProgressBinding.bind(root);
  }

  /**
   * bind( View ) method, which looks up the required child views of the given root view.
   * @param rootView: the root view e.g manually inflated
   * @return: ViewQuestHomeProgressBinding the view binding class
   */
  @NonNull
  public static ViewQuestHomeProgressBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last resource tried, so the exception names the first missing view in the order
    // circle_bg, circle_letter, user_score_progress.
    missingId: {
      id = R.id.circle_bg;
      View circleBg = ViewBindings.findChildViewById(rootView, id);
      if (circleBg == null) {
        break missingId;
      }

      id = R.id.circle_letter;
      TextView circleLetter = ViewBindings.findChildViewById(rootView, id);
      if (circleLetter == null) {
        break missingId;
      }

      id = R.id.user_score_progress;
      // The assignment casts to CircularProgressBar, so a view with this id of another class
      // throws ClassCastException rather than the missing-view exception.
      CircularProgressBar userScoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (userScoreProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a ConstraintLayout; this is checked only
      // after all children are found.
      return new ViewQuestHomeProgressBinding((ConstraintLayout) rootView, circleBg, circleLetter,
          userScoreProgress);
    }
    // Resources.NotFoundException replaces this message if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
