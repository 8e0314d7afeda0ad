/*
 * Binds the dialog_password layout. inflate creates the views, and bind finds the password list
 * and the save button by id and wraps them together with the root. If either view is missing, bind
 * throws NullPointerException naming its id instead of returning a binding.
 */
package pl.norririo.treespot.featureQuest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import pl.norririo.treespot.featureQuest.R;

/**
 * Views of the dialog_password layout that the code uses.
 */
public final class DialogPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView passwordList;

  @NonNull
  public final MaterialButton save;

  /**
   * Private, so a binding exists only after bind has found both views.
   */
  private DialogPasswordBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView passwordList, @NonNull MaterialButton save) {
    this.rootView = rootView;
    this.passwordList = passwordList;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.password_list;
      RecyclerView passwordList = ViewBindings.findChildViewById(rootView, id);
      if (passwordList == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type throws
      // ClassCastException.
      return new DialogPasswordBinding((LinearLayout) rootView, passwordList, save);
    }
    // The resource name puts a readable view name in the error instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
