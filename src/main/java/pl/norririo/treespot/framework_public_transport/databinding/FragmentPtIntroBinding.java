/*
 * Holds typed references to the views of the fragment_pt_intro layout so callers can reach them
 * without their own id lookups. A caller either calls inflate, which builds the view tree and
 * hands it to bind, or passes an existing tree straight to bind. bind looks up each required id in
 * alphabetical order of the id names. It passes the stops_layout subtree to
 * LayoutFindConnectionBinding and builds an instance only when every lookup succeeds. Otherwise it
 * throws, naming the first id it could not find.
 */
package pl.norririo.treespot.framework_public_transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.framework_public_transport.R;

public final class FragmentPtIntroBinding implements ViewBinding {
  /**
   * Root of the tree that was passed to bind, exposed only through getRoot. bind casts it to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView departureTitle;

  @NonNull
  public final MaterialButton findConnection;

  @NonNull
  public final AppCompatTextView linesText;

  /**
   * This is a nested binding for the included subtree rather than a plain view, so that subtree's
   * children are reached through this object.
   */
  @NonNull
  public final LayoutFindConnectionBinding stopsLayout;

  @NonNull
  public final AppCompatTextView stopsText;

  /**
   * Private, so instances come only from bind, which has already checked each view for null.
   */
  private FragmentPtIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull TextView departureTime,
      @NonNull TextView departureTitle, @NonNull MaterialButton findConnection,
      @NonNull AppCompatTextView linesText, @NonNull LayoutFindConnectionBinding stopsLayout,
      @NonNull AppCompatTextView stopsText) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.departureTime = departureTime;
    this.departureTitle = departureTitle;
    this.findConnection = findConnection;
    this.linesText = linesText;
    this.stopsLayout = stopsLayout;
    this.stopsText = stopsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPtIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentPtIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so that the inflater uses parent only for the root's layout
    // parameters and returns the layout's own root rather than parent. The optional attach is then
    // done by hand.
    View root = inflater.inflate(R.layout.fragment_pt_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPtIntroBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Any failed lookup breaks out of this labelled block, skips the return and reaches the throw
    // below. For example, if departure_time is absent, bottom_app_bar passes, the block stops at
    // departure_time, and no later ids are checked.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.departure_title;
      TextView departureTitle = ViewBindings.findChildViewById(rootView, id);
      if (departureTitle == null) {
        break missingId;
      }

      id = R.id.find_connection;
      MaterialButton findConnection = ViewBindings.findChildViewById(rootView, id);
      if (findConnection == null) {
        break missingId;
      }

      id = R.id.lines_text;
      AppCompatTextView linesText = ViewBindings.findChildViewById(rootView, id);
      if (linesText == null) {
        break missingId;
      }

      id = R.id.stops_layout;
      View stopsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopsLayout == null) {
        break missingId;
      }
      // The included subtree is bound as soon as it is found, before stops_text is looked up.
      LayoutFindConnectionBinding binding_stopsLayout = LayoutFindConnectionBinding.bind(stopsLayout);

      id = R.id.stops_text;
      AppCompatTextView stopsText = ViewBindings.findChildViewById(rootView, id);
      if (stopsText == null) {
        break missingId;
      }

      return new FragmentPtIntroBinding((ConstraintLayout) rootView, bottomAppBar, departureTime,
          departureTitle, findConnection, linesText, binding_stopsLayout, stopsText);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
