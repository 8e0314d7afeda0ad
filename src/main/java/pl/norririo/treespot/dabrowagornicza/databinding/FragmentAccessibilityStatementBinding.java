/*
 * Gives typed access to the fragment_accessibility_statement layout, whose only required child is
 * a WebView under a ConstraintLayout root. Inflating goes through bind, which throws
 * NullPointerException with the resource name of app_web_view if that view is absent.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.dabrowagornicza.R;

public final class FragmentAccessibilityStatementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView appWebView;

  private FragmentAccessibilityStatementBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView appWebView) {
    this.rootView = rootView;
    this.appWebView = appWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessibilityStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessibilityStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_accessibility_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessibilityStatementBinding bind(@NonNull View rootView) {
    // With a single view to check, bind throws directly and needs no labeled block to carry the
    // failing id.
    int id = R.id.app_web_view;
    WebView appWebView = ViewBindings.findChildViewById(rootView, id);
    if (appWebView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the WebView is found, so a root of the wrong type fails with
    // ClassCastException.
    return new FragmentAccessibilityStatementBinding((ConstraintLayout) rootView, appWebView);
  }
}
