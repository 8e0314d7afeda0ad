/*
 * Binds the fragment_audioguide layout. inflate creates the view tree, and bind finds the map
 * container, the bottom app bar and the content frame by id and builds the binding around them. A
 * missing view makes bind throw instead of returning a partial binding, so callers can use the
 * fields without null checks.
 */
package pl.norririo.treespot.featureAudioGuide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.featureAudioGuide.R;

/**
 * Typed references to the fragment_audioguide views. Every field is set once through bind and is
 * never null.
 */
public final class FragmentAudioguideBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView audioGuideMap;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentAudioguideBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView audioGuideMap, @NonNull BottomAppBar bottomAppBar,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.audioGuideMap = audioGuideMap;
    this.bottomAppBar = bottomAppBar;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioguideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the attachToParent case is handled by addView below, so the
    // root view itself reaches bind.
    View root = inflater.inflate(R.layout.fragment_audioguide, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioguideBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id of the view that was
      // not found.
      id = R.id.audio_guide_map;
      FragmentContainerView audioGuideMap = ViewBindings.findChildViewById(rootView, id);
      if (audioGuideMap == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new FragmentAudioguideBinding((CoordinatorLayout) rootView, audioGuideMap,
          bottomAppBar, contentLayout);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
