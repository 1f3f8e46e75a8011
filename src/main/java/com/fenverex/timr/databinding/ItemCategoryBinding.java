/*
 * Binds the item_category layout, a LinearLayout holding a CardView, an ImageView and a title
 * TextView, into an immutable holder. inflate creates the layout and hands its root to bind, which
 * looks up the children in order and throws naming the first missing one. The root is exposed
 * twice, through getRoot and through itemView, because bind assigns the same object to both.
 */
package com.fenverex.timr.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fenverex.timr.R;

public final class ItemCategoryBinding {
  private final LinearLayout rootView;

  public final CardView cardView;

  public final ImageView imageviewTag;

  /**
   * The same object as rootView, not a separate child, so it never needs a lookup and can never be
   * the missing view.
   */
  public final LinearLayout itemView;

  public final TextView textCategoryTitle;

  private ItemCategoryBinding(LinearLayout rootView, CardView cardView,
      ImageView imageviewTag, LinearLayout itemView,
      TextView textCategoryTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageviewTag = imageviewTag;
    this.itemView = itemView;
    this.textCategoryTitle = textCategoryTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  public static ItemCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The itemView cast runs between the imageview_tag and text_category_title lookups, so a root
   * that is not a LinearLayout throws ClassCastException there even if text_category_title is also
   * absent.
   */
  public static ItemCategoryBinding bind(View rootView) {
    int id;
    missingId: {
      // card_view is checked first, so it is the id reported when several children are missing.
      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageview_tag;
      ImageView imageviewTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageviewTag == null) {
        break missingId;
      }

      // The root layout doubles as the item view
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.text_category_title;
      TextView textCategoryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCategoryTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; since itemView used the same cast, both
      // refer to one LinearLayout.
      return new ItemCategoryBinding((LinearLayout) rootView, cardView, imageviewTag, itemView,
          textCategoryTitle);
    }
    // Reached only by a break; the message carries the resource name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
