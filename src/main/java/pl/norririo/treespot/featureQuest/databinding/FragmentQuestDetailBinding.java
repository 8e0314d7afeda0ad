/*
 * Holds direct references to the views of the fragment_quest_detail layout, so callers can reach
 * them without repeated lookups. Callers get an instance through inflate, which inflates the
 * layout and passes the root to bind, or they call bind directly on a root that is already
 * inflated. bind looks up each required view by id and throws a NullPointerException naming the
 * first id it cannot find. Only when every lookup succeeds does it run the private constructor, so
 * every public field of a returned instance is set. The item_quest_info child is wrapped in its
 * own RowQuestInfoBinding rather than kept as a plain view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import pl.norririo.treespot.commonUi.LocationView;
import pl.norririo.treespot.featureQuest.R;
import pl.norririo.treespot.featureQuest.view.QuestStatusView;

public final class FragmentQuestDetailBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed only through getRoot. It is typed as
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton actionButton;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final ImageView distanceBg;

  @NonNull
  public final MaterialButton downloadMultimediaButton;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LocationView itemLocationInfo;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view.
   * RowQuestInfoBinding.bind builds it from the view with id item_quest_info, so that row's own
   * children are reached through this object.
   */
  @NonNull
  public final RowQuestInfoBinding itemQuestInfo;

  @NonNull
  public final TextView multimediaMessage;

  @NonNull
  public final ConstraintLayout multimediaRequiredLayout;

  @NonNull
  public final TextView questDescription;

  @NonNull
  public final AppBarLayout questDetailAppBarLayout;

  @NonNull
  public final ProgressBar questDetailProgress;

  @NonNull
  public final TextView questName;

  @NonNull
  public final ImageView questPhoto;

  @NonNull
  public final QuestStatusView questProgress;

  @NonNull
  public final NestedScrollView questScrollPanel;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the
   * arguments is null. The constructor just stores them.
   */
  private FragmentQuestDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton actionButton, @NonNull BottomAppBar bottomAppBar,
      @NonNull ImageView distanceBg, @NonNull MaterialButton downloadMultimediaButton,
      @NonNull LinearLayout infoLayout, @NonNull LocationView itemLocationInfo,
      @NonNull RowQuestInfoBinding itemQuestInfo, @NonNull TextView multimediaMessage,
      @NonNull ConstraintLayout multimediaRequiredLayout, @NonNull TextView questDescription,
      @NonNull AppBarLayout questDetailAppBarLayout, @NonNull ProgressBar questDetailProgress,
      @NonNull TextView questName, @NonNull ImageView questPhoto,
      @NonNull QuestStatusView questProgress, @NonNull NestedScrollView questScrollPanel) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bottomAppBar = bottomAppBar;
    this.distanceBg = distanceBg;
    this.downloadMultimediaButton = downloadMultimediaButton;
    this.infoLayout = infoLayout;
    this.itemLocationInfo = itemLocationInfo;
    this.itemQuestInfo = itemQuestInfo;
    this.multimediaMessage = multimediaMessage;
    this.multimediaRequiredLayout = multimediaRequiredLayout;
    this.questDescription = questDescription;
    this.questDetailAppBarLayout = questDetailAppBarLayout;
    this.questDetailProgress = questDetailProgress;
    this.questName = questName;
    this.questPhoto = questPhoto;
    this.questProgress = questProgress;
    this.questScrollPanel = questScrollPanel;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout, so callers can
   * attach or return the whole layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentQuestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params are resolved against it;
   * attaching is done separately by addView. With attachToParent true, a null parent fails at
   * addView, so a parent is required in that case.
   */
  @NonNull
  public static FragmentQuestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quest_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and stops at the first missing one. Only that id is
   * reported, and the ids after it are never looked up.
   */
  @NonNull
  public static FragmentQuestDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so that its resource name can be reported.
    int id;
    // id is reassigned before each lookup, so when a break leaves this labeled block it still
    // holds the id that failed.
    missingId: {
      id = R.id.action_button;
      ExtendedFloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.distance_bg;
      ImageView distanceBg = ViewBindings.findChildViewById(rootView, id);
      if (distanceBg == null) {
        break missingId;
      }

      id = R.id.download_multimedia_button;
      MaterialButton downloadMultimediaButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadMultimediaButton == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.item_location_info;
      LocationView itemLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationInfo == null) {
        break missingId;
      }

      id = R.id.item_quest_info;
      View itemQuestInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestInfo == null) {
        break missingId;
      }
      // The nested binding is built right after its container view is found, before the remaining
      // lookups continue.
      RowQuestInfoBinding binditemQuestInfo = RowQuestInfoBinding.bind(itemQuestInfo);

      id = R.id.multimedia_message;
      TextView multimediaMessage = ViewBindings.findChildViewById(rootView, id);
      if (multimediaMessage == null) {
        break missingId;
      }

      id = R.id.multimedia_required_layout;
      ConstraintLayout multimediaRequiredLayout = ViewBindings.findChildViewById(rootView, id);
      if (multimediaRequiredLayout == null) {
        break missingId;
      }

      id = R.id.quest_description;
      TextView questDescription = ViewBindings.findChildViewById(rootView, id);
      if (questDescription == null) {
        break missingId;
      }

      id = R.id.quest_detail_app_bar_layout;
      AppBarLayout questDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (questDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.quest_detail_progress;
      ProgressBar questDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (questDetailProgress == null) {
        break missingId;
      }

      id = R.id.quest_name;
      TextView questName = ViewBindings.findChildViewById(rootView, id);
      if (questName == null) {
        break missingId;
      }

      id = R.id.quest_photo;
      ImageView questPhoto = ViewBindings.findChildViewById(rootView, id);
      if (questPhoto == null) {
        break missingId;
      }

      id = R.id.quest_progress;
      QuestStatusView questProgress = ViewBindings.findChildViewById(rootView, id);
      if (questProgress == null) {
        break missingId;
      }

      id = R.id.quest_scroll_panel;
      NestedScrollView questScrollPanel = ViewBindings.findChildViewById(rootView, id);
      if (questScrollPanel == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have succeeded. The cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new FragmentQuestDetailBinding((ConstraintLayout) rootView, actionButton, bottomAppBar,
          distanceBg, downloadMultimediaButton, infoLayout, itemLocationInfo, binditemQuestInfo,
          multimediaMessage, multimediaRequiredLayout, questDescription, questDetailAppBarLayout,
          questDetailProgress, questName, questPhoto, questProgress, questScrollPanel);
    }
    // getResourceName turns the numeric id into the package:type/entry form. For example, if
    // quest_photo is absent from the layout, the message ends with :id/quest_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
