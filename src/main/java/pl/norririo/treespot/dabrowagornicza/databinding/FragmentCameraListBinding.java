/*
 * Connects the camera list screen's layout to typed fields. inflate creates the views from the
 * layout resource and passes the root to bind. bind looks up the bottom bar, the camera list
 * container and the empty-list text by id and stores them with the root. Any missing view stops
 * the binding with an exception that names the first absent id. The root must be a
 * ConstraintLayout.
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

import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.dabrowagornicza.R;

public final class FragmentCameraListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final LinearLayout cameraListRecyclerView;

  @NonNull
  public final TextView camerasEmptyList;

  /**
   * The private constructor is reached only from bind, once all three lookups have returned
   * non-null views.
   */
  private FragmentCameraListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull LinearLayout cameraListRecyclerView,
      @NonNull TextView camerasEmptyList) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.cameraListRecyclerView = cameraListRecyclerView;
    this.camerasEmptyList = camerasEmptyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so that addView below decides attachment. That step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The bottom bar is checked first here. If it and the empty-list text are both absent, the
      // message names bottom_app_bar.
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.camera_list_recycler_view;
      // The view under camera_list_recycler_view is assigned as a LinearLayout. A view of any
      // other type with that id fails here with ClassCastException rather than being reported as
      // missing.
      LinearLayout cameraListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cameraListRecyclerView == null) {
        break missingId;
      }

      id = R.id.cameras_empty_list;
      TextView camerasEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (camerasEmptyList == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a missing child is reported before a
      // wrong root type would be.
      return new FragmentCameraListBinding((ConstraintLayout) rootView, bottomAppBar,
          cameraListRecyclerView, camerasEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
