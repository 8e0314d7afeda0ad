/*
 * Holds typed references to the home_logo layout: its MotionLayout root, an ImageView and a
 * CuttableConstraintLayout panel. The inflate overloads create the tree and delegate to bind. bind
 * checks both children by id and either builds the binding or throws an exception naming the
 * missing id.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.dabrowagornicza.R;
import pl.norririo.treespot.dabrowagornicza.ui.home.pathCutViews.CuttableConstraintLayout;

public final class HomeLogoBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final CuttableConstraintLayout logoPanel;

  private HomeLogoBinding(@NonNull MotionLayout rootView, @NonNull ImageView appLogo,
      @NonNull CuttableConstraintLayout logoPanel) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.logoPanel = logoPanel;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller is left to
    // add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLogoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Lookups run in field order. For example, if app_logo is found but logo_panel is not, id is
    // left at R.id.logo_panel when the block is exited, so the message names logo_panel.
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.logo_panel;
      CuttableConstraintLayout logoPanel = ViewBindings.findChildViewById(rootView, id);
      if (logoPanel == null) {
        break missingId;
      }

      // The root must be a MotionLayout, or this cast throws ClassCastException.
      return new HomeLogoBinding((MotionLayout) rootView, appLogo, logoPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
