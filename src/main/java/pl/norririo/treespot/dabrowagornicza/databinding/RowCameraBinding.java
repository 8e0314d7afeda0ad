/*
 * Binds the row_camera layout, a CardView root that holds a name TextView and a photo ImageView.
 * inflate creates the root and then calls bind. bind finds both children by id, and the first one
 * that is missing raises a NullPointerException carrying its resource name.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.dabrowagornicza.R;

public final class RowCameraBinding implements ViewBinding {
  /**
   * A CardView rather than a ConstraintLayout, and getRoot() returns it with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cameraName;

  @NonNull
  public final ImageView cameraPhoto;

  private RowCameraBinding(@NonNull CardView rootView, @NonNull TextView cameraName,
      @NonNull ImageView cameraPhoto) {
    this.rootView = rootView;
    this.cameraName = cameraName;
    this.cameraPhoto = cameraPhoto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null; with false, as the one-argument
    // inflate uses, the caller adds the card itself.
    View root = inflater.inflate(R.layout.row_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCameraBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, the failing id can be named.
    int id;
    missingId: {
      id = R.id.camera_name;
      TextView cameraName = ViewBindings.findChildViewById(rootView, id);
      if (cameraName == null) {
        break missingId;
      }

      id = R.id.camera_photo;
      ImageView cameraPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cameraPhoto == null) {
        break missingId;
      }

      // Reached only when both children are found. The root must be a CardView, or this cast
      // throws ClassCastException.
      return new RowCameraBinding((CardView) rootView, cameraName, cameraPhoto);
    }
    // Converts the numeric id to its package:id/entry name; a missing photo reports camera_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
