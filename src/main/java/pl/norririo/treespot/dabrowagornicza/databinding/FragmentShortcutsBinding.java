/*
 * Wraps the shortcuts screen's view tree and holds typed references to a label and the linear
 * layout below it. Both inflate methods build fragment_shortcuts and pass it to bind. bind finds
 * the two children by id and creates the holder only when both are present; otherwise it throws
 * and names the missing id.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.dabrowagornicza.R;

public final class FragmentShortcutsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView shortcutLabel;

  @NonNull
  public final LinearLayout shortcutLayout;

  private FragmentShortcutsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView shortcutLabel, @NonNull LinearLayout shortcutLayout) {
    this.rootView = rootView;
    this.shortcutLabel = shortcutLabel;
    this.shortcutLayout = shortcutLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no layout params come from a parent and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and addView below does the attaching. A true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_shortcuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortcutsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // shortcut_label is checked first. If both children are absent, only shortcut_label is named
    // in the exception.
    missingId: {
      id = R.id.shortcut_label;
      TextView shortcutLabel = ViewBindings.findChildViewById(rootView, id);
      if (shortcutLabel == null) {
        break missingId;
      }

      id = R.id.shortcut_layout;
      LinearLayout shortcutLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortcutLayout == null) {
        break missingId;
      }

      // The cast comes after both lookups succeed; a root of another view type throws
      // ClassCastException here.
      return new FragmentShortcutsBinding((ConstraintLayout) rootView, shortcutLabel,
          shortcutLayout);
    }
    // getResourceName expands the failing id into package:type/entry form so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
