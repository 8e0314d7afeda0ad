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
 * A view binding class for the R.layout.letter_empty layout file.
 * @see R.layout#letter_empty
 */
public final class LetterEmptyBinding implements ViewBinding {
  /**
   * Root and letterText are the same TextView, because this layout has no child views to look up.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView letterText;

  private LetterEmptyBinding(@NonNull TextView rootView, @NonNull TextView letterText) {
    this.rootView = rootView;
    this.letterText = letterText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the R.layout.letter_empty layout file.
   * @see R.layout#letter_empty
   * @param inflater: the standard LayoutInflater
   * @return: Return a new view for this class
   */
  @NonNull
  public static LetterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the R.layout.letter_empty layout file.
   * @see R.layout#letter_empty
   * @param inflater: the standard LayoutInflater
   * @param parent: Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true), or else simply an object that provides a set of LayoutParams values for root of the returned hierarchy (if {@code attachToParent} is false.)
   * @param attachToParent: Whether the inflated hierarchy should be attached to the parent ViewGroup, or not.
   * @return: Return a new view for this class
   */
  @NonNull
  public static LetterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the TextView itself; parent only contributes
    // LayoutParams. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.letter_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LetterEmptyBinding.bind(root);
  }

  /**
   * bind( View ) method, which binds the given root view.
   * @param rootView: the root view e.g manually inflated
   * @return: LetterEmptyBinding the view binding class
   */
  @NonNull
  public static LetterEmptyBinding bind(@NonNull View rootView) {
    // A null root fails here instead of yielding a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top view is not a TextView.
    TextView letterText = (TextView) rootView;

    return new LetterEmptyBinding((TextView) rootView, letterText);
  }
}
