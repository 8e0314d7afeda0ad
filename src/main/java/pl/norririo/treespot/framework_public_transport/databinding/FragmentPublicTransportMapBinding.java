/*
 * Gives typed access to the navigate button of the fragment_public_transport_map layout, whose
 * root is a FrameLayout. inflate builds the tree and passes it to bind. bind finds the button by
 * id and either returns a binding or throws a NullPointerException naming the missing id.
 */
package pl.norririo.treespot.framework_public_transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.framework_public_transport.R;

public final class FragmentPublicTransportMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton navigate;

  /**
   * Private, so a binding only exists after bind has found the button.
   */
  private FragmentPublicTransportMapBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton navigate) {
    this.rootView = rootView;
    this.navigate = navigate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicTransportMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build the root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicTransportMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the returned root is the layout itself. It is added to
    // parent below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_public_transport_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicTransportMapBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break always reports navigate.
    missingId: {
      id = R.id.navigate;
      MaterialButton navigate = ViewBindings.findChildViewById(rootView, id);
      if (navigate == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FragmentPublicTransportMapBinding((FrameLayout) rootView, navigate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
