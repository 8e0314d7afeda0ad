/*
 * Gives typed access to the views of the events screen layout, so callers do not have to look each
 * one up. A caller either calls one of the two inflate methods, which both end in bind, or passes
 * an already inflated root to bind. bind finds every required child by ID. It then either returns
 * an instance with every field set, or throws an exception that names the first ID it could not
 * find. All fields are final and set once in the private constructor.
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

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.treespot.commonUi.CollapsingFilterView;
import pl.norririo.treespot.dabrowagornicza.R;
import pl.norririo.treespot.guideCommon.event.list.EventList;

@SuppressWarnings("ALL")
public final class FragmentEventsBinding implements ViewBinding {
  /**
   * This is the same object as evensRoot, because bind casts the layout root into both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final ConstraintLayout evensRoot;

  @NonNull
  public final EventList eventsEventList;

  @NonNull
  public final CollapsingFilterView filterView;

  @NonNull
  public final FloatingActionButton openCalendar;

  private FragmentEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull TextView emptyList,
      @NonNull ConstraintLayout evensRoot, @NonNull EventList eventsEventList,
      @NonNull CollapsingFilterView filterView, @NonNull FloatingActionButton openCalendar) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.emptyList = emptyList;
    this.evensRoot = evensRoot;
    this.eventsEventList = eventsEventList;
    this.filterView = filterView;
    this.openCalendar = openCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so it returns the layout's own root and not the
    // parent; attaching is done by hand afterwards, so bind gets that root in both cases.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. When a lookup returns null, the break leaves
    // id holding that missing ID for the message below. The checks run in field order, so only the
    // first missing view is reported.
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

      // The layout root itself serves as evensRoot, so it needs no lookup; a root that is not a
      // ConstraintLayout fails here with a ClassCastException instead.
      ConstraintLayout evensRoot = (ConstraintLayout) rootView;

      id = R.id.events_event_list;
      EventList eventsEventList = ViewBindings.findChildViewById(rootView, id);
      if (eventsEventList == null) {
        break missingId;
      }

      id = R.id.filter_view;
      CollapsingFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.open_calendar;
      FloatingActionButton openCalendar = ViewBindings.findChildViewById(rootView, id);
      if (openCalendar == null) {
        break missingId;
      }

      return new FragmentEventsBinding((ConstraintLayout) rootView, bottomAppBar, emptyList,
          evensRoot, eventsEventList, filterView, openCalendar);
    }
    // Reached only through a break. For example, if bottom_app_bar is present but empty_list is
    // absent, the message ends with the package name followed by ":id/empty_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
