/*
 * Wraps one inflated card view and its five text views so callers reach them as final fields
 * instead of repeated lookups. Both inflate overloads inflate the card layout and pass the new
 * root to bind, and bind can also be called on a view inflated elsewhere. bind resolves every
 * required child in a fixed order, then either builds the binding through the private constructor
 * or throws naming the first id it could not find.
 */
package com.bridabex.nebulanotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.nebulanotes.R;

public final class TinderCardLayoutBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it typed as CardView, so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvTinderPronunciation;

  @NonNull
  public final TextView tvTinderSentence;

  @NonNull
  public final TextView tvTinderSentenceTranslation;

  @NonNull
  public final TextView tvTinderTranslation;

  @NonNull
  public final TextView tvTinderWord;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private TinderCardLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView tvTinderPronunciation, @NonNull TextView tvTinderSentence,
      @NonNull TextView tvTinderSentenceTranslation, @NonNull TextView tvTinderTranslation,
      @NonNull TextView tvTinderWord) {
    this.rootView = rootView;
    this.tvTinderPronunciation = tvTinderPronunciation;
    this.tvTinderSentence = tvTinderSentence;
    this.tvTinderSentenceTranslation = tvTinderSentenceTranslation;
    this.tvTinderTranslation = tvTinderTranslation;
    this.tvTinderWord = tvTinderWord;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TinderCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TinderCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand afterwards, so bind receives
    // the new root rather than the parent, while the parent still supplies layout params; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.tinder_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TinderCardLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; reaching the
    // return means all five views were found.
    missingId: {
      id = R.id.tv_tinder_pronunciation;
      TextView tvTinderPronunciation = ViewBindings.findChildViewById(rootView, id);
      if (tvTinderPronunciation == null) {
        break missingId;
      }

      id = R.id.tv_tinder_sentence;
      TextView tvTinderSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvTinderSentence == null) {
        break missingId;
      }

      id = R.id.tv_tinder_sentence_translation;
      TextView tvTinderSentenceTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvTinderSentenceTranslation == null) {
        break missingId;
      }

      id = R.id.tv_tinder_translation;
      TextView tvTinderTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvTinderTranslation == null) {
        break missingId;
      }

      id = R.id.tv_tinder_word;
      TextView tvTinderWord = ViewBindings.findChildViewById(rootView, id);
      if (tvTinderWord == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView.
      return new TinderCardLayoutBinding((CardView) rootView, tvTinderPronunciation,
          tvTinderSentence, tvTinderSentenceTranslation, tvTinderTranslation, tvTinderWord);
    }
    // Example: if only the word view is absent, the four earlier lookups succeed, id ends as
    // R.id.tv_tinder_word, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
