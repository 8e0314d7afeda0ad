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
 * A view binding class for the R.layout.letter_filled layout file.
 * @see R.layout#letter_filled
 */
public final class LetterFilledBinding implements ViewBinding {
  /**
   * letterText is the root TextView itself; no child views are looked up for this layout.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView letterText;

  private LetterFilledBinding(@NonNull TextView rootView, @NonNull TextView letterText) {
    this.rootView = rootView;
    this.letterText = letterText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the R.layout.letter_filled layout file.
   * @see R.layout#letter_filled
   * @param inflater: the standard LayoutInflater
   * @return: Return a new view for this class
   */
  @NonNull
  public static LetterFilledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the R.layout.letter_filled layout file.
   * @see R.layout#letter_filled
   * @param inflater: the standard LayoutInflater
   * @param parent: Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true), or else simply an object that provides a set of LayoutParams values for root of the returned hierarchy (if {@code attachToParent} is false.)
   * @param attachToParent: Whether the inflated hierarchy should be attached to the parent ViewGroup, or not.
   * @return: Return a new view for this class
   */
  @NonNull
  public static LetterFilledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the TextView rather than parent. parent only
    // shapes its LayoutParams, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.letter_filled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LetterFilledBinding.bind(root);
  }

  /**
   * bind( View ) method, which binds the given root view.
   * @param rootView: the root view e.g manually inflated
   * @return: LetterFilledBinding the view binding class
   */
  @NonNull
  public static LetterFilledBinding bind(@NonNull View rootView) {
    // Fails early on a null root, since the cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A top view that is not a TextView makes this cast throw ClassCastException.
    TextView letterText = (TextView) rootView;

    return new LetterFilledBinding((TextView) rootView, letterText);
  }
}
