/*
 * Holds the root LinearLayout of an event's name section together with its name and dates text
 * views. The constructor is private, so bind is the only way to build one. bind finds each child
 * by id under the given root and throws a NullPointerException naming the first missing one,
 * checking the name before the dates.
 */
package pl.norririo.treespot.componentEvent.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.dabrowagornicza.R;

/**
 * Binding for R.layout.layout_event_detail_name: the event's name and its dates.
 */
public final class LayoutEventDetailNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventDates;

  private LayoutEventDetailNameBinding(@NonNull LinearLayout rootView, @NonNull TextView eventName,
      @NonNull TextView eventDates) {
    this.rootView = rootView;
    this.eventName = eventName;
    this.eventDates = eventDates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventDetailNameBinding bind(@NonNull View rootView) {
    TextView eventName = ViewBindings.findChildViewById(rootView, R.id.event_name);
    if (eventName == null) {
      // getResourceName turns the id into its package:type/name form for the message.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.event_name));
    }
    TextView eventDates = ViewBindings.findChildViewById(rootView, R.id.event_dates);
    if (eventDates == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.event_dates));
    }
    // The cast requires the view passed to bind to be a LinearLayout; any other type throws
    // ClassCastException.
    return new LayoutEventDetailNameBinding((LinearLayout) rootView, eventName, eventDates);
  }
}
