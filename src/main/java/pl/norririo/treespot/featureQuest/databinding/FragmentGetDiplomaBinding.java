/*
 * Binds the diploma screen layout, whose root is a CoordinatorLayout, exposing twenty-six typed
 * fields: twenty-five child views found by id and the root itself under the name root. inflate
 * builds the tree from the layout resource and passes its root to bind. bind runs the twenty-five
 * lookups in a fixed order and throws a NullPointerException naming the first id that returns
 * null. It calls the private constructor only when every lookup succeeds. Because root and
 * rootView are filled from the same object, the root field and getRoot always return one view.
 */
package pl.norririo.treespot.featureQuest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import pl.norririo.treespot.featureQuest.R;

public final class FragmentGetDiplomaBinding implements ViewBinding {
  /**
   * The CoordinatorLayout passed to bind; getRoot returns it, and the public root field holds the
   * same instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final ConstraintLayout diplomaFrame;

  @NonNull
  public final TextView diplomaName;

  @NonNull
  public final TextView diplomaText;

  @NonNull
  public final TextView diplomaTitle;

  @NonNull
  public final ImageView durationIcon;

  @NonNull
  public final TextView durationScoreText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView forUser;

  @NonNull
  public final ImageView hintsIcon;

  @NonNull
  public final TextView hintsScoreText;

  @NonNull
  public final TextView hintsText;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView pointsIcon;

  /**
   * Typed only as View, so bind accepts whatever view carries this id, and callers get just the
   * View API without casting.
   */
  @NonNull
  public final View pointsLine;

  @NonNull
  public final View pointsLine2;

  @NonNull
  public final TextView pointsPercent;

  /**
   * Typed SeekBar, giving callers the progress API and seek-change listeners directly.
   */
  @NonNull
  public final SeekBar pointsProgress;

  @NonNull
  public final TextView pointsScoreText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView progressScoreText;

  @NonNull
  public final ImageView questPhoto;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and rootView hold
   * the same object.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ExtendedFloatingActionButton share;

  /**
   * Parameters arrive by position from bind, and many share the TextView or ImageView type, so two
   * swapped arguments of the same type would still compile while wiring views to the wrong fields.
   */
  private FragmentGetDiplomaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView appIcon, @NonNull BottomAppBar bottomAppBar,
      @NonNull ConstraintLayout diplomaFrame, @NonNull TextView diplomaName,
      @NonNull TextView diplomaText, @NonNull TextView diplomaTitle, @NonNull ImageView durationIcon,
      @NonNull TextView durationScoreText, @NonNull TextView durationText, @NonNull TextView forUser,
      @NonNull ImageView hintsIcon, @NonNull TextView hintsScoreText, @NonNull TextView hintsText,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView pointsIcon,
      @NonNull View pointsLine, @NonNull View pointsLine2, @NonNull TextView pointsPercent,
      @NonNull SeekBar pointsProgress, @NonNull TextView pointsScoreText,
      @NonNull TextView pointsText, @NonNull TextView progressScoreText, @NonNull ImageView questPhoto,
      @NonNull CoordinatorLayout root, @NonNull ExtendedFloatingActionButton share) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.bottomAppBar = bottomAppBar;
    this.diplomaFrame = diplomaFrame;
    this.diplomaName = diplomaName;
    this.diplomaText = diplomaText;
    this.diplomaTitle = diplomaTitle;
    this.durationIcon = durationIcon;
    this.durationScoreText = durationScoreText;
    this.durationText = durationText;
    this.forUser = forUser;
    this.hintsIcon = hintsIcon;
    this.hintsScoreText = hintsScoreText;
    this.hintsText = hintsText;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.pointsIcon = pointsIcon;
    this.pointsLine = pointsLine;
    this.pointsLine2 = pointsLine2;
    this.pointsPercent = pointsPercent;
    this.pointsProgress = pointsProgress;
    this.pointsScoreText = pointsScoreText;
    this.pointsText = pointsText;
    this.progressScoreText = progressScoreText;
    this.questPhoto = questPhoto;
    this.root = root;
    this.share = share;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetDiplomaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into layout params
    // until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetDiplomaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so the inflater returns the CoordinatorLayout
    // root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_get_diploma, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetDiplomaBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Each break below leaves this block with id still set to the id just searched, skipping the
    // return so control reaches the error path after the block.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.diploma_frame;
      ConstraintLayout diplomaFrame = ViewBindings.findChildViewById(rootView, id);
      if (diplomaFrame == null) {
        break missingId;
      }

      id = R.id.diploma_name;
      TextView diplomaName = ViewBindings.findChildViewById(rootView, id);
      if (diplomaName == null) {
        break missingId;
      }

      id = R.id.diploma_text;
      TextView diplomaText = ViewBindings.findChildViewById(rootView, id);
      if (diplomaText == null) {
        break missingId;
      }

      id = R.id.diploma_title;
      TextView diplomaTitle = ViewBindings.findChildViewById(rootView, id);
      if (diplomaTitle == null) {
        break missingId;
      }

      // Lookups run in the order written here; reordering them changes only which id is reported
      // when more than one view is missing.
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

      id = R.id.for_user;
      TextView forUser = ViewBindings.findChildViewById(rootView, id);
      if (forUser == null) {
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

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.points_icon;
      ImageView pointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointsIcon == null) {
        break missingId;
      }

      id = R.id.points_line;
      // The two View-typed lookups cannot throw ClassCastException, while each typed one, such as
      // the SeekBar below, throws it when the view under its id is of another class.
      View pointsLine = ViewBindings.findChildViewById(rootView, id);
      if (pointsLine == null) {
        break missingId;
      }

      id = R.id.points_line2;
      View pointsLine2 = ViewBindings.findChildViewById(rootView, id);
      if (pointsLine2 == null) {
        break missingId;
      }

      id = R.id.points_percent;
      TextView pointsPercent = ViewBindings.findChildViewById(rootView, id);
      if (pointsPercent == null) {
        break missingId;
      }

      id = R.id.points_progress;
      SeekBar pointsProgress = ViewBindings.findChildViewById(rootView, id);
      if (pointsProgress == null) {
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

      id = R.id.quest_photo;
      ImageView questPhoto = ViewBindings.findChildViewById(rootView, id);
      if (questPhoto == null) {
        break missingId;
      }

      // The root is used for this field without a lookup. id keeps the quest photo's id, but no
      // break can happen before it changes, and the cast throws ClassCastException if the root is
      // not a CoordinatorLayout.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.share;
      ExtendedFloatingActionButton share = ViewBindings.findChildViewById(rootView, id);
      // Example: if share is the only view absent, the twenty-four earlier lookups pass, id holds
      // the share id, and the message names it; no binding is returned.
      if (share == null) {
        break missingId;
      }

      // rootView is passed twice, once cast here and once as root from the earlier cast, so both
      // fields refer to the same view.
      return new FragmentGetDiplomaBinding((CoordinatorLayout) rootView, appIcon, bottomAppBar,
          diplomaFrame, diplomaName, diplomaText, diplomaTitle, durationIcon, durationScoreText,
          durationText, forUser, hintsIcon, hintsScoreText, hintsText, imageView2, imageView3,
          pointsIcon, pointsLine, pointsLine2, pointsPercent, pointsProgress, pointsScoreText,
          pointsText, progressScoreText, questPhoto, root, share);
    }
    // getResourceName returns the full resource name in package:type/entry form, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
