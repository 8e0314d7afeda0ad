/*
 * Gives typed access to the views of the quest answers layout: two buttons, a text view and a web
 * view. inflate builds the layout, optionally adds it to a parent, and passes the root to bind.
 * bind checks the children one by one in a fixed order. It throws NullPointerException naming the
 * first that is absent, so a binding only exists with every field set. The root itself must be a
 * ConstraintLayout, as bind casts it.
 */
package pl.norririo.treespot.featureQuest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import pl.norririo.treespot.featureQuest.R;

/**
 * Views of the fragment_quest_answers layout that the code uses.
 */
public final class FragmentQuestAnswersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton previousButton;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final WebView webView;

  private FragmentQuestAnswersBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton nextButton, @NonNull MaterialButton previousButton, @NonNull TextView resultText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.resultText = resultText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflating, and the parent is only used for layout
    // parameters here. A true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_quest_answers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestAnswersBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labelled block, leaving id set to the one that failed.
    missingId: {
      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previous_button;
      MaterialButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentQuestAnswersBinding((ConstraintLayout) rootView, nextButton, previousButton, resultText, webView);
    }
    // The error message uses the resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
