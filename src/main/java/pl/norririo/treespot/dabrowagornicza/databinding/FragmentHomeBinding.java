/*
 * Gives typed access to the views of the home screen, which holds a global search view, a
 * guideline, a scroll view, a park logo image and four included sections. bind first adopts the
 * layout root, then looks up each child by ID. Each included section is wrapped in its own
 * binding, so this class only checks that the section's root exists, and the nested bind checks
 * that section's children. Callers get a binding either from an inflate method, which inflates
 * fragment_home and calls bind, or by calling bind on a root they already have.
 */
package pl.norririo.treespot.dabrowagornicza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.library.globalSearchUiLibrary.DefaultGlobalSearchView;
import pl.norririo.treespot.dabrowagornicza.R;

@SuppressWarnings("ALL")
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * This is the same object as homeFragmentRoot, because bind casts the root into both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout homeFragmentRoot;

  @NonNull
  public final DefaultGlobalSearchView homeGlobalSearch;

  @NonNull
  public final Guideline homeGuideline;

  @NonNull
  public final ScrollView homeScrollView;

  /**
   * A nested binding built from the included view with ID logo; menu, menuPark and recommendedNews
   * work the same way.
   */
  @NonNull
  public final HomeLogoBinding logo;

  @NonNull
  public final ImageView logoPark;

  @NonNull
  public final HomeMenuBinding menu;

  @NonNull
  public final HomeParkMenuBinding menuPark;

  @NonNull
  public final RecommendedArticlesBinding recommendedNews;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeFragmentRoot,
      @NonNull DefaultGlobalSearchView homeGlobalSearch, @NonNull Guideline homeGuideline,
      @NonNull ScrollView homeScrollView, @NonNull HomeLogoBinding logo, @NonNull ImageView logoPark,
      @NonNull HomeMenuBinding menu, @NonNull HomeParkMenuBinding menuPark,
      @NonNull RecommendedArticlesBinding recommendedNews) {
    this.rootView = rootView;
    this.homeFragmentRoot = homeFragmentRoot;
    this.homeGlobalSearch = homeGlobalSearch;
    this.homeGuideline = homeGuideline;
    this.homeScrollView = homeScrollView;
    this.logo = logo;
    this.logoPark = logoPark;
    this.menu = menu;
    this.menuPark = menuPark;
    this.recommendedNews = recommendedNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Asks the inflater not to attach, so the returned view is the layout root; attaching is then
    // done by hand, and bind sees the same root whether or not the caller attached.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any ID is assigned; no break can happen yet, so id is always set
      // before the message below reads it. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout homeFragmentRoot = (ConstraintLayout) rootView;

      id = R.id.home_global_search;
      DefaultGlobalSearchView homeGlobalSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeGlobalSearch == null) {
        break missingId;
      }

      id = R.id.home_guideline;
      // A Guideline is a view in the hierarchy, so it is found and checked like any other child.
      Guideline homeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (homeGuideline == null) {
        break missingId;
      }

      id = R.id.home_scroll_view;
      ScrollView homeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollView == null) {
        break missingId;
      }

      id = R.id.logo;
      View logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so a missing child inside the logo section
      // makes HomeLogoBinding.bind throw before logo_park is searched.
      HomeLogoBinding binding_logo = HomeLogoBinding.bind(logo);

      id = R.id.logo_park;
      ImageView logoPark = ViewBindings.findChildViewById(rootView, id);
      if (logoPark == null) {
        break missingId;
      }

      id = R.id.menu;
      View menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }
      HomeMenuBinding binding_menu = HomeMenuBinding.bind(menu);

      id = R.id.menu_park;
      View menuPark = ViewBindings.findChildViewById(rootView, id);
      if (menuPark == null) {
        break missingId;
      }
      HomeParkMenuBinding binding_menuPark = HomeParkMenuBinding.bind(menuPark);

      id = R.id.recommended_news;
      View recommendedNews = ViewBindings.findChildViewById(rootView, id);
      if (recommendedNews == null) {
        break missingId;
      }
      // This is the last lookup; reaching the return below means every view and nested binding
      // resolved.
      RecommendedArticlesBinding binding_recommendedNews = RecommendedArticlesBinding.bind(recommendedNews);

      return new FragmentHomeBinding((ConstraintLayout) rootView, homeFragmentRoot, homeGlobalSearch,
          homeGuideline, homeScrollView, binding_logo, logoPark, binding_menu, binding_menuPark,
          binding_recommendedNews);
    }
    // Reached only by a break. For example, if home_scroll_view is missing, id was set to it just
    // before the failing lookup, so the message ends with the package name followed by
    // ":id/home_scroll_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
