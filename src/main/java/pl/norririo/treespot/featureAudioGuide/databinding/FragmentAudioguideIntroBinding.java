/*
 * Binds the audio-guide intro layout: its ConstraintLayout root, a BottomAppBar, a text view for
 * the empty state, and a TripList. inflate builds the view tree from the layout resource and hands
 * the root to bind. bind resolves the three children in a fixed order and throws on the first one
 * absent, so a returned binding never carries a null view.
 */
package pl.norririo.treespot.featureAudioGuide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.featureAudioGuide.R;
import pl.norririo.treespot.guideCommon.trip.list.TripList;

public final class FragmentAudioguideIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView emptyList;

  /**
   * Looked up as a TripList; if the view under this id is of another class, the assignment in bind
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final TripList recyclerView;

  private FragmentAudioguideIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull TextView emptyList,
      @NonNull TripList recyclerView) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.emptyList = emptyList;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioguideIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is in no container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioguideIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so bind receives the inflated root and not the parent the
    // inflater would return when attaching.
    View root = inflater.inflate(R.layout.fragment_audioguide_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioguideIntroBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.empty_list;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      TripList recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentAudioguideIntroBinding((ConstraintLayout) rootView, bottomAppBar, emptyList,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
