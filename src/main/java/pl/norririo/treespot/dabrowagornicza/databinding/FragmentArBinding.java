/*
 * Gives typed access to the fragment_ar layout: a Material BottomAppBar, a TextView and a
 * FrameLayout inside a ConstraintLayout root. Both inflate overloads call bind on the inflated
 * root, and bind can also be used on a root inflated elsewhere. bind returns only when all three
 * views are found; otherwise it throws NullPointerException naming the first missing id.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.dabrowagornicza.R;

public final class FragmentArBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView camerasEmptyList;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentArBinding(@NonNull ConstraintLayout rootView, @NonNull BottomAppBar bottomAppBar,
      @NonNull TextView camerasEmptyList, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.camerasEmptyList = camerasEmptyList;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only through the addView call, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The views are looked up in the order bottom_app_bar, cameras_empty_list, fragment_container.
    // id always holds the id being searched, so a break leaves the missing one in id, and success
    // returns from inside the block.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.cameras_empty_list;
      TextView camerasEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (camerasEmptyList == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new FragmentArBinding((ConstraintLayout) rootView, bottomAppBar, camerasEmptyList,
          fragmentContainer);
    }
    // For example, if cameras_empty_list is not found, fragment_container is never looked up and
    // the message carries the resource name of cameras_empty_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
