/*
 * Binds the favourites tip layout and keeps only its root. inflate creates the view and passes it
 * to bind, which wraps it.
 */
package pl.norririo.treespot.guideUi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import pl.norririo.treespot.guideUi.R;

/**
 * Binding for favourites_tip: the tip on how to add favourites, a LinearLayout holding its text.
 */
public final class FavouritesTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FavouritesTipBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouritesTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent still supplies layout params. It is attached afterwards
    // only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.favourites_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouritesTipBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout.
    return new FavouritesTipBinding((LinearLayout) rootView);
  }
}
