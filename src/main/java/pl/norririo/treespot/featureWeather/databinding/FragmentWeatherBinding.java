/*
 * Holds typed references to the views of the weather fragment layout. inflate builds the layout
 * and passes its root to bind. bind looks up each required view by id. It either constructs the
 * binding with all of them or throws, naming the first id it could not find. The root must be a
 * FrameLayout, since bind casts it to one.
 */
package pl.norririo.treespot.featureWeather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import pl.norririo.library.weatherEngineLibrary.view.WeatherView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.featureWeather.R;

/**
 * Holds the views of fragment_weather.
 */
public final class FragmentWeatherBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below holds one required view, and all are non-null once bind succeeds.
   */
  @NonNull
  public final RecyclerView conditions;

  @NonNull
  public final DiscreteScrollView items;

  @NonNull
  public final ProgressBar weatherDetailProgress;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button tryAgainButton;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final WeatherView weatherView;

  /**
   * Looked up as a plain View, so a view of any type with that id fits.
   */
  @NonNull
  public final View sunlight;

  @NonNull
  public final ImageView clouds1;

  @NonNull
  public final ImageView clouds2;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentWeatherBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView conditions, @NonNull DiscreteScrollView items, @NonNull ProgressBar weatherDetailProgress, @NonNull TextView errorText, @NonNull Button tryAgainButton, @NonNull TextView temperature, @NonNull TextView description, @NonNull ImageView icon, @NonNull WeatherView weatherView, @NonNull View sunlight, @NonNull ImageView clouds1, @NonNull ImageView clouds2) {
    this.rootView = rootView;
    this.conditions = conditions;
    this.items = items;
    this.weatherDetailProgress = weatherDetailProgress;
    this.errorText = errorText;
    this.tryAgainButton = tryAgainButton;
    this.temperature = temperature;
    this.description = description;
    this.icon = icon;
    this.weatherView = weatherView;
    this.sunlight = sunlight;
    this.clouds1 = clouds1;
    this.clouds2 = clouds2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: each lookup breaks out on null, skipping the constructor and falling through
    // to the exception.
    missingId: {
      id = R.id.conditions;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      RecyclerView conditions = ViewBindings.findChildViewById(rootView, id);
      if (conditions == null) {
        break missingId;
      }

      // The same lookup-and-break step repeats for each remaining view, in the order of the
      // fields.
      id = R.id.items;
      DiscreteScrollView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.weather_detail_progress;
      ProgressBar weatherDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (weatherDetailProgress == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.weather_view;
      WeatherView weatherView = ViewBindings.findChildViewById(rootView, id);
      if (weatherView == null) {
        break missingId;
      }

      id = R.id.sunlight;
      View sunlight = ViewBindings.findChildViewById(rootView, id);
      if (sunlight == null) {
        break missingId;
      }

      id = R.id.clouds1;
      ImageView clouds1 = ViewBindings.findChildViewById(rootView, id);
      if (clouds1 == null) {
        break missingId;
      }

      id = R.id.clouds2;
      ImageView clouds2 = ViewBindings.findChildViewById(rootView, id);
      if (clouds2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have found a view.
      return new FragmentWeatherBinding((FrameLayout) rootView, conditions, items, weatherDetailProgress, errorText, tryAgainButton, temperature, description, icon, weatherView, sunlight, clouds1, clouds2);
    }
    // Converts the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
