package pl.norririo.treespot.featureQuest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.norririo.treespot.featureQuest.R;

/**
 * A view binding class for the R.layout.letter_space layout file.
 * @see R.layout#letter_space
 */
public final class LetterSpaceBinding implements ViewBinding {
  /**
   * Root and letterText refer to one TextView; the layout is that single view.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView letterText;

  private LetterSpaceBinding(@NonNull TextView rootView, @NonNull TextView letterText) {
    this.rootView = rootView;
    this.letterText = letterText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the R.layout.letter_space layout file.
   * @see R.layout#letter_space
   * @param inflater: the standard LayoutInflater
   * @return: Return a new view for this class
   */
  @NonNull
  public static LetterSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the R.layout.letter_space layout file.
   * @see R.layout#letter_space
   * @param inflater: the standard LayoutInflater
   * @param parent: Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true), or else simply an object that provides a set of LayoutParams values for root of the returned hierarchy (if {@code attachToParent} is false.)
   * @param attachToParent: Whether the inflated hierarchy should be attached to the parent ViewGroup, or not.
   * @return: Return a new view for this class
   */
  @NonNull
  public static LetterSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the TextView and not parent; parent only provides
    // LayoutParams. addView needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.letter_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LetterSpaceBinding.bind(root);
  }

  /**
   * bind( View ) method, which binds the given root view.
   * @param rootView: the root view e.g manually inflated
   * @return: LetterSpaceBinding the view binding class
   */
  @NonNull
  public static LetterSpaceBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, because casting null would succeed and leave null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the top view is not a TextView.
    TextView letterText = (TextView) rootView;

    return new LetterSpaceBinding((TextView) rootView, letterText);
  }
}
