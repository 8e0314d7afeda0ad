/*
 * Turns the home weather layout into typed view references: inflate builds the tree from
 * R.layout.fragment_home_weather and passes it to bind, which finds the bottom app bar, both frame
 * containers and the icon by id and stores them in one immutable object whose getRoot gives the
 * view to display.
 */
package pl.norririo.treespot.featureWeather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.featureWeather.R;

public final class FragmentHomeWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final FrameLayout radar;

  @NonNull
  public final FrameLayout weatherForecast;

  @NonNull
  public final ImageView weatherIcon;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentHomeWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull FrameLayout radar,
      @NonNull FrameLayout weatherForecast, @NonNull ImageView weatherIcon) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.radar = radar;
    this.weatherForecast = weatherForecast;
    this.weatherIcon = weatherIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand below still lets the parent supply layout
    // parameters; with attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing view; if radar is
    // absent, the error names it and weather_forecast and weather_icon are never searched.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.radar;
      FrameLayout radar = ViewBindings.findChildViewById(rootView, id);
      if (radar == null) {
        break missingId;
      }

      id = R.id.weather_forecast;
      FrameLayout weatherForecast = ViewBindings.findChildViewById(rootView, id);
      if (weatherForecast == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentHomeWeatherBinding((ConstraintLayout) rootView, bottomAppBar, radar,
          weatherForecast, weatherIcon);
    }
    // Reached only through a break; the id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
