/*
 * Binds the recommended_events layout: a label TextView, a Material button and an EventList view
 * from the shared guide module. inflate creates the root, attaches it to the parent if asked, and
 * then calls bind. bind checks three ids in order and passes the found views to the private
 * constructor. A missing id ends the lookup with a NullPointerException that carries its resource
 * name.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.dabrowagornicza.R;
import pl.norririo.treespot.guideCommon.event.list.EventList;

public final class RecommendedEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eventThumbnailLabel;

  @NonNull
  public final MaterialButton recommendedEventListSeeMoreButton;

  /**
   * Declared as the EventList type, so the view inflated at recommended_events_list must be that
   * class or a subclass, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final EventList recommendedEventsList;

  private RecommendedEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eventThumbnailLabel,
      @NonNull MaterialButton recommendedEventListSeeMoreButton,
      @NonNull EventList recommendedEventsList) {
    this.rootView = rootView;
    this.eventThumbnailLabel = eventThumbnailLabel;
    this.recommendedEventListSeeMoreButton = recommendedEventListSeeMoreButton;
    this.recommendedEventsList = recommendedEventsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams of the parent's type.
    // The explicit addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recommended_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedEventsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the first view that was
    // missing.
    int id;
    missingId: {
      id = R.id.event_thumbnail_label;
      TextView eventThumbnailLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventThumbnailLabel == null) {
        break missingId;
      }

      // The field name is derived from this id, mixed-case segment included; renaming the id in
      // the layout renames the field and breaks its callers.
      id = R.id.recommended_event_list_seeMoreButton;
      MaterialButton recommendedEventListSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendedEventListSeeMoreButton == null) {
        break missingId;
      }

      id = R.id.recommended_events_list;
      EventList recommendedEventsList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedEventsList == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root must be a ConstraintLayout,
      // otherwise this cast throws ClassCastException.
      return new RecommendedEventsBinding((ConstraintLayout) rootView, eventThumbnailLabel,
          recommendedEventListSeeMoreButton, recommendedEventsList);
    }
    // For example, a layout without the button reports the package name followed by
    // :id/recommended_event_list_seeMoreButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
