/*
 * Binds a trip info row. inflate creates the layout and passes its root to bind, which looks up
 * the difficulty icon, duration and length views by id and keeps them together with the root.
 */
package pl.norririo.treespot.guideUi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.norririo.treespot.guideUi.R;

/**
 * Binding for row_trip_info_detail: a trip's length, time and difficulty in one row.
 */
public final class RowTripInfoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemDifficultyIcon;

  @NonNull
  public final TextView tripDuration;

  @NonNull
  public final TextView tripLength;

  private RowTripInfoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemDifficultyIcon, @NonNull TextView tripDuration,
      @NonNull TextView tripLength) {
    this.rootView = rootView;
    this.itemDifficultyIcon = itemDifficultyIcon;
    this.tripDuration = tripDuration;
    this.tripLength = tripLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTripInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTripInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent still supplies layout params. It is attached only on
    // request, and then parent must not be null.
    View root = inflater.inflate(R.layout.row_trip_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTripInfoDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id it
    // searched for, so the code after the block can name the missing view.
    missingId: {
      id = R.id.item_difficulty_icon;
      ImageView itemDifficultyIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDifficultyIcon == null) {
        break missingId;
      }

      id = R.id.trip_duration;
      TextView tripDuration = ViewBindings.findChildViewById(rootView, id);
      if (tripDuration == null) {
        break missingId;
      }

      id = R.id.trip_length;
      TextView tripLength = ViewBindings.findChildViewById(rootView, id);
      if (tripLength == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RowTripInfoDetailBinding((LinearLayout) rootView, itemDifficultyIcon, tripDuration,
          tripLength);
    }
    // If, for example, trip_length is absent, its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
