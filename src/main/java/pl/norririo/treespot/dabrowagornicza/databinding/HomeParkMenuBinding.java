/*
 * Holds typed references to the home_park_menu layout: two Guideline views, eight FrameLayout
 * entries and the panel, which is the ConstraintLayout root. Both inflate overloads inflate the
 * layout without letting the inflater attach it, then call bind. bind searches ten children by id
 * in a fixed order. The first null result jumps to a NullPointerException naming that id.
 * Otherwise the constructor stores all of them for callers to use.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.dabrowagornicza.R;

public final class HomeParkMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Guideline guideline66;

  @NonNull
  public final FrameLayout introParkAudioguide;

  @NonNull
  public final FrameLayout introParkHistory;

  @NonNull
  public final FrameLayout introParkMap;

  @NonNull
  public final FrameLayout introParkNature;

  /**
   * Refers to the same instance as rootView, since bind assigns it from the root and does not look
   * it up.
   */
  @NonNull
  public final ConstraintLayout introParkPanel;

  @NonNull
  public final FrameLayout introParkPanoramas;

  @NonNull
  public final FrameLayout introParkPlaces;

  @NonNull
  public final FrameLayout introParkTrips;

  @NonNull
  public final FrameLayout introQuest;

  private HomeParkMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline33,
      @NonNull Guideline guideline66, @NonNull FrameLayout introParkAudioguide,
      @NonNull FrameLayout introParkHistory, @NonNull FrameLayout introParkMap,
      @NonNull FrameLayout introParkNature, @NonNull ConstraintLayout introParkPanel,
      @NonNull FrameLayout introParkPanoramas, @NonNull FrameLayout introParkPlaces,
      @NonNull FrameLayout introParkTrips, @NonNull FrameLayout introQuest) {
    this.rootView = rootView;
    this.guideline33 = guideline33;
    this.guideline66 = guideline66;
    this.introParkAudioguide = introParkAudioguide;
    this.introParkHistory = introParkHistory;
    this.introParkMap = introParkMap;
    this.introParkNature = introParkNature;
    this.introParkPanel = introParkPanel;
    this.introParkPanoramas = introParkPanoramas;
    this.introParkPlaces = introParkPlaces;
    this.introParkTrips = introParkTrips;
    this.introQuest = introQuest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeParkMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeParkMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only informs the layout params; addView below is the single place where the
    // root joins the parent, and it fails if parent is null.
    View root = inflater.inflate(R.layout.home_park_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeParkMenuBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // If several views are missing, the one checked first wins. For example, if intro_park_history
    // and intro_quest are both absent, the message names intro_park_history.
    missingId: {
      id = R.id.guideline33;
      Guideline guideline33 = ViewBindings.findChildViewById(rootView, id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.guideline66;
      Guideline guideline66 = ViewBindings.findChildViewById(rootView, id);
      if (guideline66 == null) {
        break missingId;
      }

      id = R.id.intro_park_audioguide;
      FrameLayout introParkAudioguide = ViewBindings.findChildViewById(rootView, id);
      if (introParkAudioguide == null) {
        break missingId;
      }

      id = R.id.intro_park_history;
      FrameLayout introParkHistory = ViewBindings.findChildViewById(rootView, id);
      if (introParkHistory == null) {
        break missingId;
      }

      id = R.id.intro_park_map;
      FrameLayout introParkMap = ViewBindings.findChildViewById(rootView, id);
      if (introParkMap == null) {
        break missingId;
      }

      id = R.id.intro_park_nature;
      FrameLayout introParkNature = ViewBindings.findChildViewById(rootView, id);
      if (introParkNature == null) {
        break missingId;
      }

      // Assigned from the root with no search, so id still holds R.id.intro_park_nature here. A
      // non-ConstraintLayout root fails with ClassCastException at this point.
      ConstraintLayout introParkPanel = (ConstraintLayout) rootView;

      id = R.id.intro_park_panoramas;
      FrameLayout introParkPanoramas = ViewBindings.findChildViewById(rootView, id);
      if (introParkPanoramas == null) {
        break missingId;
      }

      id = R.id.intro_park_places;
      FrameLayout introParkPlaces = ViewBindings.findChildViewById(rootView, id);
      if (introParkPlaces == null) {
        break missingId;
      }

      id = R.id.intro_park_trips;
      FrameLayout introParkTrips = ViewBindings.findChildViewById(rootView, id);
      if (introParkTrips == null) {
        break missingId;
      }

      // This is the last lookup. If only intro_quest is missing, all nine earlier lookups succeed
      // and the exception names intro_quest.
      id = R.id.intro_quest;
      FrameLayout introQuest = ViewBindings.findChildViewById(rootView, id);
      if (introQuest == null) {
        break missingId;
      }

      return new HomeParkMenuBinding((ConstraintLayout) rootView, guideline33, guideline66,
          introParkAudioguide, introParkHistory, introParkMap, introParkNature, introParkPanel,
          introParkPanoramas, introParkPlaces, introParkTrips, introQuest);
    }
    // id is whatever was looked up last before the break, and getResourceName turns it into a
    // readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
