/*
 * Binds the twenty-two views of the fragment_quest_summary layout to public final fields. These
 * include the app bar, score texts and icons, a CircularProgressBar from an external library, a
 * FlexboxLayout, a Guideline, buttons and a ProgressBar. inflate inflates the layout without
 * attaching it, optionally adds it to the parent, and passes the root to bind. bind resolves the
 * ids one after another and throws a NullPointerException with the resource name of the first one
 * that is absent. Only a complete set reaches the private constructor, so no field of a returned
 * instance is null.
 */
package pl.norririo.treespot.featureQuest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import pl.norririo.treespot.featureQuest.R;

public final class FragmentQuestSummaryBinding implements ViewBinding {
  /**
   * The layout root is stored as ConstraintLayout through the cast in bind and returned unchanged
   * by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final ImageView durationIcon;

  @NonNull
  public final TextView durationScoreText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final MaterialButton fillInPassword;

  @NonNull
  public final TextView gameScore;

  /**
   * gameScoreProgress is a CircularProgressBar from the com.mikhaellopez library. It is a separate
   * widget from questSummaryProgress, which is a platform ProgressBar.
   */
  @NonNull
  public final CircularProgressBar gameScoreProgress;

  @NonNull
  public final ExtendedFloatingActionButton getDiploma;

  /**
   * A Guideline is a ConstraintLayout helper view. It is required here like any other view, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView hintsIcon;

  @NonNull
  public final TextView hintsScoreText;

  @NonNull
  public final TextView hintsText;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * The FlexboxLayout from the Google flexbox library is held only as a container; none of its
   * children is bound by this class.
   */
  @NonNull
  public final FlexboxLayout passwordFlexLayout;

  @NonNull
  public final TextView passwordHeader;

  @NonNull
  public final ImageView pointsIcon;

  @NonNull
  public final TextView pointsScoreText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView progressScoreText;

  @NonNull
  public final TextView questName;

  @NonNull
  public final ProgressBar questSummaryProgress;

  @NonNull
  public final TextView summaryHeader;

  /**
   * The parameter order matches the field order, and bind passes its arguments in that same order.
   * Adding a view therefore means changing the field list, this signature and the call in bind
   * together.
   */
  private FragmentQuestSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull ImageView durationIcon,
      @NonNull TextView durationScoreText, @NonNull TextView durationText,
      @NonNull MaterialButton fillInPassword, @NonNull TextView gameScore,
      @NonNull CircularProgressBar gameScoreProgress,
      @NonNull ExtendedFloatingActionButton getDiploma, @NonNull Guideline guidelineCenter,
      @NonNull ImageView hintsIcon, @NonNull TextView hintsScoreText, @NonNull TextView hintsText,
      @NonNull LinearLayout infoLayout, @NonNull FlexboxLayout passwordFlexLayout,
      @NonNull TextView passwordHeader, @NonNull ImageView pointsIcon,
      @NonNull TextView pointsScoreText, @NonNull TextView pointsText,
      @NonNull TextView progressScoreText, @NonNull TextView questName,
      @NonNull ProgressBar questSummaryProgress, @NonNull TextView summaryHeader) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.durationIcon = durationIcon;
    this.durationScoreText = durationScoreText;
    this.durationText = durationText;
    this.fillInPassword = fillInPassword;
    this.gameScore = gameScore;
    this.gameScoreProgress = gameScoreProgress;
    this.getDiploma = getDiploma;
    this.guidelineCenter = guidelineCenter;
    this.hintsIcon = hintsIcon;
    this.hintsScoreText = hintsScoreText;
    this.hintsText = hintsText;
    this.infoLayout = infoLayout;
    this.passwordFlexLayout = passwordFlexLayout;
    this.passwordHeader = passwordHeader;
    this.pointsIcon = pointsIcon;
    this.pointsScoreText = pointsScoreText;
    this.pointsText = pointsText;
    this.progressScoreText = progressScoreText;
    this.questName = questName;
    this.questSummaryProgress = questSummaryProgress;
    this.summaryHeader = summaryHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach the root; attaching is done afterwards by addView. This
   * way bind always receives the standalone root. A true attachToParent with a null parent fails
   * at addView.
   */
  @NonNull
  public static FragmentQuestSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quest_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ids in the order bottom_app_bar, duration_icon and so on through summary_header.
   * The first missing one ends the search, and the ids after it are not checked.
   */
  @NonNull
  public static FragmentQuestSummaryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so that its resource name can be reported.
    int id;
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.duration_icon;
      ImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.duration_score_text;
      TextView durationScoreText = ViewBindings.findChildViewById(rootView, id);
      if (durationScoreText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.fill_in_password;
      MaterialButton fillInPassword = ViewBindings.findChildViewById(rootView, id);
      if (fillInPassword == null) {
        break missingId;
      }

      id = R.id.game_score;
      TextView gameScore = ViewBindings.findChildViewById(rootView, id);
      if (gameScore == null) {
        break missingId;
      }

      // Looked up through the same generic helper as the platform widgets, with the result type
      // taken from the variable. A view of another class under this id fails with a
      // ClassCastException at the assignment.
      id = R.id.game_score_progress;
      CircularProgressBar gameScoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (gameScoreProgress == null) {
        break missingId;
      }

      id = R.id.get_diploma;
      ExtendedFloatingActionButton getDiploma = ViewBindings.findChildViewById(rootView, id);
      if (getDiploma == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.hints_icon;
      ImageView hintsIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintsIcon == null) {
        break missingId;
      }

      id = R.id.hints_score_text;
      TextView hintsScoreText = ViewBindings.findChildViewById(rootView, id);
      if (hintsScoreText == null) {
        break missingId;
      }

      id = R.id.hints_text;
      TextView hintsText = ViewBindings.findChildViewById(rootView, id);
      if (hintsText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.password_flex_layout;
      FlexboxLayout passwordFlexLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordFlexLayout == null) {
        break missingId;
      }

      id = R.id.password_header;
      TextView passwordHeader = ViewBindings.findChildViewById(rootView, id);
      if (passwordHeader == null) {
        break missingId;
      }

      id = R.id.points_icon;
      ImageView pointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointsIcon == null) {
        break missingId;
      }

      id = R.id.points_score_text;
      TextView pointsScoreText = ViewBindings.findChildViewById(rootView, id);
      if (pointsScoreText == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.progress_score_text;
      TextView progressScoreText = ViewBindings.findChildViewById(rootView, id);
      if (progressScoreText == null) {
        break missingId;
      }

      id = R.id.quest_name;
      TextView questName = ViewBindings.findChildViewById(rootView, id);
      if (questName == null) {
        break missingId;
      }

      id = R.id.quest_summary_progress;
      ProgressBar questSummaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (questSummaryProgress == null) {
        break missingId;
      }

      id = R.id.summary_header;
      TextView summaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (summaryHeader == null) {
        break missingId;
      }

      // All twenty-two lookups have succeeded at this point. The root is cast to ConstraintLayout,
      // which throws if the layout's root is of another class.
      return new FragmentQuestSummaryBinding((ConstraintLayout) rootView, bottomAppBar,
          durationIcon, durationScoreText, durationText, fillInPassword, gameScore,
          gameScoreProgress, getDiploma, guidelineCenter, hintsIcon, hintsScoreText, hintsText,
          infoLayout, passwordFlexLayout, passwordHeader, pointsIcon, pointsScoreText, pointsText,
          progressScoreText, questName, questSummaryProgress, summaryHeader);
    }
    // id was set just before the lookup that failed, so it names that view. For example, a layout
    // without hints_text yields a message ending in :id/hints_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
