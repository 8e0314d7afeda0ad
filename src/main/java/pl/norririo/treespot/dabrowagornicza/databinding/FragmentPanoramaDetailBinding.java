/*
 * Gives typed access to the views of the panorama detail layout: a panorama view, a progress bar
 * and a button. Both inflate methods inflate fragment_panorama_detail and hand the root to bind.
 * bind finds the three children by ID, in field order. It then either builds an instance with
 * every field set, or throws an exception that names the first ID it could not find. getRoot
 * returns the ConstraintLayout root that bind casts the given view to.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.library.panorama_view.PanoramaView;
import pl.norririo.treespot.dabrowagornicza.R;

@SuppressWarnings("ALL")
public final class FragmentPanoramaDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PanoramaView panoramaView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton showItemDetail;

  private FragmentPanoramaDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PanoramaView panoramaView, @NonNull ProgressBar progress,
      @NonNull MaterialButton showItemDetail) {
    this.rootView = rootView;
    this.panoramaView = panoramaView;
    this.progress = progress;
    this.showItemDetail = showItemDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPanoramaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanoramaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root and not the parent;
    // addView attaches it when requested, and bind sees the same root either way.
    View root = inflater.inflate(R.layout.fragment_panorama_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPanoramaDetailBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id takes the ID being searched, so a null result breaks out with the
    // failing ID. A missing panorama_view stops the search before progress and show_item_detail
    // are tried.
    missingId: {
      id = R.id.panorama_view;
      PanoramaView panoramaView = ViewBindings.findChildViewById(rootView, id);
      if (panoramaView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.show_item_detail;
      MaterialButton showItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (showItemDetail == null) {
        break missingId;
      }

      // The root is cast only once all lookups have succeeded, so a root of another type throws
      // ClassCastException here.
      return new FragmentPanoramaDetailBinding((ConstraintLayout) rootView, panoramaView, progress,
          showItemDetail);
    }
    // Reached only through a break. For example, if show_item_detail is absent, the message ends
    // with the package name followed by ":id/show_item_detail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
