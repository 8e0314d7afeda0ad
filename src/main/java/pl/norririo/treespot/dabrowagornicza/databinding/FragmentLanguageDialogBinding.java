/*
 * Gives typed access to the views of the language dialog layout: two image views and an
 * information text. inflate inflates fragment_language_dialog and hands the root to bind. bind
 * looks up the three children by ID and returns an instance only if all of them are present, and
 * otherwise throws an exception that names the first missing one. The layout root is kept
 * privately and returned by getRoot.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.dabrowagornicza.R;

@SuppressWarnings("ALL")
public final class FragmentLanguageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView languageEn;

  @NonNull
  public final TextView languageInfoText;

  @NonNull
  public final ImageView languagePl;

  private FragmentLanguageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView languageEn, @NonNull TextView languageInfoText,
      @NonNull ImageView languagePl) {
    this.rootView = rootView;
    this.languageEn = languageEn;
    this.languageInfoText = languageInfoText;
    this.languagePl = languagePl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the dialog's own root; the manual
    // addView attaches it when asked, and bind gets the same root either way.
    View root = inflater.inflate(R.layout.fragment_language_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result can break out with the failing ID. The order
    // is language_en, then language_info_text, then language_pl, and only the first missing one is
    // reported.
    missingId: {
      id = R.id.language_en;
      ImageView languageEn = ViewBindings.findChildViewById(rootView, id);
      if (languageEn == null) {
        break missingId;
      }

      id = R.id.language_info_text;
      TextView languageInfoText = ViewBindings.findChildViewById(rootView, id);
      if (languageInfoText == null) {
        break missingId;
      }

      id = R.id.language_pl;
      ImageView languagePl = ViewBindings.findChildViewById(rootView, id);
      if (languagePl == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException at this point instead.
      return new FragmentLanguageDialogBinding((ConstraintLayout) rootView, languageEn,
          languageInfoText, languagePl);
    }
    // Reached only by a break. For example, if only language_pl is missing, the message ends with
    // the package name followed by ":id/language_pl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
